/*
 * Shows the result of a health evaluation for one family member, taking an EvaluationItemEntity
 * from its intent and changing that same object as the member, title, order and VIP state change.
 * onCreate sets up the member strip, the list of other evaluations and the suggestions.
 * setupObservers then subscribes to MembersModel and HealthEvaluationViewModel LiveData before
 * starting the member and recommendation loads. Picking a member stores its id and calls
 * reloadResult, and updateResultView may then fetch score ranges and colour a traffic light. Most
 * buttons start another screen and finish this one.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityEvaluationResultBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.dpToPx
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodRecommendActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultScoreEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.HealthyMemberAdapter
import com.zenvetia.dailystudy.usercenter.ui.userinfo.AddMembersActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import app.storage.UserInfoCache

class EvaluationResultActivity : BaseActivity() {

  /**
   * Assigned at the top of onCreate; every other method reads it, so none may run before that.
   */
  private lateinit var binding: ActivityEvaluationResultBinding

  private val membersModel: MembersModel by viewModels()

  private val healthViewModel: HealthEvaluationViewModel by viewModels()

  private val healthyMemberAdapter: HealthyMemberAdapter by lazy { HealthyMemberAdapter() }

  /**
   * Scroll distance in pixels over which the title bar fades in. It stays 0 until onCreate sets it
   * from 60dp.
   */
  private var scrollThreshold = 0f

  /**
   * Shared by updateMembers and onActivityResult to scroll the member strip to the selected
   * member; only targetPosition changes between uses.
   */
  private val smoothScroller: LinearSmoothScroller by lazy { KotlinExt.createSmoothScroller(this) }

  private lateinit var evaluationAdapter: HealthEvaluationListAdapter

  private val suggestAdapter: SuggestItemAdapter by lazy { SuggestItemAdapter() }

  /**
   * Read once from the intent and null when no extra was passed. The same instance is later
   * mutated (selectMemberId, title, isVipExpire, orderId, isBuy) and handed on in intents, so
   * later screens see those changes.
   */
  private val evaluationItem: EvaluationItemEntity? by lazy {
    intent?.getParcelableExtra(KEY_BUNDLE_DATA)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    binding = ActivityEvaluationResultBinding.inflate(layoutInflater)
    setContentView(binding.root)
    super.onCreate(savedInstanceState)
    // The threshold is set before bindClickListeners registers the scroll listener.
    // setupMemberList runs before setupObservers so the adapters exist when LiveData first
    // delivers.
    scrollThreshold = DensityUtils.dpToPx(this, 60f).toFloat()
    setupMemberList()
    setupObservers()
    bindClickListeners()
  }

  private fun bindClickListeners() {
    binding.scrollView.setOnScrollChangeListener(
      NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
      })
    binding.backButton.setOnClickListener { onBackClicked(it) }
    binding.foodRecommendButton.setOnClickListener { openFoodRecommend(it) }
    binding.moreEvaluationButton.setOnClickListener { openEvaluationList(it) }
    binding.retestButton.setOnClickListener { openGuideFromResult(it) }
    binding.shareButton.setOnClickListener { showShareDialog(it) }
    binding.startTestButton.setOnClickListener { openGuide(it) }
  }

  private fun showShareDialog(view: View) {
    val title = evaluationItem?.title ?: ""
    val url = evaluationItem?.coverUrl ?: ""
    // With no item, the dialog gets empty strings for the title and url.
    EvaluationShareDialog.newInstance(title, url)
      .showNow(supportFragmentManager, "EvaluationShareDialog")
  }

  private fun openGuide(view: View) {
    startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
    finish()
  }

  private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    // Alpha grows linearly up to the threshold: if 60dp is 180px, scrollY 90 gives 255*90/180 =
    // 127. At or past the threshold the bar is fully opaque.
    if (scrollY < scrollThreshold) {
      val alpha = (255 * scrollY / scrollThreshold).toInt()
      // mutate() makes the alpha change apply to this view's drawable only, not to state shared
      // with other drawables from the same resource.
      binding.titleBar.background.mutate().alpha = alpha
    } else {
      binding.titleBar.background.mutate().alpha = 255
    }
  }

  private fun onBackClicked(view: View) {
    finish()
  }

  private fun openFoodRecommend(view: View) {
    startActivity(Intent(this@EvaluationResultActivity, FoodRecommendActivity::class.java))
    finish()
  }

  private fun openEvaluationList(view: View) {
    // If the list screen is already in the back stack, CLEAR_TOP drops the screens above it and
    // SINGLE_TOP reuses that instance. skuId falls back to 0.
    startActivity(
        HealthEvaluationListActivity.createIntent(this, evaluationItem?.skuId ?: 0)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )
    finish()
  }

  private fun openGuideFromResult(view: View) {
    startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
    finish()
  }

  private fun setupMemberList() {
    // The title bar starts fully transparent, which matches scrollY 0 in onScrollChanged.
    binding.titleBar.background.mutate().alpha = 0
    healthyMemberAdapter.setClickListener(object : HealthyMemberAdapter.ItemActionListener {
      override fun onItemClick(view: View, position: Int) {
        val entity = healthyMemberAdapter.getItem(position)
        binding.memberNameText.text = entity.name
        // The button label depends on whether the tapped member's name equals the fixed literal.
        binding.startTestButton.text = if ("我自己" == entity.name) "立即测试" else "为TA测试"
        // Storing the member on the shared evaluationItem lets reloadResult and later intents
        // carry it; a null id becomes 0.
        evaluationItem?.selectMemberId = entity.id ?: 0
        reloadResult()
      }

      override fun onAddClicked() {
        openAddMember()
      }
    })
    binding.memberRecyclerView.adapter = healthyMemberAdapter
    binding.memberRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    binding.memberRecyclerView.addItemDecoration(SimpleItemDecoration.Builder().color(Color.TRANSPARENT).drawLast(false)
        .size(dpToPx(16).toInt()).build())
    binding.suggestionRecyclerView.adapter = suggestAdapter

    binding.evaluationRecyclerView.layoutManager = LinearLayoutManager(this)
    evaluationAdapter = HealthEvaluationListAdapter(list = emptyList()) { item ->
      if (item.id == null) {
        ToastUtils.showText(this, "问卷即将上线，敬请期待")
      } else {
        if (item.isBuy == 0) {
          // For an unbought item the view model is asked for a zero order. Its answer comes back
          // through zeroOrderNo into handleOrderResult. id is non-null here because the null case
          // is handled above.
          healthViewModel.checkZeroOrder(item.id!!, item.productId ?: 0, evaluationItem?.skuId ?: 0)
        } else {
          // Status 1 reopens this result screen, status 2 opens the evaluation itself, and any
          // other value, including null, opens the guide. All three paths finish this screen.
          // The tapped item goes with this screen's skuId and its first family member, as the
          // lists tag it.
          item.skuId = evaluationItem?.skuId ?: 0
          item.selectMemberId = item.familyMemberIds?.getOrNull(0) ?: 0
          if (item.evalutionStatus == 1) {
            startActivity(createIntent(this, item))
          } else {
            if (item.evalutionStatus == 2) {
              startActivity(EvaluationActivity.newIntent(this, item))
            } else {
              //evalutionStatus为其他值或null
              startActivity(EvaluationGuideActivity.createIntent(this, item))
            }
          }
          finish()
        }
      }
    }
    binding.evaluationRecyclerView.adapter = evaluationAdapter

    binding.evaluationRecyclerView.addItemDecoration(
      SimpleItemDecoration.Builder()
        .color(Color.parseColor("#F6F7FA"))
        .drawLast(false)
        .size(DensityUtils.dpToPx(this, 1f))
        .build())
  }

  private fun setupObservers() {
    // A null member list is passed on as null.
    membersModel.getMemberList().observe(this) { updateMembers(it?.toMutableList()) }
    // The ad request is tagged with the questionnaire id, or 0 when there is no item.
    binding.adView.requestAd(
        AdAppPlacement.AD_APP_HEALTH_TEST_RESULT,
        "",
        lifecycleScope,
        mapOf("questionnaireIdOfHealth" to (evaluationItem?.id ?: 0))
    )

    healthViewModel.evaluationResult.observe(this) { entity ->
      updateResultView(entity)
    }

    healthViewModel.evaluationItems.observe(this) { list ->
      updateEvaluationList(list)
    }

    healthViewModel.zeroOrderNo.observe(this) { entity ->
      handleOrderResult(entity)
    }

    // The loads start only after every observer is registered, so their results reach the handlers
    // above.
    membersModel.loadMemberList()
    healthViewModel.queryRecommendList(evaluationItem?.id ?: 0)
  }

  @SuppressLint("SetTextI18n")
  private fun updateResultView(entity: EvaluationResultEntity?) {
    // Any status other than 1, including a null entity, shows the unevaluated layout with only the
    // start-test button.
    if (entity?.evaluateStatus != 1) {
      //未完成测试的
      binding.scoreLayout.visibility = View.GONE
      binding.suggestionRecyclerView.visibility = View.GONE

      binding.unevaluatedLayout.visibility = View.VISIBLE
      binding.retestButton.visibility = View.GONE
      binding.shareButton.visibility = View.GONE
      binding.startTestButton.visibility = View.VISIBLE
    } else {
      binding.unevaluatedLayout.visibility = View.GONE
      if (entity.evaluateScore == null) {
        binding.scoreLayout.visibility = View.GONE
      } else {
        // Score ranges are fetched per questionnaire id. Fewer than three hide the score block,
        // because showScoreLight reads indices 0 to 2.
        healthViewModel.loadScoreRange(evaluationItem?.id ?: 0) { scoreList ->
          if (scoreList.isNullOrEmpty() || scoreList.size < 3) {
            binding.scoreLayout.visibility = View.GONE
          } else {
            binding.scoreLayout.visibility = View.VISIBLE
            // The captured entity's score was checked non-null just above.
            showScoreLight(entity.evaluateScore!!, scoreList)
          }
        }
      }
      binding.suggestionRecyclerView.visibility = if (!entity.suggestionList.isNullOrEmpty()) View.VISIBLE else View.GONE
      suggestAdapter.updateSuggestions(entity.suggestionList)

      binding.retestButton.visibility = View.VISIBLE
      binding.shareButton.visibility = View.VISIBLE
      binding.startTestButton.visibility = View.GONE
    }
    // The item keeps its existing title when the result has none.
    evaluationItem?.title = entity?.title ?: evaluationItem?.title
    // isVipExpire is true only when isBuy is 2 and the cached VIP status for this skuId is 2; no
    // cache entry gives false.
    evaluationItem?.isVipExpire =
      (entity?.isBuy == 2 && UserInfoCache.getUserVipBySkuId(
        evaluationItem?.skuId ?: 0
      )?.vipStatus == 2)
  }

  private fun updateEvaluationList(list: List<EvaluationItemEntity>?) {
    if (!list.isNullOrEmpty()) {
      binding.evaluationListLayout.visibility = View.VISIBLE
      // A null or empty list hides the whole section rather than showing an empty list.
      evaluationAdapter.setItems(list)
    } else {
      binding.evaluationListLayout.visibility = View.GONE
    }
  }

  private fun handleOrderResult(entity: String?) {
    // A non-empty order number marks the item bought and records the order id before the guide
    // opens. Otherwise the guide opens with the item unchanged. Both paths finish this screen.
    if (!entity.isNullOrEmpty()) {
      evaluationItem?.let {
        it.orderId = entity
        it.isBuy = 1
      }
      startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
    } else {
      startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
    }
    finish()
  }

  fun openAddMember() {
    AddMembersActivity.start(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      // The new member is read from the "bundleData" extra. requestCode is not checked, so any OK
      // result carrying that extra is handled.
      val member = data?.extras?.getParcelable<FamilyMemberEntity>("bundleData")
      if (member != null) {
        // Returns without doing anything if the strip's adapter is not a HealthyMemberAdapter.
        val adapter =
          binding.memberRecyclerView.adapter as? HealthyMemberAdapter
          ?: return
        adapter.addMember(member)
        // A member without an id is added to the list but not selected or scrolled to.
        member.id?.let {
          adapter.setSelectedMemberId(it)
          adapter.notifyDataSetChanged()
          smoothScroller.targetPosition = adapter.selectedPosition
          binding.memberRecyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
        }
      }
    }
  }

  private fun updateMembers(dataList: MutableList<FamilyMemberEntity>?) {
    healthyMemberAdapter.setMembers(dataList)
    // Preselects the member stored on evaluationItem, or 0 when absent. The full refresh and
    // scroll follow so the highlighted member comes into view.
    healthyMemberAdapter.setSelectedMemberId(evaluationItem?.selectMemberId ?: 0)
    healthyMemberAdapter.notifyDataSetChanged()
    //滚动到默认的
    smoothScroller.targetPosition = healthyMemberAdapter.selectedPosition
    binding.memberRecyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
  }

  @SuppressLint("SetTextI18n")
  private fun showScoreLight(total: Int, scoreList: List<EvaluationResultScoreEntity>) {
    // The list's endNum values are upper bounds. With 10, 20 and 30, a total of 9 is green from
    // entry 0, 10 to 20 is yellow from entry 1, and 21 or more is red from entry 2. Green uses
    // strict less-than while yellow includes its bound.
    if (total < scoreList[0].endNum) {
      //绿灯
      binding.lightText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00D99D"))
      binding.lightText.text = "绿灯"
      binding.conclusionText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F5FDFD"))
      binding.conclusionText.setTextColor(Color.parseColor("#00D99D"))
      binding.conclusionText.text = "您的测评得分：${total}分，${scoreList[0].conclusion}"
    } else if (total <= scoreList[1].endNum) {
      //黄灯
      binding.lightText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F18D0F"))
      binding.lightText.text = "黄灯"
      binding.conclusionText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FDF3E7"))
      binding.conclusionText.setTextColor(Color.parseColor("#F18D0F"))
      binding.conclusionText.text = "您的测评得分：${total}分，${scoreList[1].conclusion}"
    } else {
      //红灯
      binding.lightText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FE4633"))
      binding.lightText.text = "红灯"
      binding.conclusionText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEECEA"))
      binding.conclusionText.setTextColor(Color.parseColor("#FE4633"))
      binding.conclusionText.text = "您的测评得分：${total}分，${scoreList[2].conclusion}"
    }
    // The score view gets the total and all three bounds, whichever light was chosen.
    binding.scoreView.setScore(total, scoreList[0].endNum, scoreList[1].endNum, scoreList[2].endNum)
  }

  /**
   * Queries with the shared item's id, selected member and order id, defaulting to 0, 0 and an
   * empty string.
   */
  private fun reloadResult() {
    healthViewModel.getEvaluationResult(
      evaluationItem?.id ?: 0,
      evaluationItem?.selectMemberId ?: 0,
      evaluationItem?.orderId ?: ""
    )
  }

  companion object {
    private const val KEY_BUNDLE_DATA = "evaluationItemEntity"

    /**
     * bundleData may be null. The screen then has no evaluationItem, and every id it sends
     * defaults to 0.
     */
    fun createIntent(context: Context, bundleData: EvaluationItemEntity?): Intent {
      return Intent(context, EvaluationResultActivity::class.java).apply {
        putExtra(KEY_BUNDLE_DATA, bundleData)
      }
    }
  }
}
