/*
 * A JzvdStd video player that sends a statistics event each time playback reaches the playing
 * state, as long as pageKey is set. Before each switch to or from fullscreen, it copies its own
 * orientation into Jzvd's static fields, which all players share.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.zenvetia.calligraphy.utils.StatisticsHelper

class MuteJzvd : JzvdStd {
    var pageKey = ""

    /**
     * 全屏模式
     */
    var fullScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    /**
     * 非全屏模式
     */
    var normalScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onStatePlaying() {
        super.onStatePlaying()
        // An empty pageKey turns the tracking off.
        if (!TextUtils.isEmpty(pageKey)) {
            StatisticsHelper.trackEvent(
                "shequlist_shipin_show",
                pageKey
            )
        }
    }

    override fun gotoFullscreen() {
        // 设置全屏时的屏幕方向
        Jzvd.FULLSCREEN_ORIENTATION = fullScreenOrientation
        super.gotoFullscreen()
    }

    override fun gotoNormalScreen() {
        // 设置非全屏时的屏幕方向
        Jzvd.NORMAL_ORIENTATION = normalScreenOrientation
        super.gotoNormalScreen()
    }
}
