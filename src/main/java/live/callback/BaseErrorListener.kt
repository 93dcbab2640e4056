/*
 * Turns error codes from the live-room SDK and the player into user-facing messages and shows them
 * as toasts on the application context. All three error callbacks route through getErrorMsg, a
 * pure lookup from code to text, and a null result suppresses the toast. SDK errors supply both a
 * code and detail text, while player errors supply only the player's what code, so both sources
 * share one code table. The class holds no state.
 */
package live.callback

import app.util.AppInfo
import app.util.ToastUtils
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error
import tv.danmaku.ijk.media.player.IMediaPlayer

abstract class BaseErrorListener : OnErrorListener {

    // Codes without a message (1002, 1003, 40004, 10008-10010, 10020) return null and show nothing
    fun getErrorMsg(code: Int? = -1, detail: String? = null): String? {
        // The else branch always returns text, so any code missing from the table, including a
        // null code, is toasted as the code plus the detail; for example, code 500 with detail
        // "timeout" gives 错误码[500]：timeout.
        return when (code) {
            0 -> "错误码[0]：当前网络环境差，请切换网络环境重试"
            1 -> "错误码[1]"
            2 -> "错误码[2]：直播已结束"
            3 -> "错误码[3]：未找到视频，请联系自己的班班～"
            4 -> "错误码[4]：服务异常，请退出直播间重试"
            5 -> "错误码[5]：服务异常，请退出直播间重试"
            6 -> "错误码[6]：服务异常，请退出直播间重试"
            7 -> "错误码[7]：服务异常，请退出直播间重试"
            8 -> "错误码[8]：服务异常，请退出直播间重试"
            9 -> "错误码[9]：服务异常，请退出直播间重试"
            10 -> "错误码[10]：服务异常，请退出直播间重试"
            100 -> "错误码[100]：数据异常，请退出直播间重试"
            1001 -> "错误码[1001]：服务异常，请退出直播间重试"
            1002 -> null
            1003 -> null
            1004 -> "错误码[1004]：消息发送过于频繁"
            1005 -> "1005"
            1006 -> "错误码[1006]：服务器断开链接，请退出直播间重试"
            1007 -> "错误码[1007]：服务异常，请退出直播间重试"
            40001 -> "错误码[40001]：参加码不存在"
            40002 -> "错误码[40002]：用户token错误"
            40003 -> "错误码[40003]：后台服务某个环节错误"
            40004 -> null
            40005 -> "错误码[40005]：请求参数错误, 缺少参数或者字段类型不对"
            10007 -> "错误码[10007]：还未开播"
            10008 -> null
            10009 -> null
            10010 -> null
            10011 -> "错误码[10011]：获取推流地址失败"
            10012 -> "错误码[10012]：获取拉流地址失败"
            10013 -> "错误码[10013]：获取回放流地址失败"
            10014 -> "错误码[10014]：过早进入房间"
            10015 -> "错误码[10015]：进入房间人数过多"
            10016 -> "错误码[10016]：已经开播"
            10017 -> "错误码[10017]：过早开课"
            10018 -> "错误码[10018]：过晚开课"
            10019 -> "错误码[10019]：不是当前房间老师，请联系班班～"
            10020 -> null
            10021 -> "错误码[10021]：服务异常，请退出直播间重试"
            10022 -> "错误码[10022]：服务异常，请退出直播间重试"
            10023 -> "错误码[10023]：房间已经结束直播"
            10024 -> "错误码[10024]：房间还没结束直播"
            10025 -> "错误码[10025]：房间不是未开始状态"
            10026 -> "错误码[10026]：房间不是暂停状态"
            10027 -> "错误码[10027]：点播视频还未合成，请稍后在进入房间"
            10028 -> "错误码[10028]：拉流服务异常，请退出直播间重试"
            10029 -> "错误码[10029]：老师不在线导致房间关闭，请联系班班～"
            10030 -> "错误码[10030]：老师没推流导致房间关闭，请联系班班～"
            10031 -> "错误码[10031]：老师挂机导致房间关闭，请联系班班～"
            10032 -> "错误码[10032]：老师拖堂导致房间关闭，请联系班班～"
            10033 -> "错误码[10033]：推流服务异常，请退出直播间重试"
            1200 -> "错误码[1200]：直播间初始化失败"
            else -> {
                "错误码[$code]：$detail"
            }
        }
    }

    /**
     * Toasts only when the lookup is non-null. A null Error passes a null code and a null detail,
     * which reach the else branch.
     */
    override fun onLiveError(e: Error?) {
        getErrorMsg(e?.getiCode(), e?.getsError())?.let {
            ToastUtils.showText(
                AppInfo.getInstance().application,
                getErrorMsg(e?.getiCode(), e?.getsError())
            )
        }
    }

    /**
     * Video errors follow the same path as live errors, with the same code table and the same null
     * check.
     */
    override fun onVideoError(e: Error?) {
        getErrorMsg(e?.getiCode(), e?.getsError())?.let {
            ToastUtils.showText(
                AppInfo.getInstance().application,
                getErrorMsg(e?.getiCode(), e?.getsError())
            )
        }
    }

    /**
     * Only what is mapped. Extra is ignored and detail stays null, so an unlisted player code such
     * as -38 shows 错误码[-38]：null.
     */
    override fun onPlayError(player: IMediaPlayer?, what: Int, extra: Int) {
        getErrorMsg(what)?.let {
            ToastUtils.showText(AppInfo.getInstance().application, getErrorMsg(what))
        }
    }
}
