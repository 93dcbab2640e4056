/*
 * Receives the reply to SignatureActivity's save request. An error toasts the exception message. A
 * non-null JSON reply caches the new signature, shows a success toast and closes the activity,
 * while a null reply does nothing.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.content.Context
import app.storage.UserInfoCache
import app.util.ToastUtils
import callback.JsonCallback2
import okhttp3.Call
import org.json.JSONObject

class SaveSignatureCallback(
    private val context: Context,
    private val activity: SignatureActivity,
    private val signature: String
) : JsonCallback2() {

    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.showText(context, e.message)
    }

    override fun onResponse(o: JSONObject?, id: Int) {
        if (o == null) {
            return
        }
        UserInfoCache.signature.set(signature)
        ToastUtils.showText(activity, "保存成功")
        activity.finish()
    }
}
