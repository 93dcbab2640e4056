/*
 * Binds MallLiCaiVideoBean rows for both the investment header and MallMoreDataActivity. A row
 * click requires login. It then reports a play count in the background, opens the video, and
 * finally calls the optional listener, which each caller uses for its own statistics event.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.view.ViewGroup
import app.api.MainRetrofit as ApiProvider
import com.zenvetia.appblogic.databinding.ItemMallMoreDetailBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.dailystudy.usercenter.entity.MallLiCaiVideoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.PlayCountApi
import app.router.LoginNavigator
import app.util.AccountUtils

/**
 * When clickListener is null, a click still counts the play and opens the video.
 */
class MallMoreDataAdapter (
    private val clickListener: ((MallLiCaiVideoBean) -> Unit)? = null
)
    : BaseNoHeadRecyclerAdapter<MallLiCaiVideoBean,
        MallMoreViewHolder>() {

    private fun addVideoSeeNum(id: Int) {
        // Runs on GlobalScope with the IO dispatcher, so the click handler returns at once and the
        // request is not tied to any view. Exceptions are caught and printed, so a failed count
        // does not stop the video from opening.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ApiProvider.getService(
                    PlayCountApi::class.java
                ).addPlayCount(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onBindViewHolder(
        holder: MallMoreViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
        // A new listener is set on every bind, and it reads the item at the bound position when
        // clicked.
        holder.itemView.setOnClickListener {
            // A logged-out user only gets the login page: no play count, no navigation and no
            // callback.
            if (!AccountUtils.isLoggedIn(it.context)) {
                LoginNavigator.openLogin(it.context)
                return@setOnClickListener
            }

            // A null id is reported to the play-count call as 0.
            val item = getItem(position)

            // 添加播放量
            addVideoSeeNum(item.id ?: 0)

            // 1. 跳转到视频播放页
            LoginNavigator.openVideo(item.playAddress,item.title)

            // 2. 点击回调（由调用方上报统计）
            clickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MallMoreViewHolder(
        ItemMallMoreDetailBinding.inflate(
            LayoutInflaterUtils.from(parent),
            parent,
            false
        )
    )
}
