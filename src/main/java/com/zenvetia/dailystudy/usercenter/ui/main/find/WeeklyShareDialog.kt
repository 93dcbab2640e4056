/*
 * Builds a full-screen weekly health report dialog and lets the user share it as an image or save
 * it to the gallery. The report data arrives as a serialized entity in the fragment arguments and
 * is read lazily as shareEntity. After the view is inflated, bindViews hides each module whose
 * data is null, and the per-module binders fill in the text and trend arrows. Each share or save
 * button captures the shareContent view as a bitmap at the moment of the click. The
 * storage-permission prompts marshal onto the UI thread, so they can be called from any thread.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.zenvetia.appblogic.databinding.DialogNutritionWeeklyShareBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.dailystudy.usercenter.entity.WeeklyShareEntity
import permissions.dispatcher.PermissionRequest
import res.R
import app.ids.StyleIds
import app.storage.AppCache
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.IntentUtil
import util.captureView
import app.util.WeChatShare

class WeeklyShareDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogNutritionWeeklyShareBinding
    /**
     * Passed with the app-settings intent that opens when the user confirms the storage-permission
     * explanation.
     */
    private val requestCode = 1001

    /**
     * The arguments are read on first access, after newInstance has attached them. If they are
     * missing or hold another type, an empty entity is used instead of failing.
     */
    private val entityLazy = lazy {
        arguments?.getSerializable("bundleData") as? WeeklyShareEntity ?: WeeklyShareEntity()
    }
    private val shareEntity by entityLazy

    companion object {
        /**
         * The entity goes into the arguments bundle rather than a field, so it survives fragment
         * recreation.
         */
        fun newInstance(bean: WeeklyShareEntity): WeeklyShareDialog {
            val dialog = WeeklyShareDialog()
            val bundle = Bundle()
            bundle.putSerializable("bundleData", bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun bindWaterData() {
        mViewBinding.waterLayout.tvTitle.text = "喝水"
        mViewBinding.waterLayout.tvUnit.text = "单位：ml"
        mViewBinding.waterLayout.tvTotalValue.text = shareEntity.waterModule?.totalValue.toString()
        mViewBinding.waterLayout.tvTotalLabel.text = "总喝水量"
        mViewBinding.waterLayout.tvAverageValue.text = shareEntity.waterModule?.averageValue.toString()
        mViewBinding.waterLayout.tvAverageLabel.text = "平均饮水量"
        // The water card shows only total and average, so the burns row is hidden.
        mViewBinding.waterLayout.tvBurnsValue.visibility = View.GONE
        mViewBinding.waterLayout.tvBurnsLabel.visibility = View.GONE
    }


    private fun bindWeightData() {
        mViewBinding.weightLayout.tvTitle.text = "体重"
        mViewBinding.weightLayout.tvUnit.text = "单位：kg"
        mViewBinding.weightLayout.tvInitValue.text = shareEntity.weightModule?.initValue.toString()
        mViewBinding.weightLayout.tvEndValue.text = shareEntity.weightModule?.endValue.toString()
        // The start value minus the end value gives the trend; a positive result means a drop. For
        // example, 70.0 to 68.5 gives 1.5 and the down arrow. A null module gives 0.0 on both
        // sides and the same arrow, but bindViews has already hidden the layout.
        val value = (shareEntity.weightModule?.initValue ?: 0.0) - (shareEntity.weightModule?.endValue ?: 0.0)
        mViewBinding.weightLayout.ivTrend.setImageResource(
            if (value > 0) {
                R.drawable.nutrition_weekly_arrow_down
            } else if (value == 0.0) {
                R.drawable.nutrition_weekly_arrow_same
            } else {
                R.drawable.nutrition_weekly_arrow_up
            }
        )
    }

    private fun canScroll(): Boolean {
        // The scroll view's first child is its whole content. Its measured height is only valid
        // after layout, which is why bindViews calls this inside post.
        val scrollerViewHeight = DensityUtils.dpToPx(requireContext(), 470f)
        val contentHeight = mViewBinding.scrollView.getChildAt(0).height
        return contentHeight > scrollerViewHeight
    }

    private fun bindBmiData() {
        mViewBinding.bmiLayout.tvTitle.text = "BMI"
        mViewBinding.bmiLayout.tvUnit.visibility = View.GONE
        mViewBinding.bmiLayout.tvInitValue.text = shareEntity.bmiModule?.initValue.toString()
        mViewBinding.bmiLayout.tvEndValue.text = shareEntity.bmiModule?.endValue.toString()
        // Follows the same rule as weight: a start of 22.0 and an end of 22.5 gives -0.5 and the
        // up arrow.
        val value = (shareEntity.bmiModule?.initValue ?: 0.0) - (shareEntity.bmiModule?.endValue ?: 0.0)
        mViewBinding.bmiLayout.ivTrend.setImageResource(
            if (value > 0) {
                R.drawable.nutrition_weekly_arrow_down
            } else if (value == 0.0) {
                R.drawable.nutrition_weekly_arrow_same
            } else {
                R.drawable.nutrition_weekly_arrow_up
            }
        )
    }

    private fun bindDefecateData() {
        mViewBinding.defecateLayout.tvTitle.text = "排便"
        // Only the total count is shown, so the unit, average and burns fields are all hidden.
        mViewBinding.defecateLayout.tvUnit.visibility = View.GONE
        mViewBinding.defecateLayout.tvTotalValue.text = shareEntity.defecateModule?.totalValue.toString()
        mViewBinding.defecateLayout.tvTotalLabel.text = "总排便次数"
        mViewBinding.defecateLayout.tvAverageValue.visibility = View.GONE
        mViewBinding.defecateLayout.tvBurnsValue.visibility = View.GONE
        mViewBinding.defecateLayout.tvBurnsLabel.visibility = View.GONE
        mViewBinding.defecateLayout.tvAverageLabel.visibility = View.GONE
    }

    private fun bindKcalData() {
        mViewBinding.kcalLayout.tvTitle.text = "热量"
        mViewBinding.kcalLayout.tvUnit.text = "单位：千卡"
        // Unlike the other cards, all three values stay visible and no label text or visibility is
        // changed here.
        mViewBinding.kcalLayout.tvTotalValue.text = shareEntity.kcalModule?.totalValue.toString()
        mViewBinding.kcalLayout.tvAverageValue.text = shareEntity.kcalModule?.averageValue.toString()
        mViewBinding.kcalLayout.tvBurnsValue.text = shareEntity.kcalModule?.burnsUpValue.toString()
    }


    private fun bindViews() {
        mViewBinding.tvHealthTitle.text = "${AppNameProvider.getAppName(requireContext())} 健康数据"
        mViewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mViewBinding.ivAvatar.setImageURI(shareEntity.avatar)
        mViewBinding.tvWeeklyTitle.text = "${shareEntity.nickname}的健康周报"
        mViewBinding.tvDateRange.text = shareEntity.dateRange
        // The QR code comes from a shared app cache value, not from the report entity.
        mViewBinding.ivQrCode.setImageURI(AppCache.appQrCode.value)
        // 具体的健康数据 没有则隐藏
        mViewBinding.weightLayout.root.visibility = if (shareEntity.weightModule == null) View.GONE else View.VISIBLE
        mViewBinding.bmiLayout.root.visibility = if (shareEntity.bmiModule == null) View.GONE else View.VISIBLE
        mViewBinding.kcalLayout.root.visibility = if (shareEntity.kcalModule == null) View.GONE else View.VISIBLE
        mViewBinding.waterLayout.root.visibility = if (shareEntity.waterModule == null) View.GONE else View.VISIBLE
        mViewBinding.defecateLayout.root.visibility = if (shareEntity.defecateModule == null) View.GONE else View.VISIBLE

        // Posted so the check runs after the visibility changes above have been laid out.
        // Otherwise the content height would not be measured yet.
        mViewBinding.scrollView.post {
            if (canScroll()) {
                mViewBinding.scrollHint.visibility = View.VISIBLE
            } else {
                mViewBinding.scrollHint.visibility = View.GONE
            }
        }

        mViewBinding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > oldScrollY) {
                mViewBinding.scrollHint.visibility = View.GONE
            }
        }
        mViewBinding.btnShareFriend.setOnClickListener {
            StatisticsHelper.trackEvent("click_weekly_share_friend", "natrtion_healthrecord_weekly_popup_page ")
            // The share content is captured fresh on each click, so the image matches what is on
            // screen at that moment.
            WeChatShare.shareImageToSession(requireContext(), mViewBinding.shareContent.captureView())
        }
        mViewBinding.btnShareMoments.setOnClickListener {
            StatisticsHelper.trackEvent("click_weekly_share_friendcircle", "natrtion_healthrecord_weekly_popup_page ")
            WeChatShare.shareImageToTimeline(requireContext(), mViewBinding.shareContent.captureView())
        }
        mViewBinding.btnSavePicture.setOnClickListener {
            StatisticsHelper.trackEvent("click_weekly_share_savepicture", "natrtion_healthrecord_weekly_popup_page ")
            savePicture(mViewBinding.shareContent.captureView())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the no-title full-screen style
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.DialogFullScreen);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mViewBinding = DialogNutritionWeeklyShareBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    fun savePicture(bitmap: Bitmap?) {
        // Hands the bitmap to shareWithPermission rather than saving directly.
        shareWithPermission(bitmap)
    }

    fun promptStoragePermission() {
        // Wrapped in runOnUiThread so it can be called from a non-main thread.
        requireActivity().runOnUiThread {
            val dialog = MessageDialog.Builder(requireContext())
                .setTitle ( "请允许获取手机存储权限" )
                .setMessage("由于${AppNameProvider.getAppName(requireContext())}无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
                .setMessageGravity(Gravity.START)
                .setNegativeText("确定")
                .setNegativeListener {
                    // The button labelled "确定" opens this app's system settings so storage
                    // permission can be granted by hand. The "取消" button has no listener set here.
                    startActivityForResult(IntentUtil.createAppSettingsIntent(requireContext()), requestCode)
                }
                .setPositiveText("取消")
                .create()
            dialog.show()
        }
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap?) {
        // The gallery write runs on the caller's thread; only the dismiss is moved to the UI
        // thread.
        ImageUtils.saveToGallery(requireContext(), bitmap)
        requireActivity().runOnUiThread {
            dismissAllowingStateLoss()
        }
    }

    fun requestStoragePermission(request: PermissionRequest) {
        requireActivity().runOnUiThread {
            val dialog = MessageDialog.Builder(requireContext())
                .setTitle ( "请允许获取手机存储权限" )
                .setMessage("我们需要获取存储空间，为您存储图片信息")
                .setMessageGravity(Gravity.START)
                .setNegativeText("确定")
                .setNegativeListener {
                    // proceed() tells the PermissionsDispatcher request to go on and show the
                    // system permission dialog.
                    request.proceed()
                }
                .setPositiveText("取消")
                .create()
            dialog.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to a two-argument overload with only the request code and grant results.
        onRequestPermissionsResult(requestCode, grantResults)
    }



    fun saveBitmap(bitmap: Bitmap?) {
        saveBitmapToAlbum ( bitmap )
    }

    /**
     * bindViews runs first, so module visibility is set before the binders fill in content. The
     * scroll-hint check posted inside it runs after this whole sequence.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        bindWeightData()
        bindBmiData()
        bindKcalData()
        bindWaterData()
        bindDefecateData()
        dialog?.setCanceledOnTouchOutside(true)
    }
}
