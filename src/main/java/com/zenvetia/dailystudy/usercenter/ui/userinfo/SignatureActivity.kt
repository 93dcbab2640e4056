/*
 * Edits the user's signature. The input field is focused with the keyboard shown and prefilled
 * from UserInfoCache, and a watcher caps its length and updates the remaining-count label. On save
 * the text must be non-empty and pass the per-character check, then it is posted through
 * HttpRequest. SaveSignatureCallback caches the signature and finishes the activity on success.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util.AccountUtils
import app.storage.UserInfoCache
import com.zenvetia.appblogic.databinding.ActivitySignatureBinding
import com.zenvetia.core.ui.base.BaseActivity
import app.binding.ViewBindingProperty
import http.HttpRequest
import app.util.ToastUtils

class SignatureActivity : BaseActivity() {
    private val viewBindingProperty = ViewBindingProperty(ActivitySignatureBinding::class.java,this)
    val mViewBinding: ActivitySignatureBinding by viewBindingProperty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bare read calls the delegate's getter before initViews reaches the views.
        mViewBinding
        initViews()
    }

    private fun initViews() {
        mViewBinding.etSignature.isFocusableInTouchMode = true
        mViewBinding.etSignature.requestFocus()
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(mViewBinding.etSignature, InputMethodManager.SHOW_IMPLICIT)
        mViewBinding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Signatures are limited to 30 characters; the counter shows how many remain.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 30) {
                    // setText runs this watcher again with the 30-character text. That pass takes
                    // the else branch and shows 30 - 30 = 0.
                    mViewBinding.etSignature.setText(
                        s.subSequence(
                            0,
                            30
                        )
                    )
                    mViewBinding.tvRemainCount.setText("0")
                } else {
                    mViewBinding.tvRemainCount.setText((30 - s.length).toString())
                }
            }
        })
        // Setting the cached text also fires the watcher, so the counter is right on first
        // display. The cursor is then moved to the end.
        val signature =
            UserInfoCache.signature.get()

        mViewBinding.etSignature.setText(signature)
        val tempText = mViewBinding.etSignature.text.toString()
        mViewBinding.etSignature.setSelection(tempText.length)

        // Empty text or any rejected character stops the save with a toast, before any request is
        // made.
        mViewBinding.btnSave.setOnClickListener { v: View? ->
            val text = mViewBinding.etSignature.text.toString()
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showText(
                    this,
                    "输入个性签名才可以保存哟~"
                )
                return@setOnClickListener
            }
            if (containsEmoji(text)) {
                ToastUtils.showText(
                    this,
                    "输入的内容不能包含表情~"
                )
                return@setOnClickListener
            }
            saveSignature(text)
        }
        mViewBinding.btnBack.setOnClickListener { v: View? -> finish() }
    }

    /**
     * Only userId and signature carry values; the other profile fields are sent as null.
     */
    private fun saveSignature(text: String) {
        HttpRequest.getInstance().url(
            "mobile_um/userManage/userInfoManage.action"
        ).addParam("userId", AccountUtils.getUserKey(this))
            .addParam("nickName", null)
            .addParam("sex", null).addParam("birthday", null).addParam("signature", text)
            .addParam("address", null)
            .addHeader(
                "specifyVersion",
                "4.3.0"
            ).build().execute(SaveSignatureCallback(this, this, text))
    }

    /**
     * Loops over UTF-16 chars, not code points. For example, an emoji above U+FFFF arrives as a
     * surrogate pair in 0xD800–0xDFFF, and the first half fails isAllowedChar, so the result is
     * true.
     */
    fun containsEmoji(source: String): Boolean {
        for (codePoint in source) {
            if (!isAllowedChar(codePoint)) {
                return true
            }
        }
        return false
    }

    // Characters outside the valid XML character ranges (such as surrogate halves of emoji) are rejected.
    private fun isAllowedChar(ch: Char): Boolean {
        return (ch.code == 0x0 || ch.code == 0x9 || ch.code == 0x20 || ch.code == 0xA || ch.code == 0xD) || (ch.code >= 0x20 && ch.code <= 0xD7FF) || (ch.code >= 0xE000 && ch.code <= 0xFFFD) || (ch.code >= 0x10000 && ch.code <= 0x10FFFF)
    }
}
