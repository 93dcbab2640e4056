/*
 * Shows the guide for one health evaluation item passed in the launch intent and lets the user
 * pick a family member before starting the evaluation. The item parsed in onCreate decides whether
 * the content state, a VIP prompt or a purchase prompt is shown. Guide details, the member list
 * and a zero-order number arrive through LiveData from two view models. VIP and order results come
 * back through onActivityResult, which updates the held item and can switch to the content state.
 * The confirm button writes the chosen member id into the item, opens EvaluationActivity with it
 * and closes this screen.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.ActivityEvaluationGuideBinding
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationGuideEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.AddMembersActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import app.ids.DrawableRes
import app.ids.StringResources
import app.util.ToastUtils
import app.ui.NumberFormats

class EvaluationGuideActivity :BaseActivity() {

    private lateinit var binding: ActivityEvaluationGuideBinding

    private lateinit var memberAdapter: EvaluationGuideMemberAdapter
    /**
     * Created lazily on first use; the same scroller is reused for every smooth scroll, with its
     * target position set before each start.
     */
    private val smoothScroller by lazy { KotlinExt.smoothScroll(this) }
    private val healthViewModel by viewModels<HealthEvaluationViewModel>()
    private val membersModel by viewModels<MembersModel>()

    // 状态管理
    private var selectedItem: EvaluationItemEntity? = null
    /**
     * Set once in parseIntent; later purchases switch the view state directly and do not update
     * this flag.
     */
    private var isBought = false

    companion object {
        /**
         * These request codes are matched only in onActivityResult to route each returning result.
         */
        private const val REQUEST_CODE_ORDER_RESULT = 888
        private const val REQUEST_CODE_VIP_RESULT = 999
        private const val REQUEST_CODE_ADD_MEMBER = 1000

        /**
         * The extra key must match the one read in parseIntent.
         */
        fun createIntent(context: Context, entity: EvaluationItemEntity?) =
            Intent(context, EvaluationGuideActivity::class.java)
                .putExtra("evaluationItemEntity", entity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEvaluationGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.health_evaluation_title))

        // parseIntent must run first, because setupMemberList picks the initial state and price
        // text from selectedItem, and observeData requests details by its id.
        parseIntent()
        setupMemberList()
        observeData()
        bindClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for all three request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_VIP_RESULT -> handleVipPurchaseResult()
            REQUEST_CODE_ORDER_RESULT -> handleOrderResult(data)
            REQUEST_CODE_ADD_MEMBER -> handleAddMemberResult(data)
        }
    }

    private fun parseIntent() {
        selectedItem = intent?.getParcelableExtra("evaluationItemEntity")
        // Any non-zero isBuy counts as bought: 1 or 2 gives true, while 0 or a missing item gives
        // false.
        isBought = (selectedItem?.isBuy ?: 0) != 0
    }

    @SuppressLint("SetTextI18n")
    private fun setupMemberList() {
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.h.layoutManager = manager
        memberAdapter = EvaluationGuideMemberAdapter()
        binding.h.adapter = memberAdapter
        memberAdapter.addFooterView(createAddButton { openAddMember() })

        // 初始状态切换
        when {
            // A bought item shows content only when isVipExpire is false; a null item fails this
            // check. Otherwise exclusiveVip equal to 1 gives the VIP prompt, and everything else
            // gives the buy prompt with the formatted price.
            isBought && selectedItem?.isVipExpire == false -> showContentState()
            selectedItem?.exclusiveVip == 1 -> showVipState()
            else -> {
                showBuyState()
                binding.j.text = "¥${NumberFormats.formatDecimal(selectedItem?.price)}  立即购买"
            }
        }
    }

    private fun observeData() {
        // Observers are attached before the loads below are triggered, so these callbacks receive
        // the results.
        healthViewModel.guideDetail.observe(this, ::onGuideLoaded)
        membersModel.getMemberList().observe(this, ::onMembersChanged)
        healthViewModel.zeroOrderNo.observe(this, ::onOrderIdChanged)

        // A missing item requests detail for id 0.
        healthViewModel.getGuideDetail(selectedItem?.id ?: 0)
        membersModel.loadMemberList()
    }

    private fun bindClickListeners() {
        // Both views start the same VIP purchase flow.
        binding.f.setOnClickListener { openBuyVip() }
        binding.d.setOnClickListener { openBuyVip() }
        binding.j.setOnClickListener { openOrderDetail() }
        binding.k.setOnClickListener { onConfirmClick() }
    }

    // ---------------- UI 状态切换 ----------------

    private fun showBuyState() {
        // The buy and VIP states set g and c the same way and differ only in which of b and f is
        // shown.
        binding.g.isVisible = true
        binding.c.isVisible = false
        binding.b.isVisible = true
        binding.f.isVisible = false
    }

    private fun showVipState() {
        binding.g.isVisible = true
        binding.c.isVisible = false
        binding.f.isVisible = true
        binding.b.isVisible = false
    }

    private fun showContentState() {
        // Only c and g are toggled here, so b and f keep whatever visibility they had.
        binding.c.isVisible = true
        binding.g.isVisible = false
    }

    private fun bindGuide(entity: EvaluationGuideEntity) {
        binding.l.text = entity.title
        binding.i.text = entity.content
        binding.e.setImageURI(entity.coverUrl.orEmpty())
    }

    // ---------------- 数据加载回调 ----------------

    private fun onGuideLoaded(entity: EvaluationGuideEntity?) {
        // A null detail is treated as a load failure and only shows a toast, leaving the current
        // texts as they are.
        if (entity != null) bindGuide(entity) else ToastUtils.showText(this, "获取数据失败，请稍后重试")
    }

    private fun onMembersChanged(members: List<FamilyMemberEntity>) {
        // The index of the item's remembered member is used both as the adapter selection and as
        // the scroll target.
        memberAdapter.setMembers(members, findSelectedIndex(members))
        smoothScroller.targetPosition = findSelectedIndex(members)
        binding.h.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    private fun onOrderIdChanged(id: String?) {
        // A null or empty value leaves the item unchanged.
        if (id.isNullOrEmpty()) return
        selectedItem?.orderId = id
        // isBuy 2 marks a purchase completed through the zero-price order, while the paid order
        // result sets 1.
        selectedItem?.isBuy = 2
        refreshAfterPurchase()
    }

    // ---------------- 工具方法 ----------------

    private fun findSelectedIndex(list: List<FamilyMemberEntity>): Int {
        val selectedId = selectedItem?.selectMemberId ?: 0
        // Example: selectMemberId 7 with member ids [3, 7] returns 1. No match, or no item
        // (compared as id 0), returns 0, the first position.
        return list.firstOrNull { it.id == selectedId }?.let { list.indexOf(it) } ?: 0
    }

    private fun openAddMember() {
        AddMembersActivity.start(this)
    }

    private fun openBuyVip() {
        val model = selectedItem
        startActivityForResult(
            BuyVipActivity.createIntent(this, model?.skuId ?: 0, true),
            REQUEST_CODE_VIP_RESULT
        )
    }

    private fun openOrderDetail() {
        // Nothing opens when there is no item or its id is 0.
        val id = selectedItem?.id ?: return
        if (id == 0) return
        val productId = selectedItem?.productId ?: 0
        // The item id is sent as psyId in the order extras; the order screen's result returns
        // under REQUEST_CODE_ORDER_RESULT.
        val orderExtBean = OrderExtBean(psyId = id)
        OrderDetailActivity.navigate(
            this, productId, secChannelCode = "HEALTH_QUESTIONNAIRE", orderType = 2,
            extBean = orderExtBean, requestCode = REQUEST_CODE_ORDER_RESULT
        )
    }

    private fun refreshAfterPurchase() {
        showContentState()
    }

    private fun createAddButton(onAddMember: () -> Unit): View {
        val button = AppCompatImageView(this).apply {
            // The 30 dp size is converted to pixels using this activity's density.
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(this@EvaluationGuideActivity, 30f),
                DensityUtils.dpToPx(this@EvaluationGuideActivity, 30f)
            )
            setImageResource(DrawableRes.evaluation_guide_add_member)
            setOnClickListener { onAddMember() }
        }
        return button
    }

    private fun onConfirmClick() {
        val item = selectedItem
        // The adapter's current choice is written into the item itself, so the evaluation screen
        // receives it with the other fields. finish removes this guide from the back stack.
        item?.selectMemberId = memberAdapter.getSelectedMemberId()
        startActivity(EvaluationActivity.newIntent(this, item))
        finish()
    }

    // ---------------- onActivityResult 分发 ----------------

    private fun handleVipPurchaseResult() {
        val id = selectedItem?.id ?: 0
        val productId = selectedItem?.productId ?: 0
        val skuId = selectedItem?.skuId ?: 0
        // After a VIP purchase, the view model is asked to check for a zero-price order. Its
        // zeroOrderNo result reaches onOrderIdChanged, which switches to content.
        healthViewModel.checkZeroOrder(id, productId, skuId)
    }

    private fun handleOrderResult(data: Intent?) {
        // The order id comes from the bundleData extra. If that extra is absent, the id becomes an
        // empty string, but the item is still marked bought.
        selectedItem?.orderId = data?.getStringExtra("bundleData").orEmpty()
        selectedItem?.isBuy = 1
        refreshAfterPurchase()
    }

    private fun handleAddMemberResult(data: Intent?) {
        // Returns without any change when the result carries no member.
        val member: FamilyMemberEntity = data?.extras?.getParcelable("bundleData") ?: return
        memberAdapter.addMember(member)
        // The scroll target is the last data position: with 4 members after adding, the target is
        // 3.
        smoothScroller.targetPosition = memberAdapter.getDataCount() - 1
        binding.h.layoutManager!!.startSmoothScroll(smoothScroller)
    }

}
