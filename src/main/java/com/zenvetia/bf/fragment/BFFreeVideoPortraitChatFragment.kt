/*
 * Runs the portrait chat overlay of the free course video screen. It extends the base chat
 * fragment and, as FreeVideoView, gives LiveGoodsDepositPresenter its deposit, quota, card and
 * goods views and callbacks. onCreateView captures the hosting BFFreeCourseVideoActivity and
 * observes the activity's action, goods, coupon, promote and portrait LiveData. onViewCreated
 * builds VideoPortraitBottomViewModel and observes promotion pushes and remaining-quota lists.
 * Throughout, the playing flag of fragmentVideoModel picks between the "point" and plain variants
 * of the cart and teacher buttons. The flags isGoodsArranged, isGoodsShown and isFullscreen decide
 * what applyReplayInputStyle and the tip methods show.
 */
package com.zenvetia.bf.fragment

import action.ChatActionHelper
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.dailystudy.R
import app.chat.ChatMessageAdapter
import com.airbnb.lottie.LottieAnimationView
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.entity.BFActionInfoEntity
import com.zenvetia.bf.sell.BFVideoAddTeacherDialog
import com.zenvetia.bf.utils.DepositStateHelper
import com.zenvetia.bf.utils.LiveGoodsDepositPresenter
import com.zenvetia.bf.view.BFCourseGoodsCardView
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.bf.vm.BFFreeVideoViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.VideoPortraitBottomViewModel
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import app.bf.FreeVideoView
import app.util.AccountUtils
import app.util.ActionStatistics
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.isLiveCourse
import app.ids.ViewIds
import java.util.LinkedHashMap

class BFFreeVideoPortraitChatFragment : BFVideoPortraitChatFragment(), FreeVideoView {
    /**
     * Set in onCreateView by a safe cast, so it is null before that or under any other host
     * activity; the ?. calls then do nothing, while the !! uses throw.
     */
    private var courseActivity: BFFreeCourseVideoActivity? = null
    /**
     * Scoped to the hosting activity, so fragments of the same activity get the same instance;
     * lazy so requireActivity runs only on first use, after the fragment is attached.
     */
    val freeVideoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BFFreeVideoViewModel::class.java)
    }
    /**
     * Built with this fragment as its FreeVideoView; the observers in onCreateView and
     * onViewCreated call showPromotionDialogs, handlePromotions and showRemainQuota on it.
     */
    private var chatHelper = LiveGoodsDepositPresenter(this)

    /**
     * Set from the promote flag, cleared on an empty goods list and when portraitState emits true;
     * applyReplayInputStyle uses it directly as the plain shopping cart's visibility.
     */
    private var isFullscreen = false
    /**
     * Assigned in onViewCreated, null before then.
     */
    private var bottomViewModel: VideoPortraitBottomViewModel? = null

    // Whether the room's goods have arrived (a non-empty list) and their cart entrance shows.
    private var isGoodsArranged = false
    /**
     * resetPromoteState clears only isGoodsShown, and isGoodsArranged stays until the next
     * showGoodsList. The goods icon and its tip need both, so after a reset they stay hidden until
     * goods arrive again.
     */
    private var isGoodsShown = false

    // The layout's views under their ids: those the base class keeps, and the free room's own.
    private val tv_shopping_cart get() = tvShoppingCart
    private val tv_point_shopping_cart get() = tvPointShoppingCart
    private val cl_deposit get() = clDeposit
    private val cl_buy_deposit get() = clBuyDeposit
    private val tv_deposit get() = tvDeposit
    private val tv_buy_deposit get() = tvBuyDeposit
    private val tv_quota get() = tvQuota
    private val tv_tips get() = tvTips
    private val iv_coupon get() = ivCoupon
    private val iv_add_teacher_wx get() = ivTeacherWx
    private val iv_add_teacher_wx_point get() = ivAddTeacherWxPoint
    private val iv_view_all_course get() = ivViewAllCourse
    /**
     * Unlike the getters above, these look the view up in contentView on every access; nothing is
     * cached.
     */
    private val iv_goods: View get() = contentView.findViewById(ViewIds.iv_goods)
    private val iv_eye: View get() = contentView.findViewById(ViewIds.iv_eye)
    private val iv_back_course: View get() = contentView.findViewById(ViewIds.iv_back_course)
    private val iv_goods_tip: View get() = contentView.findViewById(ViewIds.iv_goods_tip)
    private val iv_coupon_tip: View get() = contentView.findViewById(ViewIds.iv_coupon_tip)
    private val iv_coupon_point: View get() = contentView.findViewById(ViewIds.iv_coupon_point)
    private val iv_add_teacher_tip: View get() = contentView.findViewById(ViewIds.iv_add_teacher_tip)
    private val layout_coupon: View get() = contentView.findViewById(ViewIds.layout_coupon)
    private val ll_live_chat: View get() = contentView.findViewById(ViewIds.ll_live_chat)
    private val ll_replay_chat: View get() = contentView.findViewById(ViewIds.ll_replay_chat)

    /** Hides the goods entrance of the last push. */
    private fun resetPromoteState() {
        // isGoodsArranged is left as is, so a later showGoodsList can bring the entrance back.
        isGoodsShown = false
        iv_goods.isVisible = false
        iv_goods_tip.isVisible = false
    }

    /** Puts the input bar back to its resting look; a replay has no input bar (its stub stays uninflated). */
    private fun refreshBottomBar() {
        // The test is "not true", so a missing activity, model or flag value also applies the
        // replay style.
        if (courseActivity?.fragmentVideoModel?.getPlayingFlag()?.value != true) applyReplayInputStyle()
    }

    /** Hides both deposit entrances and clears their texts. */
    private fun resetDepositState() {
        // Only the two deposit entrances and their three texts are reset; the lottie views and the
        // goods card are left as they are.
        cl_deposit.isVisible = false
        cl_buy_deposit.isVisible = false
        tv_deposit.text = ""
        tv_buy_deposit.text = ""
        tv_quota.text = ""
    }

    /**
     * From here to getFragmentViewModel the overrides hand FreeVideoView this fragment's views and
     * models, mostly fields kept by the base class.
     */
    override fun getViewModel(): BFFreeVideoViewModel {
        return freeVideoViewModel
    }

    override fun getLoadingView(): LottieAnimationView {
        return lottieDepositBuy
    }

    override fun getCardView(): BFCourseGoodsCardView {
        return courseGoodsCard
    }

    /**
     * The same view that resetDepositState empties as tv_deposit.
     */
    override fun getPriceView(): TextView {
        return tvDeposit
    }

    /**
     * Requests deposit remains only with both a course-on-show id and a non-empty list. For
     * example, cid 12 with [9.9, 19.9] calls loadDepositRemain(12, [9.9, 19.9]); a null or empty
     * list, or no activity, requests nothing.
     */
    override fun setPriceList(list: List<Double>?) {
        val cid = courseActivity?.courseEntity?.courseOnShowId
        if (cid != null && !list.isNullOrEmpty()) {
            freeVideoViewModel.loadDepositRemain(cid, list)
        }
    }

    override fun getRemainQuotaView(): TextView {
        return tvQuota
    }

    /**
     * Same guard as setPriceList: an empty tag list or a missing course-on-show id returns early.
     */
    override fun setTags(list: List<String>?) {
        if (list.isNullOrEmpty()) return
        val cid = courseActivity?.courseEntity?.courseOnShowId ?: return
        freeVideoViewModel.loadProductRemain(cid, list)
    }

    /**
     * Both flags take the same value, true only for a non-empty list. A cart entrance is made
     * visible either way: the point variant while the playing flag is true, otherwise the plain
     * one. Needs courseActivity to be set.
     */
    override fun showGoodsList(list: List<CourseGoodsEntity>?) {
        isGoodsArranged = !list.isNullOrEmpty()
        isGoodsShown = isGoodsArranged
        if (courseActivity!!.fragmentVideoModel.getPlayingFlag().value == true) {
            tv_point_shopping_cart.isVisible = true
        } else {
            tv_shopping_cart?.isVisible = true
        }
    }

    override fun getQuotaTextView(): TextView {
        return tvBuyDeposit
    }

    override fun getContainerView(): View {
        return clBuyDeposit
    }

    override fun getBuyButton(): View {
        return clDeposit
    }

    /**
     * Forwards the rate to the activity's payDeposit; nothing happens before onCreateView.
     */
    override fun setDiscountRate(discountRate: Double) {
        courseActivity?.payDeposit(discountRate)
    }

    override fun showGoods(value: CourseGoodsEntity) {
        courseActivity?.cardPay(value)
    }

    /**
     * Writes to the view model's remain-quota LiveData, so its observers get the count rather than
     * this fragment.
     */
    override fun showQuota(count: Int) {
        freeVideoViewModel.getRemainQuotaMutable().value = count
    }

    /**
     * Observers in onViewCreated read this value: 1 sends the first quota of productRemainList to
     * the chat, and 2 sends the first quota of remainByItemList.
     */
    fun setOrderQuotaState(state: Int) {
        freeVideoViewModel.getOrderQuotaMutable().value = state
    }

    override fun getCourseEntity(): CourseEntity? {
        return courseActivity?.courseEntity
    }

    /**
     * Overrides Fragment.getContext with the narrower activity type, so any caller of context on
     * this fragment gets the course activity, or null before onCreateView.
     */
    override fun getContext(): BFFreeCourseVideoActivity? {
        return courseActivity
    }

    override fun getDepositIconView(): LottieAnimationView {
        return lottieDeposit
    }

    /**
     * Returns a new adapter on each call.
     */
    override fun createChatAdapter(): ChatMessageAdapter {
        return ChatMessageAdapter(requireContext())
    }

    override fun getFragmentViewModel(): BFFragmentVideoViewModel? {
        return courseActivity?.fragmentVideoModel
    }

    /**
     * super runs first, then the free room's own entrances are hidden: cart, goods, eye, both
     * teacher buttons and the coupon.
     */
    override fun applyLiveInputStyle() {
        super.applyLiveInputStyle()
        tv_shopping_cart?.isVisible = false
        iv_goods?.isVisible = false
        iv_eye?.isVisible = false
        iv_add_teacher_wx.isVisible = false
        iv_add_teacher_wx_point?.isVisible = false
        iv_coupon.isVisible = false
    }

    /**
     * Goods, teacher and coupon entrances reappear only when their state allows. The plain cart
     * simply follows isFullscreen.
     */
    override fun applyReplayInputStyle() {
        super.applyReplayInputStyle()
        tv_shopping_cart?.isVisible = isFullscreen
        iv_back_course?.isVisible = false
        if (isGoodsArranged && isGoodsShown) {
            iv_goods?.isVisible = true
        }
        // A teacher button needs a non-empty WeChat number and classType 1. Its variant follows
        // the playing flag: true gives the point button, false or null gives the plain one.
        if (courseActivity?.courseEntity?.teacherWeChatNumber.isNullOrEmpty().not() &&
            courseActivity?.courseEntity?.classType == 1
        ) {
            if (courseActivity?.fragmentVideoModel?.getPlayingFlag()?.value == true) {
                iv_add_teacher_wx_point.isVisible = true
            } else {
                iv_add_teacher_wx?.isVisible = true
            }
        }
        // The flag must be exactly false, so a null flag shows no coupon, and neither does
        // classType 1.
        if (courseActivity?.courseEntity?.classType != 1 &&
            courseActivity?.fragmentVideoModel?.getPlayingFlag()?.value == false
        ) {
            iv_coupon.isVisible = true
        }
    }

    /**
     * super handles the base class's own ids first. v must not be null, and ids not listed below
     * are ignored here.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // Both cart variants open the same goods-and-coupon dialog and log the same event.
            R.id.tv_point_shopping_cart, R.id.tv_shopping_cart -> {
                courseActivity?.showCourseAndCouponDialog()
                StatisticsHelper.track(
                    "click_goods_pocket_btn",
                    courseActivity?.pageId,
                    courseActivity?.courseEntity?.classId,
                )
            }
            R.id.btn_point_share, R.id.btn_share -> {
                StatisticsHelper.track(
                    "click_free_course_btn",
                    courseActivity?.pageId,
                    courseActivity?.courseEntity?.classId,
                )
                courseActivity?.showShareDialog()
            }
            R.id.iv_add_teacher_wx, R.id.iv_add_teacher_wx_point -> {
                // With no number the dialog gets an empty string. Showing it needs courseActivity,
                // via !!.
                val dialog = BFVideoAddTeacherDialog.newInstance(courseActivity?.courseEntity?.teacherWeChatNumber.orEmpty())
                dialog.show(courseActivity!!.supportFragmentManager, "VideoAddTeacherDialog")
                StatisticsHelper.track(
                    "click_add_teacher_wechat_btn",
                    courseActivity?.pageId ?: "",
                    courseActivity?.courseEntity?.classId,
                )
            }
            // Opens the same dialog as the cart but logs through ActionStatistics, falling back to
            // an empty name and an empty map.
            R.id.iv_coupon -> {
                courseActivity?.showCourseAndCouponDialog()
                ActionStatistics.recordParams(
                    "click_get_coupon",
                    courseActivity?.pageName ?: "",
                    courseActivity?.logParams ?: LinkedHashMap(),
                )
            }
            R.id.iv_view_all_course -> {
                courseActivity?.showViewAllFreeCourseDialog(iv_view_all_course)
            }
            // The live and replay clock-in buttons run identical code.
            R.id.btn_learn_clock_in -> {
                courseActivity?.showLearnClockInDialog()
                StatisticsHelper.track(
                    "click_clockin_btn",
                    courseActivity?.pageId,
                    courseActivity?.courseEntity?.classId,
                )
            }
            R.id.btn_learn_clock_in_replay -> {
                courseActivity?.showLearnClockInDialog()
                StatisticsHelper.track(
                    "click_clockin_btn",
                    courseActivity?.pageId,
                    courseActivity?.courseEntity?.classId,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super.onCreateView, so any override above that the base class calls while
        // building the view can already reach the activity.
        courseActivity = activity as? BFFreeCourseVideoActivity
        val view = super.onCreateView(inflater, container, savedInstanceState)
        iv_back_course?.isVisible = false
        // The initial choice differs from applyReplayInputStyle: here only a flag of exactly false
        // gives the plain button, and true or null gives the point one.
        if (courseActivity?.courseEntity?.teacherWeChatNumber.isNullOrEmpty().not() &&
            courseActivity?.courseEntity?.classType == 1
        ) {
            if (courseActivity?.fragmentVideoModel?.getPlayingFlag()?.value == false) {
                iv_add_teacher_wx?.isVisible = true
                iv_add_teacher_wx_point.isVisible = false
            } else {
                iv_add_teacher_wx_point.isVisible = true
                iv_add_teacher_wx?.isVisible = false
            }
        }
        // Binds tv_tips to ChatActionHelper, which then displays the actions sent below and from
        // the observer.
        ChatActionHelper.bindTipView(courseActivity, tv_tips)
        // Posts this device's own entry action, type 4, once per view creation.
        ChatActionHelper.sendActions(
            mutableListOf(
                BFActionInfoEntity(AccountUtils.getDeviceToken(courseActivity), 4, "进入直播间"),
            ),
        )
        // Drops actions whose nikeName equals this device's token, so the entry action sent above
        // is not shown a second time when it comes back in the list.
        courseActivity?.actionInfoViewModel?.actionLiveData?.observe(viewLifecycleOwner) { actionList ->
            // 过滤掉自己的动作
            ChatActionHelper.sendActions(
                actionList.filter {
                    it.nikeName != AccountUtils.getDeviceToken(
                        courseActivity,
                    )
                } as MutableList<BFActionInfoEntity>,
            )
        }
        refreshBottomBar()
        // An empty list only clears isFullscreen. A non-empty one goes to the presenter, with true
        // passed only when the loading flag is exactly false.
        courseActivity?.freeVideoViewModel?.goodsList?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                isFullscreen = false
                return@observe
            }
            chatHelper.showPromotionDialogs(it, getFragmentViewModel()?.getLoadingFlag()?.value == false)
        }
        // Any emission, even an empty list, shows the coupon layout; only the promote flag
        // observer and portraitState hide it again.
        courseActivity?.freeVideoViewModel?.couponList?.observe(viewLifecycleOwner) {
            layout_coupon.isVisible = true
        }
        // true only records isFullscreen. false hides the cart variant for the current mode and
        // the promo, coupon, deposit and card views, clears DepositStateHelper and the quota text,
        // and then restyles the bottom bar.
        courseActivity?.freeVideoViewModel?.getPromoteFlagLiveData()?.observe(viewLifecycleOwner) {
            isFullscreen = it
            if (it.not()) {
                if (courseActivity!!.fragmentVideoModel.getPlayingFlag().value == true) {
                    tv_point_shopping_cart.isVisible = false
                } else {
                    tv_shopping_cart?.isVisible = false
                }
                resetPromoteState()
                refreshBottomBar()
                layout_coupon.isVisible = false
                cl_deposit.isVisible = false
                cl_buy_deposit.isVisible = false
                courseGoodsCard.isVisible = false
                DepositStateHelper.clear()
                tv_quota.text = ""
            }
        }
        // Only a true emission acts: it clears isFullscreen and does the same teardown as a false
        // promote flag, and it also empties the deposit texts through resetDepositState.
        courseActivity?.fragmentVideoModel?.portraitState?.observe(viewLifecycleOwner) { canHide ->
            if (canHide) {
                isFullscreen = canHide.not()
                if (courseActivity!!.fragmentVideoModel.getPlayingFlag().value == true) {
                    tv_point_shopping_cart.isVisible = false
                } else {
                    tv_shopping_cart?.isVisible = false
                }
                resetPromoteState()
                refreshBottomBar()
                resetDepositState()
                layout_coupon.isVisible = false
                cl_deposit.isVisible = false
                cl_buy_deposit.isVisible = false
                courseGoodsCard.isVisible = false
                DepositStateHelper.clear()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity-scoped provider calls this factory only when the activity's store has no
        // VideoPortraitBottomViewModel yet; otherwise the existing instance, built with the first
        // control, is returned.
        val model = ViewModelProvider(
            courseActivity!!,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return VideoPortraitBottomViewModel(
                        requireActivity().application,
                        courseActivity!!.control,
                    ) as T
                }
            },
        )
            .get(VideoPortraitBottomViewModel::class.java)
        bottomViewModel = model
        // Only true hides the goods card; false leaves it as the presenter set it.
        bottomViewModel!!.visible.observe(viewLifecycleOwner) {
            if (it) {
                courseGoodsCard.isVisible = false
            }
        }
        // Applies the current popup state right away, before the observer below gets its first
        // value; only the observer also runs updateIconVisibility.
        updateLayoutForState(courseActivity?.fragmentVideoModel?.getEvaluatePopupFlag()?.value)

        courseActivity?.fragmentVideoModel?.getEvaluatePopupFlag()?.observe(viewLifecycleOwner) { isGradeShowing ->
            updateLayoutForState(isGradeShowing)
            updateIconVisibility(isGradeShowing)
        }
        // 直播间优惠推送
        bottomViewModel!!.openPromote.observe(viewLifecycleOwner) {
            chatHelper.handlePromotions(it, getFragmentViewModel()?.getLoadingFlag()?.value == false)
        }
        // These two observers follow viewLifecycleOwner, so they end with the fragment's view.
        freeVideoViewModel.productRemainList.observe(viewLifecycleOwner) {
            chatHelper.showRemainQuota(it)
            // With order quota state 1, the first item's quota goes to the chat; a null or empty
            // list gives 0, which showRemainingQuota ignores.
            if (freeVideoViewModel.getOrderQuotaMutable().value == 1) {
                showRemainingQuota(it?.firstOrNull()?.quota ?: 0)
            }
        }
        freeVideoViewModel.remainByItemList.observe(viewLifecycleOwner) {
            // A null state counts as 0, so nothing is sent unless the state is exactly 2.
            val quota = freeVideoViewModel.getOrderQuotaMutable().value ?: 0
            if (quota != 2) return@observe
            showRemainingQuota(it?.firstOrNull()?.quota ?: 0)
        }
    }

    /**
     * While the grade popup shows, the tips are hidden, the view-all button is shown, and the chat
     * container is sized 0 by 0. Otherwise view-all hides and the container is restored to
     * wrap_content by 46dp. Only the container matching isLiveCourse is changed, and a null state
     * counts as not showing.
     */
    private fun updateLayoutForState(isGradeShowing: Boolean?) {
        val isGrade = isGradeShowing ?: false
        val isLive = courseActivity?.courseEntity?.let { it.isLiveCourse() } ?: false

        if (isGrade) {
            iv_goods_tip?.isVisible = false
            iv_add_teacher_tip?.isVisible = false
            iv_coupon_tip.isVisible = false
            iv_view_all_course.isVisible = true

            if (isLive) {
                (ll_live_chat.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // In a ConstraintLayout, 0 means MATCH_CONSTRAINT, so the size comes from the
                    // container's constraints rather than from content.
                    width = 0
                    height = 0
                    // Reassigning the params is what requests a new layout; changing the fields
                    // alone would not.
                    ll_live_chat.layoutParams = this
                }
            } else {
                (ll_replay_chat.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                    ll_replay_chat.layoutParams = this
                }
            }
        } else {
            iv_view_all_course.isVisible = false

            if (isLive) {
                (ll_live_chat?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // 46dp is converted to pixels with the activity's density.
                    height = DensityUtils.dpToPx(courseActivity, 46f)
                    ll_live_chat?.layoutParams = this
                }
            } else {
                (ll_replay_chat?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = DensityUtils.dpToPx(courseActivity, 46f)
                    ll_replay_chat?.layoutParams = this
                }
            }
        }
    }

    /**
     * With the popup gone, the goods tip shows for 5 s when goods are arranged and shown. The
     * teacher tip is checked 1 s after that, at about 6 s, and hides 5 s later, at about 11 s.
     * Without goods, the teacher tip is checked at once and the promo entrance is reset. In both
     * cases the bottom bar, deposit state and coupon tip are then refreshed.
     */
    private fun updateIconVisibility(isGradeShowing: Boolean?) {
        if (isGradeShowing == true) {
            iv_add_teacher_tip?.isVisible = false
            iv_coupon_tip?.isVisible = false
            iv_goods_tip?.isVisible = false
        } else {
            if (isGoodsArranged && isGoodsShown) {
                iv_goods_tip?.isVisible = true
                // 延迟自动隐藏，随后再显示加老师提示
                iv_goods_tip?.postDelayed({
                    iv_goods_tip?.isVisible = false
                    Handler().postDelayed({
                        refreshTeacherTipVisibility()
                    }, 1000)
                }, 5000)
            } else {
                iv_goods_tip?.isVisible = false
                refreshTeacherTipVisibility()
                resetPromoteState()
            }
            refreshBottomBar()
            resetDepositState()
            refreshCouponTipVisibility()
        }
    }

    /**
     * The tip shows only while a coupon icon is visible, and then hides itself after 5 s.
     */
    fun refreshCouponTipVisibility() {
        if (iv_coupon?.isVisible == true || iv_coupon_point?.isVisible == true) {
            iv_coupon_tip?.isVisible = true
            iv_coupon_tip?.postDelayed({ iv_coupon_tip?.isVisible = false }, 5000)
        } else {
            iv_coupon_tip?.isVisible = false
        }
    }

    /**
     * A quota of zero or less posts nothing. A quota of 3 posts one type 6 action whose text is
     * the remaining-amount string formatted with 3.
     */
    fun showRemainingQuota(quota: Int) {
        if (quota <= 0) return
        ChatActionHelper.sendActions(
            mutableListOf(
                BFActionInfoEntity(
                    AccountUtils.getDeviceToken(courseActivity),
                    6,
                    resources.getString(R.string.live_current_remaining_amount, quota),
                ),
            ),
        )
    }

    /**
     * Same pattern as the coupon tip: the tip shows while either teacher button is visible and
     * hides itself after 5 s.
     */
    fun refreshTeacherTipVisibility() {
        if (iv_add_teacher_wx_point?.isVisible == true || iv_add_teacher_wx?.isVisible == true) {
            iv_add_teacher_tip?.isVisible = true
            iv_add_teacher_tip?.postDelayed({ iv_add_teacher_tip?.isVisible = false }, 5000)
        } else {
            iv_add_teacher_tip?.isVisible = false
        }
    }

}
