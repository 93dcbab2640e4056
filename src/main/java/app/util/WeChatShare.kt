package app.util

import android.content.Context
import android.graphics.Bitmap
import app.router.PushConfig
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * Shares to WeChat through its SDK.
 */
object WeChatShare {
    /** WeChat refuses a mini-program cover larger than this. */
    private const val MAX_THUMB_BYTES = 128 * 1024

    /**
     * Sends a mini-program card to a WeChat chat. miniType is the program's release type as text
     * ("0" release, "1" test, "2" preview); anything else counts as release. Does nothing when
     * WeChat is not installed.
     */
    @JvmStatic
    fun shareMiniProgram(
        context: Context, webpageUrl: String?, userName: String?, path: String?,
        title: String?, description: String?, thumb: Bitmap?, miniType: String?
    ) {
        if (!WeChatUtils.isWeChatInstalled(context)) return
        val miniProgram = WXMiniProgramObject().apply {
            this.webpageUrl = webpageUrl
            this.userName = userName
            this.path = path
            miniprogramType = miniType?.toIntOrNull() ?: WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        val message = WXMediaMessage(miniProgram).apply {
            this.title = title
            this.description = description
            if (thumb != null) thumbData = compress(thumb)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "miniProgram" + System.currentTimeMillis()
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        }
        WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID).sendReq(req)
    }

    /** The bitmap as JPEG, at the best quality that fits MAX_THUMB_BYTES. */
    private fun compress(bitmap: Bitmap): ByteArray {
        var quality = 100
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= MAX_THUMB_BYTES || quality <= 10) return out.toByteArray()
            quality -= 10
        }
    }
}
