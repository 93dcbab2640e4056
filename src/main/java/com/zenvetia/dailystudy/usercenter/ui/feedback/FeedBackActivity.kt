/*
 * Takes feedback text from the user and posts it as a JSON object with a single content property,
 * reporting success, a non-20000 response code or a failure through toasts. The same screen holds
 * a hidden debug path: more than ten taps on the debug entry fill the test text with stored
 * account and device identifiers and open a dialog that saves a patch file path. Once that text
 * has content, more than five taps on it open OnlyForTestActivity. Both tap counters last as long
 * as the activity and are never reset, and onCreate must touch the binding, call the base
 * onCreate, then attach the listeners.
 */
package com.zenvetia.dailystudy.usercenter.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.ActivityFeedbackBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.OnlyForTestActivity

import device.OaidHelper

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import app.api.MainRetrofit as ApiProvider
import app.storage.AppCache
import app.storage.UserInfoCache

import app.util.AccountUtils
import app.util.FileUtils
import app.util.ToastUtils

import app.binding.ViewBindingProperty

class FeedBackActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no arguments from the
         * caller.
         */
        fun createIntent(mContext: Context): Intent {
            return Intent(mContext, FeedBackActivity::class.java)
        }
    }

    private val binding: ActivityFeedbackBinding by ViewBindingProperty(ActivityFeedbackBinding::class.java, this)
    /**
     * Counts taps on the debug entry; from the eleventh tap on, every tap repeats the debug output
     * and opens another dialog.
     */
    private var tapCount = 0
    /**
     * Counts only taps on the test text made while it had content.
     */
    private var testTapCount = 0

    private fun bindListeners() {
        binding.submitButton.setOnClickListener { onSubmitClick() }
        binding.debugEntry.setOnClickListener { onUserIdTap() }
        binding.testText.setOnClickListener { onTestTextTap() }
    }

    private fun onSubmitClick() {
        val content = binding.contentInput.text.toString()
        // Length counts untrimmed characters, so four characters such as "abcd" are rejected while
        // any five, spaces included, are submitted.
        if (content.length < 5) {
            ToastUtils.showText(this@FeedBackActivity, "输入内容字数过少")
        } else {
            submitContent(content)
        }
    }

    private fun onUserIdTap() {
        tapCount++
        if (tapCount > 10) {
            // Shows the user key as a toast and writes the identifiers into the test text, which
            // is also what lets the test-text counter start moving.
            ToastUtils.showText(this@FeedBackActivity, "userid:${AccountUtils.getUserKey(this@FeedBackActivity)}")
            binding.testText.text = """
userid:${UserInfoCache.userIdCompat.get()}
extUserId:${UserInfoCache.getExtUserIdStore().get()}
mallUserId:${UserInfoCache.mallUserId.get()}
deviceUUID:${AppCache.deviceUuid.get()}
phone:${UserInfoCache.phone.get()}
jointBrandId:${AppCache.jointMallBrandId.get()}
mallBrandId:${AppCache.apiMallBrandId.get()}
oaid:${OaidHelper.getOaid()}
pushkey:${AppCache.pushRegId.get()}
                    """.trimMargin()
            // Each qualifying tap builds and shows a new dialog.
            showPatchPathDialog()
        }
    }

    private fun onTestTextTap() {
        // Taps while the text is empty are not counted; the sixth counted tap and every later one
        // each start the test activity.
        if (binding.testText.text.isNotEmpty()) {
            testTapCount++
            if (testTapCount > 5) {
                startActivity(Intent(this, OnlyForTestActivity::class.java))
            }
        }
    }

    private fun submitContent(content: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("content", content)
        // The request runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            val workService = ApiProvider.create(MiniProgramShareHelper::class.java)
            // A thrown network or parse failure shows the submit-failed toast.
            kotlin.runCatching {
                val jsonObject = workService.submitFeedback(jsonObject)
                // Only code 20000 counts as success; any other code in a response that parses
                // reaches the server-error toast.
                if (jsonObject.code == 20000) {
                    ToastUtils.showText(this@FeedBackActivity, "提交成功")
                } else {
                    ToastUtils.showText(this@FeedBackActivity, "服务器异常")
                }
            }.onFailure {
                // runCatching also catches cancellation, such as the activity closing mid-request,
                // but that case shows no toast.
                if (it !is CancellationException) {
                    ToastUtils.showText(this@FeedBackActivity, "提交失败")
                }
            }
        }
    }

    private fun showPatchPathDialog() {
        val inputServer = EditText(this)
        inputServer.hint = "补丁文件名，必须以 \"_temp\" 结尾 ，例如 ：/data/**/path01_temp.jar"
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("补丁文件路径").setView(inputServer)
            .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        builder.setPositiveButton("确定") { _, _ ->
            val path = inputServer.text.toString()
            // An empty path or one naming no existing file shows an error and returns before
            // anything is stored; the dialog still closes.
            if (TextUtils.isEmpty(path) || !FileUtils.fileExists(path)) {
                ToastUtils.showError(this@FeedBackActivity, "补丁路径出现错误")
                return@setPositiveButton
            }
            // Only a path that passed the check above is handed to AccountUtils.
            AccountUtils.setCustomPatchPath(this@FeedBackActivity, path)
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // accessed before super.onCreate so the binding is created first
        binding
        super.onCreate(savedInstanceState)
        // Title and listeners are set after the base onCreate has run.
        setActionBarTitle("意见反馈")
        bindListeners()
    }
}
