/*
 * Binds each micro course to a full page with a video player, a title and a like button. It
 * reports Int.MAX_VALUE items and maps every position onto the list modulo its size, so paging
 * never reaches an end. A like tap checks login first. It then flips praiseStatus and clickCount
 * on the entity itself, redraws the like views, and passes the entity to the callback supplied by
 * the activity.
 */
package com.zenvetia.dailystudy.quality.video

import app.util.AccountUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvetia.appblogic.databinding.ItemMiniCourseVideoBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.quality.entity.QMicroCourseItemBean
import app.router.LoginNavigator
import cn.jzvd.JZDataSource
import app.ids.DrawableRes
import java.math.RoundingMode
import java.text.DecimalFormat

class MiniCourseVideoAdapter(
    private val context: Context,
    private val videoList: MutableList<QMicroCourseItemBean>,
    private val like: (QMicroCourseItemBean) -> Unit,
) : BaseRecyclerAdapter<MiniCourseVideoAdapter.MyViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMiniCourseVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: MyViewHolder?, position: Int) {
        // Wraps positions; with 5 items, position 12 binds index 2.
        holder?.bind(videoList[position % videoList.size])
    }

    override fun getDataCount(): Int {
        return Int.MAX_VALUE
    }

    inner class MyViewHolder(private val binding: ItemMiniCourseVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: QMicroCourseItemBean) {
            // Holders are reused across positions, so the status view is reset before the new item
            // is shown.
            binding.statusView.reset()
            binding.tvTitle.text = entity.title
            bindLikeState(entity)
            // Looping is set before the source is passed to setUp.
            val videoSource = JZDataSource(entity.videoUrl).apply { looping = true }
            binding.videoPlayer.setUp(videoSource, 0)
            Glide.with(context)
                .load(entity.coverPic)
                .into(binding.videoPlayer.posterImageView)
            binding.ivLike.setOnClickListener {
                // Logged-out users are sent to login, and the like state is left unchanged.
                if (!AccountUtils.isLoggedIn(context)) {
                    LoginNavigator.openLogin(context)
                    return@setOnClickListener
                }
                // A null clickCount counts as 0, so liking an unliked item with no count gives 1.
                if (entity.praiseStatus == 1) {
                    entity.praiseStatus = 0
                    entity.clickCount = (entity.clickCount ?: 0) - 1
                } else {
                    entity.praiseStatus = 1
                    entity.clickCount = (entity.clickCount ?: 0) + 1
                }
                bindLikeState(entity)
                // The callback runs after the local change, so the UI updates without waiting for
                // the server.
                like(entity)
            }
        }

        /**
         * 点赞数格式化
         */
        private fun formatCount(count: Int): String {
            // Examples: -3 gives "0", 9999 gives "9999", 12345 gives 1.2345 and "1.2w", and 19990
            // rounds HALF_UP to "2.0w".
            return when {
                count < 0 -> {
                    "0"
                }

                count < 10000 -> {
                    "$count"
                }
                // 以W为单位格式化数值 保留一位小数
                else -> {
                    val df = DecimalFormat("0.0")
                    df.roundingMode = RoundingMode.HALF_UP
                    "${df.format(1.0 * count / 10000)}w"
                }
            }
        }

        private fun bindLikeState(entity: QMicroCourseItemBean) {
            val isLike = entity.praiseStatus == 1
            binding.ivLike.setImageResource(
                if (isLike) DrawableRes.like_red_icon
                else DrawableRes.like_white_icon
            )
            binding.tvLikeCount.text = formatCount(entity.clickCount ?: 0)
            // The count is shown only when above zero, so the "0" produced for negative counts is
            // never visible.
            binding.tvLikeCount.isVisible = (entity.clickCount ?: 0) > 0
        }

    }

}
