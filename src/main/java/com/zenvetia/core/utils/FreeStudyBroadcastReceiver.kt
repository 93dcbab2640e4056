/*
 * Receives broadcasts from the FreeStudy app and forwards each recognised action to the single
 * listener passed to the constructor. onReceive reads the intent's action, pulls the matching
 * extras, logs them and calls one dispatch method. That method casts the listener to the
 * sub-interface for that action and invokes it. The WeChat login path stores the code through
 * AccountUtils before notifying, and the download-status path first parses a JSON string into
 * VideoDownloadStatusBean. Actions not listed are ignored.
 */
package com.zenvetia.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.AccountUtils
import app.util.JsonUtils
import com.zenvetia.core.bean.VideoDownloadStatusBean

/**
 *
 * 主要用于充当FreeStudy app 的广播接收
 *
 */
class FreeStudyBroadcastReceiver(private var listener: IFreeStudyListener? = null) :
    BroadcastReceiver() {

    /**
     * The listener must be non-null and implement OnSelectProvinceListener when this action
     * arrives, because the unchecked cast throws otherwise; the same rule holds for each dispatch
     * method and its own sub-interface.
     */
    fun dispatchSelectProvince(context: Context?, provinceName: String, provinceId: Int) {
        (this.listener as OnSelectProvinceListener).onProvinceSelected(provinceName, provinceId)
    }

    fun handleWeChatLogin(context: Context?, weChatCode: String?) {
        // The code is saved before the listener runs, so it is already stored when onWeChatLogin
        // is called.
        AccountUtils.setWxCode(context, weChatCode)
        (this.listener as OnWeChatLoginListener).onWeChatLogin(weChatCode)
    }

    fun dispatchVideoChangeStatus(videoStatus: Int?) {
        (this.listener as OnVideoChangeStatusListener).onVideoChangeStatus(videoStatus)
    }

    fun dispatchVideoDownloadStatus(context: Context?, courseJsonString: String?) {
        val bean = JsonUtils.fromJson2(courseJsonString, VideoDownloadStatusBean::class.java)
        (this.listener as OnVideoDownloadStatusListener).onVideoDownloadStatus(bean)
    }

    /**
     * Marker type for the constructor parameter; each action needs a listener that implements that
     * action's own sub-interface.
     */
    interface IFreeStudyListener {}

    interface OnSelectProvinceListener : IFreeStudyListener {
        fun onProvinceSelected(provinceName: String, provinceId: Int)
    }

    interface OnWeChatLoginListener : IFreeStudyListener {
        fun onWeChatLogin(wxCode: String?)
    }

    interface OnVideoChangeStatusListener : IFreeStudyListener {
        fun onVideoChangeStatus(courseId: Int?)
    }

    interface OnVideoDownloadStatusListener : IFreeStudyListener {
        fun onVideoDownloadStatus(bean: VideoDownloadStatusBean?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        "收到广播 $action".loge()
        // A null intent gives a null action and matches no branch, so nothing is dispatched.
        when (intent?.action) {
            "com.freestudy.app.ACTION_SELECT_PROVINCE" -> {
                // A missing province name becomes an empty string and a missing id becomes 0, so
                // the listener always gets non-null values.
                val broadcastData = intent?.getStringExtra("provinceName") ?: ""
                val provinceId = intent?.getIntExtra("provinceId", 0) ?: 0
                "广播内容 ： 省份name : $broadcastData 省份id : $provinceId".loge()
                dispatchSelectProvince(context, broadcastData, provinceId)
            }
            "com.freestudy.app.ACTION_WE_CHAT_LOGIN" -> {
                val broadcastData = intent?.getStringExtra("bundleData")
                "广播内容 ： $broadcastData".loge()
                handleWeChatLogin(context, broadcastData)

            }
            "com.freestudy.app.ACTION_VIDEO_CHANGE_STATUS" -> {
                // Read as an Int with default 0, so a missing extra reaches onVideoChangeStatus as
                // course id 0 rather than null.
                val broadcastData = intent?.getIntExtra("bundleData", 0)
                "广播内容 ：课程数据本地发生变化通知修改UI id$broadcastData".loge()
                dispatchVideoChangeStatus(broadcastData)
            }
            "com.freestudy.app.ACTION_VIDEO_DOWN_STATUS" -> {
                val broadcastData = intent?.getStringExtra("bundleData")
                "广播内容 ： 当前视频信息 : $broadcastData".loge()
                dispatchVideoDownloadStatus(context, broadcastData)
            }
        }
    }

    companion object {

    }
}
