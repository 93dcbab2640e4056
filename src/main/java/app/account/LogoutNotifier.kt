package app.account

import android.content.Context
import android.util.Log
import app.util.AccountUtils
import callback.StringCallback
import com.zenvetia.core.net.ApiEndpoints
import http.HttpRequest
import okhttp3.Call

/**
 * Tells the server that this user signed out. Fire and forget: the outcome is only logged.
 */
object LogoutNotifier {
    private const val TAG = "LogoutNotifier"

    fun notifyLogout(context: Context) {
        // Read now, before the caller clears the account.
        val userId = AccountUtils.getUserKey(context)
        HttpRequest.getInstance()
            .url(ApiEndpoints.loginoutInRefactorUrl)
            .post()
            .addHeaders(context)
            .addParam("userId", userId)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    Log.w(TAG, "logout notice failed", e)
                }

                override fun onResponse(response: String, id: Int) {
                    Log.i(TAG, "logout notice sent")
                }
            })
    }
}
