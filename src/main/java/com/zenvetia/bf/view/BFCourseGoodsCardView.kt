/*
 * Shows one course product as a card with cover, name, price, crossed-out list price, remaining
 * quota and buy buttons, and keeps the quota and buy text in step with a remaining-amount list
 * held in a ViewModel shared through the host. Construction inflates the layout, applies the list
 * already held and observes it for updates, then wires the click handlers. setCourseInfo stores
 * the entity, fills the views, reapplies the list and fades the card in. postCourseInfo fades the
 * card out first and calls setCourseInfo when that ends. Card and buy taps go to the listener and
 * are recorded as statistics actions.
 */
package com.zenvetia.bf.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.util.NumberFormatUtil
import app.util.StatisticsHelper
import app.util.ToastUtils

import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfLayoutCourseGoodsCardBinding
import com.zenvetia.bf.entity.BFVideoProductRemainBean
import com.zenvetia.bf.utils.CourseGoodsUtils
import com.zenvetia.bf.vm.BFFreeVideoViewModel
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

import format.PriceFormatter
import app.ids.AnimRes
import app.ids.StringResources

/**
 * The context must be both a ViewModelStoreOwner and a LifecycleOwner, because init casts it to
 * each; a ComponentActivity is both.
 */
class BFCourseGoodsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var mViewBinding: BfLayoutCourseGoodsCardBinding
    private var listener: CourseGoodsUtils.OnCourseGoodsClickListener? = null
    /**
     * Null until setCourseInfo runs; the click handlers and setRemainingAmount read it.
     */
    private var courseInfo: CourseGoodsEntity? = null

    /**
     * Resolved on first use, which is during init. The ViewModel is scoped to the room the card
     * is in, so every card reads the same remaining-amount list.
     */
    val actViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(BFFreeVideoViewModel::class.java)
    }

    /**
     * initView assigns mViewBinding, so it has to run before setupClickListeners, which reads it.
     */
    init {
        initView()
        setupClickListeners()
    }

    /**
     * The page name and class id come from the host only when it is a BFFreeCourseVideoActivity;
     * in any other host both are empty strings and the action is still recorded.
     */
    private fun reportClick(actionCode: String) {
        val pageName: String = if (getContext() is BFFreeCourseVideoActivity) {
            (getContext() as BFFreeCourseVideoActivity).pageName
        } else {
            ""
        }
        val courseId: String = if (getContext() is BFFreeCourseVideoActivity) {
            (getContext() as BFFreeCourseVideoActivity).courseEntity.classId
        } else {
            ""
        }

        StatisticsHelper.recordActions(
            actionCode,
            pageName,
            arrayOf(courseId)
        )
    }

    /**
     * 播放淡入动画
     */
    private fun playFadeInAnimation() {
        // Played at the end of setCourseInfo, so every content change ends with the card fading
        // back in.
        val fadeInAnimation: Animation = AnimationUtils.loadAnimation(getContext(), AnimRes.course_goods_card_alpha_in)
        startAnimation(fadeInAnimation)
    }

    /**
     * 淡出后更新内容
     */
    private fun fadeOutAndUpdate(courseGoodsEntity: CourseGoodsEntity) {
        val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(getContext(), AnimRes.course_goods_card_alpha_out)
        // The new entity is applied only in onAnimationEnd, so the old content stays until the
        // fade-out finishes; setCourseInfo then plays the fade-in.
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                setCourseInfo(courseGoodsEntity)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(fadeOutAnimation)
    }

    private fun initView() {
        mViewBinding = BfLayoutCourseGoodsCardBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Applies whatever list the shared ViewModel already holds, before any entity has been
        // set.
        setRemainingAmount(actViewModel.remainByItemList.value)
        // The observer follows the host's lifecycle, and each non-empty list it delivers rewrites
        // the quota and button text.
        actViewModel.remainByItemList.observe(getContext() as LifecycleOwner) { remainBeans ->
            onRemainingAmountChanged(
                remainBeans
            )
        }
        // courseInfo is still null during construction, so the quota text starts hidden;
        // setRemainingAmount shows it once an entity with quota arrives.
        if (courseInfo != null && courseInfo?.quota ?:0 > 0) {
            val layoutParams = mViewBinding.quotaText.layoutParams as RelativeLayout.LayoutParams
            if (mViewBinding.payButton.visibility == VISIBLE) {
                layoutParams.marginEnd = DensityUtils.dpToPx(context, 51f)
            } else {
                layoutParams.marginEnd = DensityUtils.dpToPx(context, 7f)
            }

            mViewBinding.quotaText.visibility = VISIBLE
            mViewBinding.quotaText.text = resources.getString(
                StringResources.card_view_quota_tv,
                courseInfo?.quota ?:0
            )

        } else {
            mViewBinding.quotaText.visibility = GONE
        }



    }

    /**
     * Null or empty lists are ignored, so the card keeps its last quota and button text instead of
     * being cleared.
     */
    private fun onRemainingAmountChanged(remainBeans: List<BFVideoProductRemainBean>?) {
        if (remainBeans != null && !remainBeans.isEmpty()) {
            setRemainingAmount(remainBeans)
        }
    }

    private fun setupClickListeners() {
        mViewBinding.cardLayout.setOnClickListener { v: View ->
            onCardClick(
                v
            )
        }
        mViewBinding.addToCartButton.setOnClickListener { v: View ->
            onAddToCartClick(
                v
            )
        }
        mViewBinding.payButton.setOnClickListener { v: View ->
            onBuyButtonClick(
                v
            )
        }
    }

    private fun onCardClick(v: View) {
        // With no listener the safe call skips its argument, so courseInfo!! is not evaluated; the
        // click is still reported.
        listener?.onCardClick(courseInfo!!)
        reportClick("click_nomal_course_card")
    }

    private fun onAddToCartClick(v: View) {
        // Goes straight to CourseGoodsUtils rather than the listener, reports nothing, and needs
        // setCourseInfo to have run first.
        CourseGoodsUtils.addToCart(courseInfo!!)
    }

    private fun onBuyButtonClick(v: View) {
        // The sold-out text on the button doubles as the sold-out state: when setRemainingAmount
        // has put it there, a tap only shows it as a toast and the listener is not called.
        if (mViewBinding.payButton.getText() == resources.getString(StringResources.live_quota_0)) {
            ToastUtils.showText(
                getContext(),
                resources.getString(StringResources.live_quota_0)
            )
        } else {
            listener?.onBuyClick(courseInfo!!)
            reportClick("click_nomal_course_buy_btn")
        }
    }

    private fun setRemainingAmount(remainBeans: List<BFVideoProductRemainBean>?) {
        if (remainBeans != null && !remainBeans.isEmpty()) {
            // Beans are matched on itemNo with exact case, and only the first match's quota
            // counts.
            val remainingList = remainBeans.filter {
                it.itemNo.equals(courseInfo?.itemNo, ignoreCase = false)
            }

            val amounts = remainingList.map{ it.quota }

            // Example: a matching bean with quota 3 gives the quota text with 3 and the pay text;
            // a quota of 0 or null, or no matching bean, puts the sold-out text on both views.
            if (amounts.isNotEmpty() && amounts.first() ?:0 > 0) {
                mViewBinding.quotaText.setText(
                    resources.getString(
                        StringResources.card_view_quota_tv,
                        amounts.first()
                    )
                )
                mViewBinding.payButton.setText(
                    resources.getString(
                        StringResources.video_course_goods_card_pay_text
                    )
                )
            } else {
                mViewBinding.quotaText.setText(resources.getString(StringResources.live_quota_0))
                mViewBinding.payButton.setText(resources.getString(StringResources.live_quota_0))
            }


            // Visibility follows the entity's own quota, not the bean's. The end margin is 51dp
            // while the pay button is visible, else 7dp. Example: entity quota 5 and bean quota 0
            // show the quota view with sold-out text and keep the sold-out button.
            if (courseInfo != null && courseInfo?.quota ?:0 >0) {
                mViewBinding.quotaText.visibility = VISIBLE
                val layoutParams = mViewBinding.quotaText.layoutParams as RelativeLayout.LayoutParams
                if (mViewBinding.payButton.visibility == VISIBLE) {
                    layoutParams.marginEnd = DensityUtils.dpToPx(context, 51f)
                } else {
                    layoutParams.marginEnd = DensityUtils.dpToPx(context, 7f)
                }
            } else {
                mViewBinding.quotaText.visibility = GONE
                // With no entity quota, this pay text overwrites any sold-out text set above, so
                // the buy tap is not blocked.
                mViewBinding.payButton.text = resources.getString(StringResources.video_course_goods_card_pay_text)
            }
            // A deposit item keeps its deposit text, unless the sold-out text that blocks the buy
            // tap was set above.
            if (courseInfo?.saleType == 1 && mViewBinding.payButton.text != resources.getString(StringResources.live_quota_0)) {
                mViewBinding.payButton.text = resources.getString(StringResources.video_course_goods_card_deposit_text)
            }



        }
    }

    /**
     * 更新课程信息
     */
    fun postCourseInfo(courseGoodsEntity: CourseGoodsEntity) {
        (context as? Activity)?.apply {
            // Does nothing unless the context is an Activity. Posting to the UI thread lets
            // callers on other threads change the card.
            runOnUiThread {
                fadeOutAndUpdate(courseGoodsEntity)
            }
        }
    }

    /**
     * Applies an entity at once with no fade-out; postCourseInfo is the animated path.
     */
    @SuppressLint("SetTextI18n")
    fun setCourseInfo(courseGoodsEntity: CourseGoodsEntity) {
        courseInfo = courseGoodsEntity
        "当前卡片实体： $courseGoodsEntity"
        mViewBinding.coverImage.setImageURI(courseGoodsEntity.mobilePicUrl ?: "")
        // Runs before the saleType branch below sets the pay button's visibility, so the margin
        // picked inside follows the previous visibility; the saleType 2 branch reapplies the list
        // afterwards.
        if (!actViewModel.remainByItemList.value.isNullOrEmpty()) {
            val remainByItemList = actViewModel.remainByItemList.value
            if (remainByItemList != null) {
                setRemainingAmount(
                    remainByItemList
                )
            }
        }
        mViewBinding.itemNameText.text = courseGoodsEntity.itemName
        mViewBinding.priceText.text = PriceFormatter.formatCoursePrice(courseGoodsEntity)

        // Exactly 0.0 hides the list price; any other value is shown with a yuan sign and struck
        // through. The flags assignment replaces the paint's flags with just these two.
        if(courseGoodsEntity.linePrice ==0.0) {
            mViewBinding.linePriceText.visibility = GONE
        } else {
            mViewBinding.linePriceText.visibility = VISIBLE
            mViewBinding.linePriceText.text = "¥" + NumberFormatUtil.formatNumber(
                courseGoodsEntity.linePrice
            )
            mViewBinding.linePriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }


        // For saleType 2 the pay text is set first, and setRemainingAmount may then replace it
        // with the sold-out text. saleType 1 sets the deposit text after the list was applied
        // above, so it replaces any sold-out text from there. Any other value hides the pay
        // button.
        when (courseGoodsEntity.saleType) {
            2 -> {
                mViewBinding.payButton.visibility = VISIBLE
                mViewBinding.payButton.text = getContext().getString(StringResources.video_course_goods_card_pay_text)
                setRemainingAmount(actViewModel.remainByItemList.value)
            }

            1 -> {
                    mViewBinding.payButton.visibility = VISIBLE
                mViewBinding.payButton.text = getContext().getString(StringResources.video_course_goods_card_deposit_text)
            }
            else -> {
                mViewBinding.payButton.visibility = GONE
            }
        }

        playFadeInAnimation()
    }

    /**
     * Replaces any earlier listener; only card and buy taps use it.
     */
    fun setListener(listener: CourseGoodsUtils.OnCourseGoodsClickListener) {
        this.listener = listener
    }


}
