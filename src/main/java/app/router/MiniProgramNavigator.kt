package app.router

import android.content.Context
import app.util.WeChatUtils

/**
 * Opens a WeChat mini program.
 */
object MiniProgramNavigator {
    /**
     * scene, source and extra describe the request; the mini program is named by its original id
     * (userName) and opened at path.
     */
    @JvmStatic
    fun open(context: Context, scene: Int, source: String, miniprogramType: Int, extra: String, path: String, userName: String) {
        WeChatUtils.launchMiniProgram(context, userName, path, miniprogramType)
    }
}
