package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.router.PushConfig
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvetia.calligraphy.utils.WeChatShareUtils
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
        send(context, "miniProgram", WXMediaMessage(miniProgram), title, description, thumb, SendMessageToWX.Req.WXSceneSession)
    }

    /** Sends a picture to a WeChat chat. */
    @JvmStatic
    fun shareImageToSession(context: Context, bitmap: Bitmap?) {
        if (!WeChatUtils.isWeChatInstalled(context)) return
        WeChatShareUtils.sendImageToWeChat(context, bitmap, SendMessageToWX.Req.WXSceneSession)
    }

    /** Sends a picture to WeChat Moments. */
    @JvmStatic
    fun shareImageToTimeline(context: Context, bitmap: Bitmap?) {
        WeChatShareUtils.shareImageToWeChat(context, bitmap)
    }

    @JvmStatic
    fun shareWebpageToSession(context: Context, title: String?, description: String?, url: String?, thumb: Bitmap?) =
        sendWebpage(context, title, description, url, thumb, SendMessageToWX.Req.WXSceneSession)

    @JvmStatic
    fun shareWebpageToTimeline(context: Context, title: String?, description: String?, url: String?, thumb: Bitmap?) =
        sendWebpage(context, title, description, url, thumb, SendMessageToWX.Req.WXSceneTimeline)

    /** Sends a web page link to WeChat; scene is the SDK's WXSceneSession or WXSceneTimeline. */
    @JvmStatic
    fun sendWebpage(context: Context, title: String?, description: String?, url: String?, thumb: Bitmap?, scene: Int) {
        if (!WeChatUtils.isWeChatInstalled(context)) return
        send(context, "webpage", WXMediaMessage(WXWebpageObject(url)), title, description, thumb, scene)
    }

    /** Fills in the message's texts and thumbnail and sends it to the given WeChat scene. */
    private fun send(
        context: Context, kind: String, message: WXMediaMessage,
        title: String?, description: String?, thumb: Bitmap?, scene: Int
    ) {
        message.title = title
        message.description = description
        if (thumb != null) message.thumbData = compress(thumb)
        val req = SendMessageToWX.Req().apply {
            transaction = kind + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID).sendReq(req)
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = drawable?.toBitmap()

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
