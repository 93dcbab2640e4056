/*
 * Fetches share data for a class, video and task and exposes the results as LiveData. It also
 * sends web-page shares through WeChatShare. Both loaders send the same parameters, with null ids
 * replaced by 0, and parse the response's "data" field into BFWeChatInfoBean. loadShareImage
 * publishes only the bean's shareImgUrl, while loadShareInfo publishes the whole bean. Only
 * responses with code 20000 update a value; errors and other codes leave the previous value in
 * place.
 */
package com.zenvetia.bf.vm

import android.app.Application
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ids.DrawableRes as BfDrawables
import callback.JsonCallback
import com.zenvetia.bf.entity.BFWeChatInfoBean
import com.zenvetia.core.net.ApiHost
import okhttp3.Call
import org.json.JSONObject
import http.HttpRequest
import app.util.AccountUtils
import app.util.JsonUtils
import app.util.WeChatShare

class BFHomeViewModel(private val app: Application) :
    AndroidViewModel(app) {

    /**
     * This is filled by loadShareInfo and keeps its last value until a later successful response
     * replaces it.
     */
    val weChatInfo = MutableLiveData<BFWeChatInfoBean>()
    /**
     * This is filled by loadShareImage from the shareImgUrl of the parsed bean.
     */
    val shareImgUrl = MutableLiveData<String>()

    fun loadShareImage(classId: String?, videoId: Int?, taskDetailId: Int?) {

        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/stApi/sartreApp/miniApp/getShareImg")
            .addParam("classId", classId ?: 0)
            .addParam("videoId", videoId ?: 0)
            .addParam("taskDetailId", taskDetailId ?: 0)
            .addParam("userId", AccountUtils.getUserId(app))
            .addParam("shareMiniApp", "DAILY_STUDY")
            .addParam("sourceCode", "eduApp")
            .build()
            .execute(object : JsonCallback() {

                // Failures are ignored, so shareImgUrl keeps its previous value.
                override fun onError(call: Call?, exception: Exception?, id: Int) {
                    // 请求失败，不做处理
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    // 赋值
                    val code = json?.optInt("code")
                    // code is null only when json is null. optInt returns 0 for a missing "code",
                    // so a missing code is also rejected by the != 20000 test.
                    if (json == null || code == null || code != 20000) {
                        return
                    }
                    val data = json.optString("data")
                    // This sets value directly rather than posting it, which LiveData allows only
                    // on the main thread.
                    shareImgUrl.value = JsonUtils.fromJson2(data, BFWeChatInfoBean::class.java)
                        .shareImgUrl
                }
            })
    }

    fun loadShareInfo(classId: String?, videoId: Int?, taskDetailId: Int?) {

        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/stApi/sartreApp/miniApp/getShareInfo")
            .addParam("classId", classId ?: 0)
            .addParam("videoId", videoId ?: 0)
            .addParam("taskDetailId", taskDetailId ?: 0)
            .addParam("userId", AccountUtils.getUserId(app))
            .addParam("shareMiniApp", "DAILY_STUDY")
            .addParam("sourceCode", "eduApp")
            .build()
            .execute(object : JsonCallback() {

                override fun onError(call: Call?, exception: Exception?, id: Int) {
                    // 请求失败，不做处理
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    // 赋值
                    val code = json?.optInt("code")
                    // This uses the same acceptance rule as loadShareImage: a non-null body whose
                    // code is exactly 20000.
                    if (json == null || code == null || code != 20000) {
                        return
                    }
                    val data = json.optString("data")
                    // The whole parsed bean is published, so observers get every share field at
                    // once.
                    weChatInfo.value = JsonUtils.fromJson2(data, BFWeChatInfoBean::class.java)
                }
            })
    }

    fun shareToWeChat(title: String?, link: String?, description: String?, bitmap: Bitmap?, scene: Int) {

        // A null or empty title falls back to a fixed default title, and the link below falls back
        // the same way.
        val shareTitle = if (title.isNullOrEmpty()) "一起免费解锁【专业】-【科目】题库，就靠你啦！" else title
        val shareLink = if (link.isNullOrEmpty()) "http://www.edu-share.example/" else link
        // The default icon is loaded even when a bitmap is given; it is only used as the fallback
        // image.
        val drawable = ResourcesCompat.getDrawable(
            app.resources, BfDrawables.bf_free_unlock_share_icon, null
        )
        // A bitmap supplied by the caller takes precedence over the bundled icon.
        val shareBitmap = bitmap ?: WeChatShare.drawableToBitmap(drawable)
        WeChatShare.sendWebpage(app, shareTitle, description, shareLink, shareBitmap, scene)
    }
}
