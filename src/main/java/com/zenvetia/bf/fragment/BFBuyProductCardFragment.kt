/*
 * Shows a purchase card for one course product, reading the product, the course and an orientation
 * flag from fragment arguments and filling the bound view once the view exists. Text and the
 * header image come from a view model shared with the hosting activity, whose remaining-quota list
 * is observed for as long as the view lives. Taps go out through a Listener that the host supplies
 * with setListener. Pay taps first set the product's sale type on the shared product object, and
 * several actions log statistics events.
 */
package com.zenvetia.bf.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.util.AccountUtils
import app.util.NumberFormatUtil
import app.util.StatisticsHelper
import app.util.isLiveCourse
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfBuyProductCardViewBinding
import com.zenvetia.bf.vm.BFFreeVideoViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import app.ids.StringResources

class BFBuyProductCardFragment : Fragment() {
    /**
     * Stays null until setListener is called; every click handler uses a safe call, so taps before
     * then do nothing.
     */
    private var listener: Listener? = null
    /**
     * Assigned in onCreateView; setupViews runs from onViewCreated, after that assignment, so it
     * can read it.
     */
    lateinit var mViewBinding: BfBuyProductCardViewBinding

    /**
     * These lazy argument readers run once, on first access; with no arguments or a missing key
     * they give false or null, and every later use copes with null.
     */
    private val isPortrait by lazy {
        arguments?.getBoolean("isPortrait") ?: false
    }

    private val productEntity by lazy {
        arguments?.getParcelable<CourseGoodsEntity>("productEntity")
    }

    private val courseEntity by lazy {
        arguments?.getParcelable<CourseEntity>("bundleDataExt1")
    }


    /**
     * Scoped to the hosting activity, so the cast requires the fragment to be attached to
     * BFFreeCourseVideoActivity, and the card sees the same liveConfig and remainByItemList as the
     * activity.
     */
    val viewModel by lazy {
        ViewModelProvider(context as BFFreeCourseVideoActivity).get(BFFreeVideoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = BfBuyProductCardViewBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Logs the show event on each view creation, with classId, videoId and itemNo joined by
        // commas into one array element; a null field appears as the text null.
        StatisticsHelper.recordActions(
            "commodity_popup_show",
            "commodity_popup_page",
            arrayOf("${productEntity?.classId},${courseEntity?.videoId},${productEntity?.itemNo}")
        )

        // Exactly one of d and c is visible, chosen by orientation; both make the same
        // onBuyProduct call.
        if (isPortrait) {
            mViewBinding.d.visibility = View.GONE
            mViewBinding.c.visibility = View.VISIBLE
        } else {
            mViewBinding.d.visibility = View.VISIBLE
            mViewBinding.c.visibility = View.GONE
        }


        // 展示数量
        if ((productEntity?.quota ?: 0) <= 0) {
            // g is hidden when quota is null or not positive; the f and h width rules below depend
            // on this choice.
            mViewBinding.g.visibility = View.GONE
        } else {
            mViewBinding.g.visibility = View.VISIBLE
            mViewBinding.g.text = resources.getString(
                StringResources.buy_product_number,
                productEntity?.quota ?: 0, productEntity?.quota ?: 0
            )
        }

        // The observer is bound to this fragment's view lifecycle, so it is removed when the view
        // is destroyed. The isAdded check prevents resources from throwing if the fragment is not
        // attached.
        viewModel.remainByItemList.observe(viewLifecycleOwner) {
            if (isAdded) {
                // Takes the quota of the first remaining entry whose itemNo matches this product.
                // For example, quota 50 and a matching entry with quota 12 format the string with
                // 12 and then 50, while no match, a null list or 0 shows live_quota_0. This runs
                // whether or not g is visible.
                val all =
                    it.orEmpty().filter { it.itemNo == productEntity?.itemNo }.map { it.quota }.firstOrNull()
                if (all != null && all > 0) {
                    mViewBinding.g.text = resources.getString(
                        StringResources.buy_product_number,
                        all, productEntity?.quota ?: 0
                    )
                } else {
                    mViewBinding.g.text = resources.getString(StringResources.live_quota_0)
                }
            }
        }


        //课程购买页面
        mViewBinding.d.setOnClickListener {
            listener?.onBuyProduct(productEntity)
        }
        mViewBinding.c.setOnClickListener {
            listener?.onBuyProduct(productEntity)
        }

        //支付全款
        mViewBinding.b.setOnClickListener {
            "支付全款的产品：${productEntity?.itemName}"
            // Sets saleType on the shared product object before handing it on, so the listener
            // reads 2 here; the deposit handler sets 1 in the same way.
            productEntity?.saleType = 2
            listener?.onPurchase(productEntity)
            StatisticsHelper.recordActions(
                "click_commodity_popup_fullpay",
                "commodity_popup_page",
                arrayOf("${productEntity?.classId},${courseEntity?.videoId},${productEntity?.itemNo}")
            )
        }
        //支付定金
        mViewBinding.e.setOnClickListener {
            "支付订金的产品：${productEntity?.itemName}"
            productEntity?.saleType = 1
            listener?.onPurchase(productEntity)
            StatisticsHelper.recordActions(
                "click_commodity_popup_deposit_pay",
                "commodity_popup_page",
                arrayOf("${productEntity?.classId},${courseEntity?.videoId}")
            )
        }
        // 定金设定
        if ((productEntity?.deposit?.toInt() ?: 0) > 0) {
            // The deposit is compared after toInt(), so e shows only when that integer is above
            // zero, and its text uses the deposit's full toString value.
            mViewBinding.e.visibility = View.VISIBLE
            mViewBinding.e.text = resources.getString(
                StringResources.tv_deposit_txt,
                productEntity?.deposit.toString()

            )
        } else {
            mViewBinding.e.visibility = View.GONE
        }


        // 生效头部样式图片
        mViewBinding.j.setImageURI(viewModel.liveConfig.value?.productPopupImgUrl)
        // liveConfig is read once at setup, so a later config change does not update the image or
        // the i text. A tap requests details only when both product and course are present,
        // passing playWebcastId for live courses and courseOnShowId otherwise, and 1 for landscape
        // or 0 for portrait.
        mViewBinding.j.setOnClickListener {
            if (productEntity != null && courseEntity != null) {
                viewModel.loadProductDetail(
                    AccountUtils.getUserId(activity).toString(),
                    if (courseEntity!!.isLiveCourse()) {
                        courseEntity!!.playWebcastId
                    } else{
                        courseEntity!!.courseOnShowId
                    },
                    courseEntity!!.classId,
                    productEntity!!,
                    if (!isPortrait) 1 else 0
                )
            }
        }

        // Falls back to the bundled title when popupRemark is null or empty. The width rules that
        // follow give f and h a width of 0, which ConstraintLayout sizes by constraints, while g
        // is shown, and wrap content while g is gone.
        mViewBinding.i.text =
            if (viewModel.liveConfig.value?.popupRemark.isNullOrEmpty()) getString(StringResources.bf_buy_product_card_title)
            else viewModel.liveConfig.value?.popupRemark


        (mViewBinding.f.layoutParams as ConstraintLayout.LayoutParams).width =
            if (mViewBinding.g.visibility == View.GONE) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        (mViewBinding.h.layoutParams as ConstraintLayout.LayoutParams).width =
            if (mViewBinding.g.visibility == View.GONE) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        // 设置商品名称
        mViewBinding.f.text = productEntity?.itemName

        // ￥21500￥19800
        val price = NumberFormatUtil.formatNumber(productEntity?.price ?: 0.0)
        val linePrice =
            NumberFormatUtil.formatNumber(productEntity?.linePrice ?: 0.0)
        // A line price of null or 0.0 shows only the price through price_new_str1; otherwise both
        // values go into price_new_str2.
        if ((productEntity?.linePrice ?: 0.0) == 0.0) {
            mViewBinding.h.text = resources.getString(StringResources.price_new_str1, price)
        } else {
            val string =
                SpannableString(resources.getString(StringResources.price_new_str2, price, linePrice))
            // The span starts two characters after the price length and covers the line price
            // length plus three. For example, price 19800 and line price 21500 give the range 7 to
            // 15. The size span below uses the same range, so that text is struck through and set
            // to 11dp.
            string.setSpan(
                StrikethroughSpan(),
                price.length + 2,
                price.length + 5 + linePrice.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            string.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(context, 11f)),
                price.length + 2,
                price.length + 5 + linePrice.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            mViewBinding.h.text = string
        }

    }

    /**
     * The host calls this to receive taps; passing null stops them.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * onPurchase receives the product with saleType already set by the tapped button.
     */
    interface Listener {
        /*
          立即购买：type ： 1 定金支付 2 全款支付
       */
        fun onPurchase(CourseGoodsEntity: CourseGoodsEntity?)
        fun onCancel()
        fun onDismiss()
        fun onBuyProduct(CourseGoodsEntity: CourseGoodsEntity?)
    }

}
