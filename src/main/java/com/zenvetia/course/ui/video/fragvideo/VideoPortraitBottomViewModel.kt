/*
 * Turns the live room's promotion messages into local PromoteEntity objects and exposes the one
 * currently open for the portrait bottom bar. Data flows through two LiveData maps. promotes()
 * from the control proxy's view model is converted by toPromoteEntities, and that result is
 * scanned by findOpenPromote to produce openPromote. Because both are map transforms, each step
 * reruns only while openPromote has an active observer.
 */
package com.zenvetia.course.ui.video.fragvideo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zenvetia.course.entity.PromoteBean
import com.zenvetia.course.entity.PromoteEntity
import com.zenvetia.course.ui.video.fragvideo.control.VideoControl
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote

/**
 * 直播竖屏底部课程推广数据
 */
class VideoPortraitBottomViewModel(mApplication: Application, controlProxy: VideoControl) : AndroidViewModel(mApplication) {

    private val promoteList: LiveData<List<PromoteEntity>> =
        controlProxy.viewModel.promotes().map { list: List<Promote> ->
            toPromoteEntities(list)
        }

    val openPromote: LiveData<PromoteEntity?> =
        promoteList.map { list: List<PromoteEntity> ->
            findOpenPromote(list)
        }

    val visible = MutableLiveData<Boolean>()

    private fun findOpenPromote(list: List<PromoteEntity>): PromoteEntity? {
        if (list.isEmpty()) {
            return null
        }

        "总共${list.size} 条推广消息"
        // 从后往前查，先找到"打开"的消息则返回，后找到"取消"的消息则不返回，继续找后面的"打开"消息
        val iterator = list.listIterator(list.size)
        // Walks from the newest message backwards. For operators OPEN a, CANCEL, OPEN b, CANCEL it
        // returns b, and with no OPEN at all it returns null.
        while (iterator.hasPrevious()) {
            val promote = iterator.previous()
            if (promote.operator == Promote.OPEN) {
                return promote
            }
        }
        return null
    }

    /**
     * 转换服务器推广消息为本地实体消息
     */
    private fun toPromoteEntities(list: List<Promote>): MutableList<PromoteEntity> {
        val size = list.size
        for (i in 0 until size) {
            "====第$i"+ "条小课推广原始解析数据数据====: \n $list"
        }

        val result: ArrayList<PromoteEntity> = ArrayList<PromoteEntity>(list.size)
        for (promote in list) {
            val data: MutableList<Promote.DataBean>? = promote.data
            // A null data list yields an entity with no beans instead of failing. Each DataBean is
            // copied field by field into a PromoteBean.
            val entities = if (data != null) {
                val list: ArrayList<PromoteBean> = ArrayList<PromoteBean>(data.size)
                for (bean in data) {
                    list.add(PromoteBean(bean.id, bean.name, bean.pictureUrl, bean.locateUrl))
                }
                list
            } else {
                emptyList<PromoteBean>()
            }

            result.add(
                PromoteEntity(
                    promote.operate,
                    promote.getlSequence(), ArrayList<PromoteBean>(entities)
                )
            )
        }
        return result
    }
}
