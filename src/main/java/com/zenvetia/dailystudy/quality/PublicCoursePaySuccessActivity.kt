/*
 * Shows the result screen after a course purchase or activation, choosing its title, description
 * and action button from the integer type passed in the launch intent. The type and an order
 * number come in through the intent extras that start() writes. onCreate binds the views, wires
 * the button and an observer on the view model's teacher QR code, and then asks the view model to
 * load that QR code for the order. The button either opens the home screen on its learn tab or
 * shows the add-teacher dialog. The dialog also opens on its own as soon as a non-null QR code
 * arrives.
 */
package com.zenvetia.dailystudy.quality

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.appblogic.databinding.ActivityPublicCoursePaySucessBinding
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import com.zenvetia.dailystudy.learn.vm.PaySuccessViewModel
import home.HomeTab
import app.util.addDialogFragment
import app.binding.ViewBindingProperty

/**
 * 支付成功页面
 */
class PublicCoursePaySuccessActivity: BaseActivity() {

    /**
     * Kept so a second request does not stack another dialog while this one is still showing.
     */
    private var teacherDialog: FreeAddTeacherDialog? = null
    private val viewBindingDelegate = ViewBindingProperty(ActivityPublicCoursePaySucessBinding::class.java, this)
    val mViewBinding: ActivityPublicCoursePaySucessBinding by viewBindingDelegate

    /**
     * viewModel
     */
    private val paySuccessViewModel: PaySuccessViewModel by lazy {
        ViewModelProvider(this)[PaySuccessViewModel::class.java]
    }

    /**
     * 跳转数据
     */
    val bundleData: Int by lazy {
        // Defaults to 0 when the extra is missing, which matches none of the three types, so
        // initViews takes the else texts and the button click does nothing.
        intent.getIntExtra("bundleData", 0)
    }

    val orderNo: String by lazy {
        // Falls back to an empty string when the extra is absent, and that empty value is still
        // passed to loadTeacherQrCode.
        intent.getStringExtra("bundleDataExt") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 提前获取 ViewBinding
        mViewBinding
        initViews()
        // Runs after initViews, so the QR code observer is already registered when the load
        // starts.
        loadTeacherQrCode()
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        // Types 2 and 3 share the purchase texts; type 1 and any unknown value get the activation
        // texts.
        if (bundleData == TYPE_CONTACT_TEACHER || bundleData == TYPE_GO_COURSE) {
            mViewBinding.tvTitle.text = "购买成功"
            mViewBinding.tvDesc.text = "您可在【学习】页面查看已购课程"
        } else {
            mViewBinding.tvTitle.text = "课程开通成功"
            mViewBinding.tvDesc.text = "尊敬的【理财】会员，您当前可免费观看本系\n请在【学习】-【公开课】内观看本课程"
        }
        // Only type 2 gets the contact label; for example type 3 shows the watch-course label and
        // navigates home when tapped.
        mViewBinding.btnAction.text = if (bundleData == TYPE_CONTACT_TEACHER) "联系老师" else "去看课"

        mViewBinding.btnAction.setOnClickListener {
            when (bundleData) {
                TYPE_GO_LEARN -> {
                    navigateToHome()
                }

                TYPE_CONTACT_TEACHER -> {
                    showFreeAddTeacherDialog()
                }

                TYPE_GO_COURSE -> {
                    navigateToHome()
                }
            }
        }
        // A non-null QR code shows the dialog without any tap, so for type 2 the button is mainly
        // a way to reopen it after it is closed.
        paySuccessViewModel.teacherQrCode.observe(this) {
            if (it != null) {
                showFreeAddTeacherDialog()
            }
        }
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun showFreeAddTeacherDialog() {
        // Returns early only while the previous dialog is still showing; once it is dismissed, a
        // fresh instance is created.
        if (teacherDialog?.let { DialogUtils.isShowing(it) } == true) return
        teacherDialog = FreeAddTeacherDialog()
        teacherDialog?.let {
            // Reads the current QR code value, so if this runs before loading finishes, both
            // arguments are null.
            val bundle = bundleOf(
                "bundleData" to paySuccessViewModel.teacherQrCode.value?.wxChatId,
                "bundleDataExt" to paySuccessViewModel.teacherQrCode.value?.wxChatCode
            )
            it.arguments = bundle
            it.addDialogFragment(supportFragmentManager)
        }
    }

    /**
     * Starts HomeActivity without finishing this screen, so back navigation can return here.
     */
    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        val bundle = bundleOf(
            "isSwitchTab" to true,
            "targetIndex" to HomeTab.LEARN.ordinal,
            "learnType" to 2
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun loadTeacherQrCode() {
        paySuccessViewModel.loadTeacherQrCode(orderNo)
    }

    companion object {

        /**
         * 1：开通成功，跳转到学习页
         * 2：购买成功，联系老师
         * 3：购买成功，跳转到学习页
         */
        private val TYPE_GO_LEARN = 1
        private val TYPE_CONTACT_TEACHER = 2
        private val TYPE_GO_COURSE = 3

        /**
         * Public getters that let callers pass a valid type to start() while the constants stay
         * private.
         */
        fun getTypeGoLearn(): Int = TYPE_GO_LEARN
        fun getTypeContactTeacher(): Int = TYPE_CONTACT_TEACHER
        fun getTypeGoCourse(): Int = TYPE_GO_COURSE

        /**
         * The extra keys written here must match the ones that bundleData and orderNo read.
         */
        fun start(context: Context, bundleData: Int, orderNo: String) {
            val starter = Intent(context, PublicCoursePaySuccessActivity::class.java)
            starter.putExtra("bundleData", bundleData)
            starter.putExtra("bundleDataExt", orderNo)
            context.startActivity(starter)
        }
    }
}
