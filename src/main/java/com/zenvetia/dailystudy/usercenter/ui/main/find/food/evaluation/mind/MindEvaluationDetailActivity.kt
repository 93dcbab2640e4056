/*
 * Shows the detail page of one mind evaluation, passed in through the intent, and drives its
 * purchase and start flow. On creation it asks HealthEvaluationViewModel for the evaluation status
 * and the recommended list, then reacts through LiveData observers. Detail results are copied into
 * the shared itemEntity before the bottom buttons are rebuilt. The buttons call startEvaluation,
 * whose checkZeroOrder answer comes back through the zeroOrderNo observer, which either creates an
 * order, opens the guide, or reloads the status. VIP purchases return through onActivityResult,
 * and other payments arrive as EventBus PayResult events. Two tab bars, one inline and one
 * floating, are kept in step with the scroll position.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import com.zenvetia.calligraphy.utils.applyTabThemeColor
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.StringResources
import app.storage.UserInfoCache
import app.ui.NumberFormats
import app.util.NumberFormatUtil
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityMindEvaluationDetailBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.base.adapter.FullImageAdapter
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationDetailEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.EvaluationShareDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 测评详情页 */
class MindEvaluationDetailActivity : BaseActivity() {

    /**
     * Builds the launch intent; the extra key must match the one read by itemEntity, otherwise the
     * page opens with no entity and every id falls back to 0.
     */
    companion object {
        /** 测评详情 */
        fun createIntent(
            context: Context,
            evaluationItemEntity: EvaluationItemEntity?,
        ): Intent =
            Intent(context, MindEvaluationDetailActivity::class.java).apply {
                putExtra("evaluationItemEntity", evaluationItemEntity)
            }
    }

    private lateinit var binding: ActivityMindEvaluationDetailBinding
    private val viewModel by viewModels<HealthEvaluationViewModel>()
    private val imageAdapter: FullImageAdapter by lazy { FullImageAdapter() }
    /**
     * Read once from the intent and then used as the page's mutable working copy:
     * applyDetailToEntity and the zero-order observer write into it, and it is handed on to the
     * guide, evaluation and result activities.
     */
    private val itemEntity: EvaluationItemEntity? by lazy {
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }
    /**
     * Assigned in initViews, so initViews must run before any observer can deliver a recommended
     * list.
     */
    private lateinit var recommendAdapter: MindEvaluationListAdapter
    // 跳转购买vip时为true，此时忽略支付结果事件
    private var waitingForPay = false
    // 为true时，下单成功后直接进入测评引导页
    private var pendingBuy=false

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMindEvaluationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so payResult is only delivered while this
        // activity exists.
        EventBus.getDefault().register(this)

        // The order matters: views and adapters are created first, then observers start loading,
        // and only then are click handlers attached.
        initViews()
        observeViewModel()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        setActionBarTitle((itemEntity?.title
            ?: (getString(StringResources.mind_evaluation_title))))
        binding.tvIntroduceTitle.text = itemEntity?.title
        binding.tvIntroduceContent.text = itemEntity?.briefIntroduce

        // Both tab bars start with the first tab styled as selected.
        checkRadioButtons(binding.tab.radioGroup, binding.tab.rbOne.id)
        checkRadioButtons(binding.floatTab.radioGroup, binding.floatTab.rbOne.id)
        binding.rvIntroduce.adapter = imageAdapter

        // 初始化RecyclerView
        binding.rvRecommendList.layoutManager = LinearLayoutManager(this)
        // Tapping a recommended item carries the current skuId over to it, opens a fresh detail
        // page and finishes this one, so only one detail page stays on the stack. Items without an
        // id only show a toast.
        recommendAdapter = MindEvaluationListAdapter(emptyList()) { item ->
            if (item.id != null) {
                item.skuId = itemEntity?.skuId ?: 0
                startActivity(
                    MindEvaluationDetailActivity
                        .createIntent(this, item))
                finish()
            } else {
                ToastUtils.showText(this, "问卷即将上线，敬请期待")
            }
        }
        binding.rvRecommendList.adapter = recommendAdapter
        // The 1dp divider uses the page background colour and is not drawn after the last item.
        binding.rvRecommendList.addItemDecoration(SimpleItemDecoration.Builder().color(Color.parseColor("#F6F7FA")).showLast(false).size(
            DensityUtils.dpToPx(this, 1f)).build())
    }

    private fun observeViewModel() {
        viewModel.evaluationDetail.observe(this) { detail ->
            if (detail != null) {
                // The entity must be updated first, because bindDetailViews decides the VIP
                // shortcut from itemEntity's isBuy and exclusiveVip and not from detail.
                applyDetailToEntity(detail)
                bindDetailViews(detail)
            } else {
                ToastUtils.showText(
                    this@MindEvaluationDetailActivity,
                    "获取详情失败，请稍后重试~",
                )
            }
        }
        // A null or empty list hides the whole recommendation section, including its tab target.
        viewModel.evaluationItems.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.layoutRecommend.visibility = View.GONE
            } else {
                binding.layoutRecommend.visibility = View.VISIBLE
                recommendAdapter.setItems(list)
            }
        }
        // An empty order number triggers createOrder, and its callback stores a non-empty id on
        // the entity without navigating. A non-empty number either opens the guide directly
        // (pendingBuy, with isBuy forced to 2) or reloads the status so the buttons reflect the
        // new purchase.
        viewModel.zeroOrderNo.observe(this) { orderId ->
            if (orderId.isNullOrEmpty()) {
                viewModel.createOrder(itemEntity?.id ?: 0, itemEntity?.productId ?: 0) {
                    if (it.isNotEmpty() == true) itemEntity?.orderId = it
                }
            } else {
                if (pendingBuy) {
                    itemEntity?.apply {
                        isBuy = 2
                        this.orderId = orderId
                    }
                    openGuideActivity()
                }else{
                    loadEvaluationStatus()
                }
            }
        }
        // This is the initial status request; it is repeated after a zero order or a confirmed
        // payment.
        loadEvaluationStatus()
        // 加载详情
        viewModel.queryRecommendList(itemEntity?.id ?: 0, 1)

    }
    /**
     * A missing entity sends 0 for both ids; the trailing 1 is passed unchanged on every call.
     */
    private fun loadEvaluationStatus() {
        // 加载测评状态
        viewModel.queryEvaluateDetail(
            itemEntity?.id ?: 0,
            itemEntity?.productId ?: 0,
            1
        )
    }

    private fun bindClickListeners() {
        //分享
        binding.tvShare.setOnClickListener {
            // Uses the first comma-separated entry of the loaded cover, for example "a.jpg,b.jpg"
            // gives "a.jpg". An empty entry falls back to the entity's cover, and then to an empty
            // string.
            val cover=viewModel.evaluationDetail.value?.coverUrl?.split(",")?.firstOrNull()?.takeIf { it.isNotEmpty() }
            // The local copy lets the lazy property be read once and used in both arguments.
            val itemEntity=itemEntity
            EvaluationShareDialog.newInstance(
                itemEntity?.title ?: "",
                  cover?: itemEntity?.coverUrl ?: "",
                2)
                .showNow(supportFragmentManager, "EvaluationShareDialog")
        }
        //查看测评结果
        binding.tvEvaluationResult.setOnClickListener {
            startActivity(MindEvaluationResultActivity.createIntent(this, itemEntity))
            finish()
        }
        //查看全部问卷
        binding.tvEvaluationList.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP brings back an existing list page already in the stack
            // instead of stacking a new one, and this page finishes.
            startActivity(MindEvaluationListActivity
                .createIntent(this, itemEntity?.skuId?:0)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
        //购买vip
        binding.rlBottomVipExclusive.setOnClickListener {
            // Marks the VIP flow so that payment events fired during it are ignored; completion is
            // handled by onActivityResult instead.
            waitingForPay=true
            // Request code 999 must match the check in onActivityResult.
            startActivityForResult(
                BuyVipActivity
                    .createIntent(this, itemEntity?.skuId ?: 0, true), 999
            )
        }
        //单次购买去做测评
        binding.rlBottomNormal.setOnClickListener {
            startEvaluation(false)
        }


        //tab
        fun switchTab(group: RadioGroup,checkedId: Int) {
            checkRadioButtons(group, checkedId)
        }
        // The check-change listeners also fire when the scroll listener sets isChecked, so the tab
        // styling follows scrolling as well as taps.
        binding.tab.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            switchTab(group,checkedId)
        }

        binding.floatTab.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            switchTab(group,checkedId)
        }
        binding.tab.rbOne.setOnClickListener{
            scrollToIntroduce()
        }
        binding.floatTab.rbOne.setOnClickListener{
            scrollToIntroduce()
        }
        binding.tab.rbTwo.setOnClickListener{
            scrollToRecommend()
        }
        binding.floatTab.rbTwo.setOnClickListener{
            scrollToRecommend()
        }
        //滑动
        binding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (binding.tab.root.top <= scrollY) {
                binding.floatTab.root.visibility = View.VISIBLE
            } else {
                binding.floatTab.root.visibility = View.GONE
            }

            // The threshold subtracts the floating tab's height, the same offset scrollToView
            // uses, so scrolling to the recommendations lands with the second tab selected. For
            // example, top 1500 and height 120 switch at scrollY 1380.
            if (scrollY >= binding.layoutRecommend.top - binding.floatTab.radioGroup.height) {
                binding.floatTab.rbTwo.isChecked = true
                binding.tab.rbTwo.isChecked = true
            } else{
                binding.floatTab.rbOne.isChecked = true
                binding.tab.rbOne.isChecked = true
            }
        })
    }

    /**
     * 滚动到介绍
     */
    private fun scrollToIntroduce() {
        scrollToView(binding.rvIntroduce)
    }

    /**
     * 滚动到推荐问卷列表。
     */
    private fun scrollToRecommend() {
        scrollToView(binding.layoutRecommend)
    }
    /**
     * 平滑滚动到指定的视图，顶部留出悬浮tab的高度。
     *
     * @param view 需要滚动到的目标视图。
     */
    private fun scrollToView(view: View) {
        // Subtracting the floating tab's height keeps the target from being hidden beneath the
        // floating bar.
        binding.nsvContent.smoothScrollTo(
            0,
            view.top - binding.floatTab.radioGroup.height
        )
    }

    /**
     * Chooses between the single rlEvaluateNormal button and the VIP-plus-single-purchase pair,
     * and sets the label and action. The decision uses exclusiveVip, isBuy, evaluateStatus and, in
     * one case, the cached VIP state.
     */
    @SuppressLint("SetTextI18n")
    private fun updateButtons(detail: EvaluationDetailEntity) {
        // Any value other than 1 counts as not VIP-exclusive, so only the single button is shown.
        if (detail.exclusiveVip != 1) {//非vip专属
            binding.rlBottomVipExclusive.visibility = View.GONE
            binding.rlBottomNormal.visibility = View.GONE
            binding.rlEvaluateNormal.visibility = View.VISIBLE
            // Any isBuy value other than 0 counts as bought.
            if (detail.isBuy != 0) { //已购买
                binding.tvEvaluationResult.visibility =
                    if (detail.evaluateStatus == 1) View.VISIBLE else View.GONE
                // Each branch installs the click action as a side effect and returns the label
                // text. Status 0 opens the guide, 1 pays again, and any other value resumes the
                // evaluation.
                binding.rlEvaluateNormal.text = when (detail.evaluateStatus) {
                    0 -> {
                        setBottomAction { openGuideActivity() }
                        "立即测评"
                    }

                    1 -> {
                        setBottomAction { startEvaluation(false) }
                        "¥${NumberFormats.formatDecimal(detail.price)} 再次测评"
                    }

                    else -> {
                        setBottomAction { openEvaluationActivity() }
                        "继续测评"
                    }
                }
            } else { // 未购买
                binding.rlEvaluateNormal.text =
                    "¥${NumberFormats.formatDecimal(detail.price)} 单次测评"
                setBottomAction { startEvaluation(false) }
            }
        } else {
            if (detail.isBuy != 0) { //已购买
                binding.rlBottomVipExclusive.visibility = View.GONE
                binding.rlBottomNormal.visibility = View.GONE
                binding.rlEvaluateNormal.visibility = View.VISIBLE
                binding.tvEvaluationResult.visibility =
                    if (detail.evaluateStatus == 1) View.VISIBLE else View.GONE
                when (detail.evaluateStatus) {
                    0 -> {
                        binding.rlEvaluateNormal.text = "立即测评"
                        setBottomAction { openGuideActivity() }
                    }
                    1-> {
                        // A finished exclusive evaluation without an active VIP falls back to the
                        // two-button layout, whose handlers are set in bindClickListeners (VIP
                        // purchase or a single paid attempt).
                        if (!UserInfoCache.hasActiveVip(itemEntity?.skuId?:0)) {
                            binding.rlBottomVipExclusive.visibility = View.VISIBLE
                            binding.rlBottomNormal.visibility = View.VISIBLE
                            binding.rlEvaluateNormal.visibility = View.GONE
                            binding.tvBtn2Price.text = NumberFormats.formatDecimal(detail.price)
                            binding.tvBtn3Desc.text = "再次测评"
                        } else {
                            binding.rlEvaluateNormal.text = "重新测评"
                            // An active VIP retakes the test with pendingBuy set, so a returned
                            // zero order opens the guide directly.
                            setBottomAction { startEvaluation(true) }
                        }
                    }
                    else -> {
                        binding.rlEvaluateNormal.text = "继续测评"
                        setBottomAction { openEvaluationActivity() }
                    }
                }
            } else {//未购买
                // An unbought exclusive evaluation always offers both the VIP purchase and the
                // single purchase.
                binding.rlBottomVipExclusive.visibility = View.VISIBLE
                binding.rlBottomNormal.visibility = View.VISIBLE
                binding.rlEvaluateNormal.visibility = View.GONE
                binding.tvBtn2Price.text = NumberFormats.formatDecimal(detail.price)
                binding.tvBtn3Desc.text = "单次测评"
            }
        }
    }

    /**
     * 根据选中的id设置RadioGroup中各RadioButton的选中样式和字号。
     *
     * @param rgTab  包含RadioButton的RadioGroup。
     * @param checkedId 选中的RadioButton的ID。
     */
    private fun checkRadioButtons(rgTab: RadioGroup, checkedId: Int) {
        // Each RadioButton child gets the theme colour and 20f text when selected, and 16f
        // otherwise; children that are not RadioButtons are skipped.
        for (i in 0 until rgTab.childCount) {
            (rgTab.getChildAt(i) as? RadioButton)?.let {
                it.applyTabThemeColor(checkedId == rgTab.getChildAt(i).id)
                it.textSize =
                    if (checkedId == rgTab.getChildAt(i).id) 20f else 16f
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindDetailViews(detail: EvaluationDetailEntity) {
        detail.coverUrl
            ?.split(",")
            ?.firstOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.let { binding.imgHeader.setImageURI(it) }
        binding.tvPrice.text = NumberFormats.formatOptionalHtml(detail.price)
        binding.tvPriceRange.visibility =
            if ((detail.crossPrice ?: 0.0) == 0.0) View.GONE else View.VISIBLE
        binding.tvPriceRange.text = "¥ ${NumberFormats.formatDecimal(detail.crossPrice)}"
        // Assigning the flags replaces the paint's existing flags with strike-through plus
        // anti-aliasing.
        binding.tvPriceRange.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A null question count is shown as 0.
        binding.tvQuestionCount.text = (detail.examSum ?: 0).toString() + "道精选题"
        val count =
            detail.evaltionNum ?: 0
        binding.tasterCount.text = "${formatEvaluationCount(count)}人已测"
        // Introduction images are comma-separated URLs; the adapter is refreshed in full.
        detail.introduce?.split(",")?.takeIf { it.isNotEmpty() }?.let {
            imageAdapter.setData(it)
            imageAdapter.notifyDataSetChanged()
        }
        // Takes a shortcut for a VIP-exclusive evaluation that is not yet bought while the user's
        // VIP for this skuId is active. A single start button is shown that calls
        // startEvaluation(true), and the return skips updateButtons.
        if (itemEntity?.exclusiveVip==1 && UserInfoCache.hasActiveVip(itemEntity?.skuId?:0) && itemEntity?.isBuy==0) {
            binding.rlBottomVipExclusive.visibility = View.GONE
            binding.rlBottomNormal.visibility = View.GONE
            binding.rlEvaluateNormal.visibility = View.VISIBLE
            binding.rlEvaluateNormal.text = "立即测评"
            setBottomAction { startEvaluation(true) }
            return
        }
        updateButtons(detail)
    }
    /**
     * Copies the server state into the shared entity so later checks and the next activities see
     * current purchase and progress values.
     */
    private fun applyDetailToEntity(detail: EvaluationDetailEntity) {
        itemEntity?.let {
            it.isBuy = detail.isBuy
            it.exclusiveVip = detail.exclusiveVip
            it.evalutionStatus = detail.evaluateStatus
            it.orderId = detail.orderId
        }
    }

    /**
     * Each call replaces the previous listener, so only the most recent action runs.
     */
    private fun setBottomAction(action: () -> Unit) {
        binding.rlEvaluateNormal.setOnClickListener { action() }
    }

    /**
     * Leaving for the guide finishes this page, as do the other exits.
     */
    private fun openGuideActivity() {
        startActivity(MindEvaluationGuideActivity.createIntent(this, itemEntity))
        finish()
    }

    private fun openEvaluationActivity() {
        startActivity(MindEvaluationActivity.createIntent(this, itemEntity))
        finish()
    }

    /**
     * Records whether a zero order should jump straight to the guide and re-enables payment-event
     * handling. The answer to checkZeroOrder arrives through the zeroOrderNo observer.
     */
    private fun startEvaluation(buyAfter: Boolean) {
        pendingBuy=buyAfter
        waitingForPay = false
        viewModel.checkZeroOrder(
            itemEntity?.id ?: 0,
            itemEntity?.productId ?: 0,
            itemEntity?.skuId ?: 0
        )

    }
    /**
     * Counts from 10000 are shown in units of ten thousand with a "W" suffix; for example, 25000
     * becomes 2.5 before rounding, and 9999 stays "9999".
     */
    private fun formatEvaluationCount(count: Int): String {
        return if (count >= 10000) {
            val value = count / 10000.0
            "${NumberFormatUtil.formatWithRounding(value)}W"
        } else count.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the VIP purchase starts the evaluation the same way a single
        // purchase does.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            startEvaluation(false)
        }
    }

    /**
     * Delivered on the main thread. It is ignored while waitingForPay is true, and a null result
     * is not treated as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        if (waitingForPay) {
            return
        }
        if (result!=null && result.result==false) {
            ToastUtils.showText(this, "支付失败")
            return
        }
        // A successful or unspecified result confirms the order for this productId and then
        // reloads the status, which rebuilds the buttons.
        viewModel.checkOrderStatus(itemEntity?.productId ?: 0) {
            loadEvaluationStatus()
        }
    }
}
