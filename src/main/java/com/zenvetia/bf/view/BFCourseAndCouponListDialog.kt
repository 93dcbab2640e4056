/*
 * Shows a dialog with a horizontal row of coupons above a tabbed vertical list of course or
 * product goods, taking its data from the hosting BFFreeCourseVideoActivity's view model.
 * onActivityCreated sizes the window, loads data, builds the views and wires the listeners, in
 * that order, because each step needs what the one before it produced. Item clicks come back
 * through CourseCouponListener and are passed on to the activity. The result of a coupon claim
 * comes back through a LiveData observer, which marks the remembered coupon as joined.
 */
package com.zenvetia.bf.view

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionStatistics
import app.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.sell.BFCouponListAdapter
import com.zenvetia.bf.sell.BFCourseGoodsListAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.DialogCourseAndCouponBinding
import com.zenvetia.course.ui.video.fragvideo.entity.CouponListEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.course.ui.video.fragvideo.entity.GoodsType
import app.ids.StringResources
import app.ids.StyleIds
import listener.CourseCouponListener

/**
 * A mode of 1 gives a bottom-start, wrap-content window; any other value gives a full-width bottom
 * window.
 */
class BFCourseAndCouponListDialog(private val mode: Int = 0) : DialogFragment(), CourseCouponListener {

    lateinit var mViewBinding: DialogCourseAndCouponBinding

    /**
     * These titles are both the tab labels and the keys that onTabSelected compares tab text
     * against, so editing one entry changes both.
     */
    private val tabTitles = arrayOf("课程", "商品")
    private var activity: BFFreeCourseVideoActivity? = null
    /**
     * loadData overwrites these initial empty lists with the view model's values, which can be
     * null if the host is another activity or a LiveData has no value yet.
     */
    private var coupons: List<CouponListEntity>? = arrayListOf()
    private var goodsList: List<CourseGoodsEntity>? = arrayListOf()
    private var courseGoods: List<CourseGoodsEntity>? = arrayListOf()
    private var productGoods: List<CourseGoodsEntity>? = arrayListOf()
    private var couponAdapter: BFCouponListAdapter? = null
    private var courseAdapter: BFCourseGoodsListAdapter? = null

    /**
     * Holds the coupon whose claim was last requested so the draw-result observer knows which
     * entry to mark; each new claim overwrites it.
     */
    private var selectedCoupon: CouponListEntity? = null

    /**
     * The lists are read from LiveData once, and the dialog does not observe couponList or
     * goodsList afterwards.
     */
    private fun loadData() {
        // 1. 从对应页面取值
        activity = getActivity() as? BFFreeCourseVideoActivity
        coupons = activity?.freeVideoViewModel?.couponList?.value
        goodsList = activity?.freeVideoViewModel?.goodsList?.value

        // 课程和商品分组
        courseGoods = goodsList?.filter { it.goodsType == GoodsType.COURSE }
        // Anything not COURSE counts as a product, so 3 course items and 2 others give lists of 3
        // and 2. A null goodsList leaves both lists null.
        productGoods = goodsList?.filter { it.goodsType != GoodsType.COURSE }
    }

    /**
     * The dialog window exists by now. setupViews reads the lists that loadData fills, and
     * setupListeners uses the adapters that setupViews creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindowLayout()
        loadData()
        setupViews()
        setupListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogCourseAndCouponBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    private fun applyWindowLayout() {
        // With no dialog window the default layout is kept.
        val window = dialog?.window ?: return
        val attributes = window.attributes
        if (mode == 1) {
            window.setGravity(Gravity.BOTTOM or Gravity.START)
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            window.setGravity(Gravity.BOTTOM)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Assigning the attributes back is what applies the changed width and height.
        window.attributes = attributes
    }

    private fun setupViews() {
        // 1. coupon列表
        if (coupons.isNullOrEmpty()) {
            mViewBinding.rvCoupon.visibility = View.GONE
        } else {
            mViewBinding.rvCoupon.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mViewBinding.rvCoupon.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    val dataSize = parent.adapter?.itemCount ?: 0
                    // Position 0 is checked first, so a single coupon gets 9dp left and 5dp right.
                    // With three coupons the offsets are 9/5, 0/5 and 0/10.
                    if (position == 0) {
                        // 第一个item margin left 9 right 5
                        outRect.left = DensityUtils.dpToPx(context, 9f)
                        outRect.right = DensityUtils.dpToPx(context, 5f)
                    } else if (position == dataSize - 1) {
                        //最后一个item margin left 0 right 10
                        outRect.left = 0
                        outRect.right = DensityUtils.dpToPx(context, 10f)
                    } else {
                        // 中间item margin left 0 right 5
                        outRect.left = 0
                        outRect.right = DensityUtils.dpToPx(context, 5f)
                    }
                }

            })
            couponAdapter = BFCouponListAdapter(requireContext(), coupons, this)
            mViewBinding.rvCoupon.adapter = couponAdapter
        }

        if (goodsList.isNullOrEmpty()) {
            mViewBinding.tabLayout.visibility = View.GONE
            mViewBinding.viewLine.visibility = View.GONE
            mViewBinding.rvCourse.visibility = View.GONE
        } else {
            // A tab is added only for a non-empty group, so a list with only products shows just
            // the product tab.
            if (!courseGoods.isNullOrEmpty()) {
                mViewBinding.tabLayout.addTab(mViewBinding.tabLayout.newTab().setText(tabTitles[0]))
            }
            if (!productGoods.isNullOrEmpty()) {
                mViewBinding.tabLayout.addTab(mViewBinding.tabLayout.newTab().setText(tabTitles[1]))
            }
            mViewBinding.rvCourse.layoutManager = LinearLayoutManager(context)
            // 优先显示课程
            val data = when {
                !courseGoods.isNullOrEmpty() -> courseGoods
                !productGoods.isNullOrEmpty() -> productGoods
                else -> emptyList()
            }
            courseAdapter = BFCourseGoodsListAdapter(requireContext(), data, this)
            mViewBinding.rvCourse.adapter = courseAdapter
        }
    }

    private fun setupListeners() {
        mViewBinding.ivClose.setOnClickListener {
            // Allowing state loss lets the close work even after the activity has saved its state.
            dismissAllowingStateLoss()
            ActionStatistics.recordParams("listpage_close", activity?.commodityListPage
                    ?: "", activity?.logParams ?: LinkedHashMap())
        }

        // Selecting a tab swaps the single adapter's data rather than switching to another
        // adapter.
        mViewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.text) {
                    tabTitles[0] -> courseAdapter?.setGoods(courseGoods)
                    tabTitles[1] -> courseAdapter?.setGoods(productGoods)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // Tied to viewLifecycleOwner, so it stops when the dialog's view is destroyed. A result
        // that is false or null shows the failure toast.
        activity?.freeVideoViewModel?.getDrawResultLiveData()?.observe(viewLifecycleOwner) {
            if (it == true) {
                ToastUtils.showText(activity, getString(StringResources.receive_coupon_success))
                selectedCoupon?.isJoined = true
                // A full refresh redraws the coupon row with the joined state.
                couponAdapter?.notifyDataSetChanged()
            } else {
                ToastUtils.showText(activity, getString(StringResources.receive_coupon_failed))
            }
        }
    }

    override fun onCouponClick(entity: CouponListEntity) {
        if (entity.isJoined) {
            // Coupons that are already joined only show a toast, and nothing is requested.
            ToastUtils.showText(activity, getString(StringResources.has_receive_coupon))
        } else {
            selectedCoupon = entity
            activity?.reportCourseStatus(entity.activityId)
            // The claim is already requested at this point, so missing logParams skips only the
            // logging.
            val logParams = activity?.logParams ?: return
            logParams["couponno"] = entity.activityId.toString()
            ActionStatistics.recordParams("click_listpage_coupon", activity?.commodityListPage
                    ?: "", logParams)
        }
    }

    override fun onCourseClick(entity: CourseGoodsEntity) {
        // Only course items open the detail dialog and are logged with their item number. Other
        // goods go to the mall product page without a log.
        if (entity.goodsType == GoodsType.COURSE) {
            activity?.showCourseGoodsDetailDialog(entity)
            val logParams = activity?.logParams ?: return
            logParams["itemno"] = entity.itemNo
            ActionStatistics.recordParams("click_listpage_course", activity?.commodityListPage
                    ?: "", logParams)
        } else {
            activity?.openMallProductDetail(entity)
        }
    }
}
