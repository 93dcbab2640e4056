/*
 * Uploads two image files, then files an appeal using the links the server returns, and reports
 * the outcome to the host activity. uploadPictures shows the loading indicator. On a good upload
 * it hands both URLs to submitAppeal, which hides the indicator when its own request ends; every
 * failure path before that hides it too. Results reach the activity only when it implements
 * AppealListener, and are dropped otherwise.
 */
package account.appeal

import callback.JsonArrayCallback
import callback.JsonCallback
import com.zenvetia.core.greendao.entity.ImageLinkEntity
import com.zenvetia.core.net.ApiEndpoints
import com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity
import http.HttpRequest
import java.io.File
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class AppealSubmitter(private val activity: SubmitAppealActivity) {

  /**
   * Stays null unless the activity implements AppealListener; every callback goes through a safe
   * call, so results are then skipped without notice.
   */
  private var listener: AppealListener? = null

  init {
    if (activity is AppealListener) {
      listener = activity as AppealListener
    }
  }

  fun uploadPictures(oldMobile: String, frontFile: File, backFile: File) {
    activity.showLoading()
    // Both files are sent under the same part name "data"; each timeout is 5 * 60 * 1000 = 300000
    // ms, that is five minutes.
    HttpRequest.getInstance().post()
        .url(ApiEndpoints.uploadFileUrl)
        .addFile("data", "picture", frontFile)
        .addFile("data", "picture", backFile)
        .build().connTimeOut(5 * 60 * 1000L)
        .readTimeOut(5 * 60 * 1000L).writeTimeOut(5 * 60 * 1000L)
        .execute(object : JsonArrayCallback() {
          override fun onError(call: Call, e: Exception, i: Int) {
            activity.hideLoading()
            listener?.onUploadFailed()
          }

          override fun onResponse(array: JSONArray?, i: Int) {
            if (array == null) {
              activity.hideLoading()
              listener?.onUploadFailed()
              return
            }

            val urls = ImageLinkEntity.parseJsonArray(array)
            // Anything other than exactly two parsed links, including a null result, is treated as
            // a failed upload.
            if (urls == null || urls.size != 2) {
              activity.hideLoading()
              listener?.onUploadFailed()
              return
            }

            // Position 0 becomes the front URL and position 1 the back URL; a missing entry or
            // link fails the upload.
            val frontUrl: String? = urls[0]?.linkUrl
            val backUrl: String? = urls[1]?.linkUrl
            if (frontUrl == null || backUrl == null) {
              activity.hideLoading()
              listener?.onUploadFailed()
            } else {
              // The loading indicator stays visible here and is hidden by submitAppeal's
              // callbacks.
              submitAppeal(oldMobile, frontUrl, backUrl)
            }
          }
        })
  }

  /**
   * Hides the loading indicator on every outcome but never shows it itself; on the upload path it
   * was shown by uploadPictures.
   */
  fun submitAppeal(oldMobile: String, frontImageUrl: String, backImageUrl: String) {
    HttpRequest.getInstance().post()
        .url("safetyAuth/submitAppeal")
        .addParam("oldMobile", oldMobile)
        .addParam("userImageUrl0", frontImageUrl)
        .addParam("userImageUrl1", backImageUrl)
        .build().execute(object : JsonCallback() {
          override fun onError(call: Call, e: Exception, i: Int) {
            activity.hideLoading()
            listener?.onAppealFailed()
          }

          override fun onResponse(json: JSONObject?, i: Int) {
            activity.hideLoading()
            if (json == null) {
              listener?.onAppealFailed()
              return
            }

            // optInt returns 0 when "rs" is absent or can't be read as a number, so only a value
            // of 1 counts as success.
            if (json.optInt("rs") == 1) {
              listener?.onAppealSucceeded()
            } else {
              listener?.onAppealFailed()
            }
          }
        })
  }

  interface AppealListener {
    fun onUploadFailed()

    fun onAppealSucceeded()

    fun onAppealFailed()
  }
}
