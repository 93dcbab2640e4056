/*
 * Shows a full-screen card that shares one day's health record. The entity passed to newInstance
 * fills in the avatar, nickname, date, calorie figures and QR code, and a calorie progress view is
 * set from recommended, eaten and burned energy. Each of the three buttons captures the
 * clShareContent view as a bitmap when tapped. It then sends the bitmap to a WeChat chat or the
 * WeChat timeline, or passes it through shareWithPermission before saving. Permission prompts and
 * the dismissal after a save run on the UI thread.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.IntentUtil
import app.util.WeChatShare
import util.captureView
import app.storage.AppCache
import com.zenvetia.appblogic.databinding.DialogHealthyShareBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.dailystudy.usercenter.entity.HealthShareEntity
import kotlin.math.absoluteValue
import permissions.dispatcher.PermissionRequest
import app.ids.StyleIds

class HealthyShareDialog : DialogFragment() {
    /**
     * Passed with the app-settings intent that is launched from the permission-denied prompt.
     */
    private val requestCode = 1001
    private lateinit var mViewBinding: DialogHealthyShareBinding

    /**
     * Read lazily from the "bundleData" argument. If the argument is missing or holds another
     * type, an empty HealthShareEntity is used instead, so bindViews never gets null.
     */
    private val healthShareEntity by lazy {
        arguments?.getSerializable(
            "bundleData"
        ) as? HealthShareEntity ?: HealthShareEntity()
    }

    companion object {
        /**
         * Stores the entity under the same "bundleData" key that healthShareEntity reads, so the
         * data survives recreation of the fragment.
         */
        fun newInstance(bean: HealthShareEntity): HealthyShareDialog {
            val fragment = HealthyShareDialog()
            val bundle = Bundle()
            bundle.putSerializable("bundleData", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, StyleIds.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogHealthyShareBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // The safe call covers the case where no dialog exists for this fragment.
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun bindViews() {
        mViewBinding.tvAppSlogan.text = "我在${AppNameProvider.getAppName(requireContext())}app记录健康日常"

        mViewBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        mViewBinding.ivAvatar.setImageURI(healthShareEntity.avatar)
        mViewBinding.tvNickname.text = healthShareEntity.nickname
        mViewBinding.tvDate.text = healthShareEntity.date
        mViewBinding.ivQrCode.setImageURI(AppCache.appQrCode.get())
        // Null values count as 0 for the progress view only. The two labels below print the raw
        // fields.
        val recommendKcal = healthShareEntity.recommendKcal?.toInt() ?: 0
        val intakeKcal = healthShareEntity.eatKcal ?: 0
        val burnKcal = healthShareEntity.consume ?: 0
        bindCalorie(recommendKcal, intakeKcal, burnKcal)
        mViewBinding.tvEatKcal.text = healthShareEntity.eatKcal.toString()
        mViewBinding.tvConsume.text = healthShareEntity.consume.toString()

        mViewBinding.tvShareFriends.setOnClickListener {
            StatisticsHelper.trackEvent("click_heathrecord_share_friends", "natrtion_healthrecord_popup_page ")
            requireContext().let {
                // The capture happens at tap time, so the bitmap matches what is on screen at that
                // moment.
                val bitmap = mViewBinding.clShareContent.captureView()
                WeChatShare.shareImageToSession(it, bitmap)
            }
        }

        mViewBinding.tvShareTimeline.setOnClickListener {
            StatisticsHelper.trackEvent("click_healthrecord_share_friendcircle", "natrtion_healthrecord_popup_page ")
            requireContext().let {
                val bitmap = mViewBinding.clShareContent.captureView()
                WeChatShare.shareImageToTimeline(it, bitmap)
            }
        }

        mViewBinding.tvSavePicture.setOnClickListener {
            StatisticsHelper.trackEvent("click_healthrecord_share_savepicture", "natrtion_healthrecord_popup_page ")
            savePicture(mViewBinding.clShareContent.captureView())
        }
    }

    /**
     * 绑定卡路里
     */
    private fun bindCalorie(recommendKcal: Int, intakeKcal: Int, burnKcal: Int) {
        mViewBinding.calorieProgress.setDesString("推荐能量${recommendKcal}")
        mViewBinding.calorieProgress.setDesStringColor(Color.parseColor("#AAAAAA"))
        // Budget is recommended plus burned energy. For example, 1800 recommended, 200 burned and
        // 1500 eaten give a budget of 2000 and a difference of 500. That shows "还可摄入 500" with
        // progress 100 - 500*100/2000 = 75.
        val totalKcal = recommendKcal + burnKcal
        val different = totalKcal - intakeKcal
        if (different > 0) {
            mViewBinding.calorieProgress.setLimitString("还可摄入")
            mViewBinding.calorieProgress.setSurplusCalory(different.toString())
            mViewBinding.calorieProgress.setSurplusColor(Color.parseColor("#FD8B28"))
            mViewBinding.calorieProgress.setProgress(100 - different * 100f / totalKcal)
            return
        }
        // Reached only when intake is at least the budget. If nothing is recommended, the view
        // shows a prompt to calculate and a surplus of 0 in place of an overage.
        if (recommendKcal == 0) {
            mViewBinding.calorieProgress.setDesString("去计算 >")
            mViewBinding.calorieProgress.setDesStringColor(Color.parseColor("#FD8B28"))
            mViewBinding.calorieProgress.setProgress(0f)
            mViewBinding.calorieProgress.setLimitString("还可摄入")
            mViewBinding.calorieProgress.setSurplusCalory(0.absoluteValue.toString())
            mViewBinding.calorieProgress.setSurplusColor(Color.parseColor("#FD8B28"))
        } else {
            // For example, 1800 recommended, 0 burned and 2000 eaten give a difference of -200.
            // The bar is full and the view shows "多吃了 200" in red.
            mViewBinding.calorieProgress.setProgress(100f)
            mViewBinding.calorieProgress.setLimitString("多吃了")
            mViewBinding.calorieProgress.setSurplusCalory(different.absoluteValue.toString())
            mViewBinding.calorieProgress.setSurplusColor(Color.RED)
        }
    }

    /**
     * Saves on the calling thread. Only the dismissal is posted to the UI thread.
     */
    fun saveBitmap(finalPic: Bitmap?) {
        saveBitmapAndDismiss(finalPic)
    }

    /**
     * Posted to the UI thread so it can be called from any thread. Only the "确定" button continues
     * the request through proceed(). No listener is set here for "取消".
     */
    fun showStoragePermissionRationale(request: PermissionRequest) {
        requireActivity().runOnUiThread {
            MessageDialog.Builder(requireContext())
                .setTitle("请允许获取手机存储权限")
                .setMessage("我们需要获取存储空间，为您存储图片信息")
                .setMessageGravity(Gravity.START)
                .setNegativeText("确定")
                .setNegativeListener { request.proceed() }
                .setPositiveText("取消")
                .create()
                .show()
        }
    }

    /**
     * The "确定" button opens this app's settings page, using requestCode, so the user can grant
     * storage access by hand.
     */
    fun showSavePermissionDenied() {
        requireActivity().runOnUiThread {
            MessageDialog.Builder(requireContext())
                .setTitle("请允许获取手机存储权限")
                .setMessage("由于${AppNameProvider.getAppName(requireContext())}无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
                .setMessageGravity(Gravity.START)
                .setNegativeText("确定")
                .setNegativeListener { startActivityForResult(IntentUtil.createAppSettingsIntent(requireContext()), requestCode) }
                .setPositiveText("取消")
                .create()
                .show()
        }
    }

    /**
     * The dismissal uses dismissAllowingStateLoss, so it still goes through if state has already
     * been saved.
     */
    private fun saveBitmapAndDismiss(bitmap: Bitmap?) {
        ImageUtils.saveBitmap(requireContext(), bitmap)
        requireActivity().runOnUiThread {
            dismissAllowingStateLoss()
        }
    }

    fun savePicture(bitmap: Bitmap?) {
        // Goes through the storage permission check before saving.
        shareWithPermission(bitmap)
    }

    /**
     * After the framework's handling, passes the request code and grant results to the
     * two-argument overload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
