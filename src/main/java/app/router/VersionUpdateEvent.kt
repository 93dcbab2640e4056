/*
 * Checks the server for a newer app version and offers it to the user in a dialog. checkNewVersion
 * sends the installed version name, the SDK level and a fixed channel code, builds a
 * VersionUpdateEvent from the JSON answer and hands it to the caller's callback. handleUpdate
 * takes that event and shows a dialog unless needUpdate is 2. Nothing is kept between checks; the
 * event is the only thing passed from one step to the next.
 */
package app.router

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.config.ApiConfig
import app.ids.StringResources
import callback.JsonCallback2
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject

/**
 * The server's answer to the version check. needUpdate 2 means the installed version is the
 * latest; any other value offers versionName, to be fetched from downloadUrl.
 */
class VersionUpdateEvent(
    val needUpdate: Int,
    val versionName: String,
    val downloadUrl: String,
    val description: String
) {
    companion object {
        /**
         * Fallback version text, used when the package reports no versionName and when the answer
         * has no versionName field.
         */
        private const val APP_VERSION = "4.3.0"

        /**
         * Reads this app's own package entry; a null versionName becomes APP_VERSION, so "4.3.0"
         * is sent.
         */
        private fun installedVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: APP_VERSION

        /** Asks the server for the newest version; the callback runs only on an answer. */
        @JvmStatic
        fun checkNewVersion(context: Context, callback: (VersionUpdateEvent) -> Unit) {
            HttpRequest.getInstance()
                .url(ApiConfig.baseUrl + "/mobile_uc/version/checkNewVersion.action")
                .addParam("appVersion", installedVersion(context))
                .addParam("osVersion", "Android-" + Build.VERSION.SDK_INT)
                .addParam("channelCode", "CS_APP_ANDROID")
                .build()
                .execute(object : JsonCallback2() {
                    // A failed request is dropped here: the callback never runs, so the caller
                    // gets no event and no dialog appears.
                    override fun onError(call: Call, e: Exception, id: Int) {
                    }

                    override fun onResponse(response: JSONObject, id: Int) {
                        // Missing fields take defaults: an empty answer {} gives needUpdate 2,
                        // versionName "4.3.0" and empty address and description, which
                        // handleUpdate treats as up to date.
                        callback(
                            VersionUpdateEvent(
                                response.optInt("needUpdate", 2),
                                response.optString("versionName", APP_VERSION),
                                response.optString("downloadUrl"),
                                response.optString("description")
                            )
                        )
                    }
                })
        }

        /** Offers the update in a dialog; "update" opens the download address. */
        @JvmStatic
        fun handleUpdate(context: Context, info: VersionUpdateEvent?) {
            // A null event or needUpdate 2 shows nothing; any other value, e.g. 1 or 0, shows the
            // dialog.
            if (info == null || info.needUpdate == 2) return
            // An empty description is replaced by the update_tips text formatted with versionName.
            AlertDialog.Builder(context)
                .setTitle(StringResources.update_dialog_title)
                .setMessage(info.description.ifEmpty { context.getString(StringResources.update_tips, info.versionName) })
                .setPositiveButton(StringResources.update_button) { _, _ ->
                    if (info.downloadUrl.isNotEmpty()) {
                        // Hands the address to whatever app handles ACTION_VIEW for it; with an
                        // empty address the button only closes the dialog.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)))
                    }
                }
                .setNegativeButton(StringResources.cancel, null)
                .show()
        }
    }
}
