/*
 * Shows a toast saying whether a feedback submission succeeded, judged by the response's rs field
 * being 1; a request error counts as failure.
 */
package com.zenvetia.course.ui.video

import android.app.Application
import callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject
import app.util.ToastUtils

internal class FeedbackCallback(private val application: Application) : JsonCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.showText(application, "反馈失败")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        // A null body returns early, so no toast is shown at all.
        if (response == null) {
            return
        }

        val rs = response.optInt("rs")
        if (rs == 1) {
            ToastUtils.showText(application, "反馈成功")
        } else {
            ToastUtils.showText(application, "反馈失败")
        }
    }
}
