/*
 * Shows a birthday divination result and locks its paid sections unless the result is paid or the
 * user has an active VIP for the sku. Data comes either from the "resultEntity" extra or from
 * ZhouYiViewModel's birthDayResultData after loadBirthDayDivinationDetail. Both paths end in
 * bindResultEntity, which fills the grid, the five-element chart and the text sections. While the
 * result is locked, product info is loaded to set the price, the buy button and ZhouYiBuyDialog. A
 * VIP purchase that returns RESULT_OK resubmits the birth data, and a true nameProductInfoData
 * reloads the detail.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ids.DrawableRes
import app.ids.StringResources
import app.storage.UserInfoCache
import app.ui.NumberFormats
import app.util.ClickTracker
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityBirthdayDivinationResultBinding
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.BirthDayDivinationResultEntity
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity

class BirthdayDivinationResultActivity : BaseActivity() {
  private lateinit var binding: ActivityBirthdayDivinationResultBinding
  private lateinit var mpAdapter: DivinationResultMpAdapter

  private val viewModel by viewModels<ZhouYiViewModel>()
  private var buyDialog: ZhouYiBuyDialog? = null

  /**
   * Set only by createResultIntent; when it is absent the page loads the result by id instead.
   */
  private val resultEntity by lazy {
    intent?.getParcelableExtra<BirthDayDivinationResultEntity>("resultEntity")
  }
  /**
   * Missing extras default to 0 or an empty string; sex 0 selects the male texts and the "male"
   * submit value, and any other value selects the female ones.
   */
  private val sex by lazy { intent?.getIntExtra("sex", 0) ?: 0 }
  private val id by lazy { intent?.getIntExtra("id", 0) ?: 0 }
  private val skuId by lazy { intent?.getIntExtra("skuId", 0) ?: 0 }
  private val lunarTime by lazy { intent?.getStringExtra("lunarTime") ?: "" }
  private val solarTime by lazy { intent?.getStringExtra("solarTime") ?: "" }
  /**
   * Present only from createResultIntent; null means the page uses the solarTime and lunarTime
   * strings as given.
   */
  private val solar by lazy { intent?.getIntArrayExtra("solar") }

  companion object Launcher {

    /**
     * Builds the Intent for a result that is already computed, so the page binds it without a
     * fetch; the solar array is kept for the resubmission after a VIP purchase.
     */
    fun createResultIntent(
      context: Context,
      skuId: Int,
      entity: BirthDayDivinationResultEntity,
      sex: Int,
      solar: IntArray
    ): Intent {
      return Intent(context, BirthdayDivinationResultActivity::class.java).apply {
        putExtra("skuId", skuId)
        putExtra("resultEntity", entity)
        putExtra("sex", sex)
        putExtra("solar", solar)
      }
    }

    /**
     * Builds the Intent for a stored result known only by id, which the page fetches; no solar
     * array is passed.
     */
    fun createSolarIntent(
      context: Context,
      skuId: Int,
      id: Int,
      sex: Int,
      solarTime: String,
      lunarTime: String,
    ): Intent {
      return Intent(context, BirthdayDivinationResultActivity::class.java).apply {
        putExtra("skuId", skuId)
        putExtra("id", id)
        putExtra("sex", sex)
        putExtra("solarTime", solarTime)
        putExtra("lunarTime", lunarTime)
      }
    }
  }

  /**
   * setupBasicInfo must create mpAdapter before setupObservers, because that method may call
   * bindResultEntity right away and it calls mpAdapter.setItems.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    binding = ActivityBirthdayDivinationResultBinding.inflate(layoutInflater)
    setContentView(binding.root)
    super.onCreate(savedInstanceState)
    setActionBarTitle(getString(StringResources.birthday_divination_result_title))
    setupBasicInfo()
    setupObservers()
    setupClickListeners()
    trackEvent("bzjg_show", "bzjg")
  }

  @SuppressLint("SetTextI18n")
  private fun setupBasicInfo() {
    binding.sexTitle.text = if (this.sex == 0) "男命：" else "女命："
    // With a solar array, both dates are formatted from it by LunarDateConverter; otherwise the
    // Intent strings are shown, and they are empty if missing.
    binding.solarLunarText.text = if (solar == null) {
      "公历$solarTime\n农历$lunarTime"
    } else {
      val solarDate = LunarDateConverter.formatSolarDate(solar!!)
      val lunarDate = LunarDateConverter.formatLunarDateTime(solar!!)
      "公历$solarDate\n农历$lunarDate"
    }
    binding.fortuneLayout.fortuneText.text = if (this.sex == 0) "乾造" else "坤造"

    // 初始化命盘RecyclerView
    binding.mpRecycler.layoutManager = GridLayoutManager(this, 4)
    mpAdapter = DivinationResultMpAdapter(emptyList())
    binding.mpRecycler.adapter = mpAdapter
  }

  private fun setupObservers() {
    binding.adView.requestAd(
      AdAppPlacement.AD_APP_TEST_CALC_RESULT_BOTTOM_OF_ZY,
      skuId.toString(),
      lifecycleScope
    )

    // A null result means the fetch failed, so only a toast is shown and the page keeps its empty
    // initial content.
    viewModel.birthDayResultData.observe(this) { result ->
      result?.let {
        bindResultEntity(it)
      } ?: ToastUtils.showText(this, "获取测算结果失败~")
    }

    viewModel.productInfoLive.observe(this) { productInfo ->
      productInfo?.let {
        binding.priceText.text = NumberFormats.formatDecimal(it.salePrice)
        // A status of 0 on either the spu or the product hides the buy button and shows the label
        // instead; this runs after updateBuyButtons and overrides it.
        if (it.spuPublicStatus == 0 || it.publicStatus == 0) {
          binding.publicStatusLabel.visibility = View.VISIBLE
          binding.buy.visibility = View.GONE
        } else {
          binding.publicStatusLabel.visibility = View.GONE
          binding.buy.visibility = View.VISIBLE
        }
      } ?: ToastUtils.showText(this, "获取商品信息失败~")
    }

    viewModel.nameProductInfoData.observe(this) {
      if (it == true) {
        // Reloads by the entity's id, or by 0 when the page was opened without an entity.
        viewModel.loadBirthDayDivinationDetail(resultEntity?.id ?: 0)
      }
    }

    viewModel.pagePathData.observe(this) {
      it?.let {
        WeChatShareUtils.shareMiniProgram(
          this,
          it.originId ?: "",
          it.pagePath ?: "",
          it.originId ?: "",
          "来测一测八字，了解五行命理，助你决策未来",
          "来测一测八字，了解五行命理，助你决策未来",
          BitmapFactory.decodeResource(resources, DrawableRes.birthday_divination_share_cover)
        )
      } ?: ToastUtils.showText(this, "分享失败，请稍后重试~")
    }

    // Runs after every observer is registered, so the result posted by the load reaches
    // bindResultEntity.
    if (resultEntity == null) {
      viewModel.loadBirthDayDivinationDetail(id)
    } else {
      bindResultEntity(resultEntity!!)
    }
  }

  private fun trackEvent(code: String, type: String) {
    StatisticsHelper.logEvent(code, type)
  }

  private fun bindResultEntity(entity: BirthDayDivinationResultEntity) {
    binding.remarkText.text = entity.bz

    // 准备命盘数据
    // 从ScBzMp中的各个对象(gl, tg, qz, dz, wx, ny)中提取四柱数据
    val mpData = ArrayList<String>()

    // Null fields become empty strings, so each row keeps exactly four cells; the six rows always
    // give 24 cells in a steady grid.
    fun joinWithNull(arr: Array<String?>) {
      mpData.addAll(arr.map { it ?: "" })
    }

    joinWithNull(arrayOf(entity.scbzmp?.gl?.year, entity.scbzmp?.gl?.month, entity.scbzmp?.gl?.day, entity.scbzmp?.gl?.hour))
    joinWithNull(arrayOf(entity.scbzmp?.tg?.year, entity.scbzmp?.tg?.month, entity.scbzmp?.tg?.day, entity.scbzmp?.tg?.hour))
    joinWithNull(arrayOf(entity.scbzmp?.qz?.year, entity.scbzmp?.qz?.month, entity.scbzmp?.qz?.day, entity.scbzmp?.qz?.hour))
    joinWithNull(arrayOf(entity.scbzmp?.dz?.year, entity.scbzmp?.dz?.month, entity.scbzmp?.dz?.day, entity.scbzmp?.dz?.hour))
    joinWithNull(arrayOf(entity.scbzmp?.wx?.year, entity.scbzmp?.wx?.month, entity.scbzmp?.wx?.day, entity.scbzmp?.wx?.hour))
    joinWithNull(arrayOf(entity.scbzmp?.ny?.year, entity.scbzmp?.ny?.month, entity.scbzmp?.ny?.day, entity.scbzmp?.ny?.hour))

    // 设置命盘数据
    mpAdapter.setItems(mpData)

    // 设置五行分析图表
    binding.abilityView.setData(
      intArrayOf(
        entity.wxtj?.num?.jin ?: 0,
        entity.wxtj?.num?.mu ?: 0,
        entity.wxtj?.num?.shui ?: 0,
        entity.wxtj?.num?.huo ?: 0,
        entity.wxtj?.num?.tu ?: 0
      )
    )
    binding.analysisText.text = entity.wxtj?.analysis
    binding.unlock4.contentText.text = entity.rzml
    binding.unlock5.contentText.text = entity.nmsx
    binding.unlock6.contentText.text = entity.bzcs
    binding.unlock7.contentText.text = entity.smth

    // Unlocked when payStatus is 1 or the user has an active VIP for this skuId; either case hides
    // the locks and buy buttons and shows share.
    val hasUnLocked = entity.payStatus == 1 || UserInfoCache.hasActiveVip(skuId)
    updateUnlockLayouts(hasUnLocked)
    updateBuyButtons(hasUnLocked)

    // Product info is fetched only when something is left to buy; its observer then sets the price
    // and may change whether buy is shown.
    if (!hasUnLocked) {
      viewModel.loadProductInfo()
    }
  }

  private fun updateUnlockLayouts(hasUnLocked: Boolean) {
    binding.lock4.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.lock5.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.lock6.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.lock7.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.unlock4.root.visibility = if (hasUnLocked) View.VISIBLE else View.GONE
    binding.unlock5.root.visibility = if (hasUnLocked) View.VISIBLE else View.GONE
    binding.unlock6.root.visibility = if (hasUnLocked) View.VISIBLE else View.GONE
    binding.unlock7.root.visibility = if (hasUnLocked) View.VISIBLE else View.GONE
  }

  private fun updateBuyButtons(hasUnLocked: Boolean) {
    binding.joinVip.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.buy.visibility = if (hasUnLocked) View.GONE else View.VISIBLE
    binding.share.visibility = if (hasUnLocked) View.VISIBLE else View.GONE
  }

  private fun setupClickListeners() {
    binding.joinVip.setOnClickListener { handleVipClick(it) }
    // The buy button and all four lock overlays open the same purchase dialog; only buy tracks a
    // different event code.
    listOf(binding.buy, binding.lock4, binding.lock5, binding.lock6, binding.lock7).forEach {
      it.setOnClickListener { view -> handleUnlockClick(view) }
    }
    binding.share.setOnClickListener { handleShareClick(it) }
  }

  private fun handleVipClick(view: View) {
    trackEvent("bzjg_vip_click", "bzjg")
    BuyVipActivity.createIntent(this, skuId, true).also {
      startActivityForResult(it, 999)
    }
  }

  private fun handleUnlockClick(view: View) {
    val behaviorCode = if (view == binding.buy) "bzjg_singleby_click" else "bzjg_jiesuo_click"
    trackEvent(behaviorCode, "bzjg")
    val productInfo = viewModel.productInfoLive.value
    // Stops a second dialog while one is showing; if product info has not loaded yet, the click
    // does nothing.
    if (buyDialog?.isVisible != true) {
      productInfo?.let {
        ZhouYiBuyDialog.newInstance(
          resultEntity?.id ?: 0,
          resultEntity?.bizRemarkType ?: "",
          resultEntity?.callBackUrl ?: "",
          it
        ).also { dialog ->
          buyDialog = dialog
          // The dialog is kept in buyDialog so the visibility check above can see it on later
          // clicks.
          dialog?.showNow(supportFragmentManager, "ZhouYiBuyDialog")
        }
      }
    }
  }

  private fun handleShareClick(view: View) {
    trackEvent("bzjg_share_click", "bzjg")
    ClickTracker.trackClick(view)
    // The result arrives through pagePathData, whose observer shares a mini program with the
    // returned originId and pagePath, or shows a toast on null.
    viewModel.loadPagePath("community:zhouyi:eightCalculation", "/calculation-page/index/index", "bazi-APP")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 999 is handled, which is the VIP purchase started in handleVipClick.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        999 -> {
          // Resubmits the gender string, the solar array, its lunar conversion and both formatted
          // dates; solar is set only when the page came from createResultIntent.
          viewModel.submit(
            if (sex == 0) "male" else "female",
            solar!!,
            LunarDateConverter.convertSolarToLunar(solar!!),
            LunarDateConverter.formatSolarDate(solar!!),
            LunarDateConverter.formatLunarDateTime(solar!!),
          )
        }
      }
    }
  }
}
