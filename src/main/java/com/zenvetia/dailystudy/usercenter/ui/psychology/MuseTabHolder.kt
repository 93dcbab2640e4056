/*
 * Binds one meditation course row: cover, title, intro, lesson count, an optional tag and a
 * compact view count. Tapping the row opens the course detail for logged-in users and sends
 * everyone else to login.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.NumberFormatUtil
import app.util.StatisticsHelper
import com.zenvetia.appblogic.databinding.MuseTabItemBinding

/**
 * The holder inflates its own row layout without attaching it to the parent. position is the
 * source-type value from the adapter, not the row index.
 */
class MuseTabHolder(private val position: Int, parent: ViewGroup, private val binding: MuseTabItemBinding = MuseTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
    fun bind(entity: VoiceList, index: Int) {
        binding.apply {
            ivCover.setImageURI(entity.backgroundImg)
            tvTitle.text = entity.title
            tvIntro.text = entity.briefIntroduction
            tvCourseCount.text = "共${entity.courseAmount}节"
            tvTag.visibility = if (entity.type == 1) View.VISIBLE else View.GONE
            // Counts below 10000 show as they are, for example 9876人. Larger counts are divided by
            // 10000.0, so 12345 becomes 1.2345, which is then formatted to one decimal with the W
            // suffix. A null count is treated as 0.
            tvViewCount.text = if ((entity.viewTotal ?: 0) < 10000) {
                "${entity.viewTotal ?: 0}人"
            } else {
                "${NumberFormatUtil.formatOneDecimal((entity.viewTotal
                        ?: 0) / 10000.0)}W人"
            }
            itemView.setOnClickListener {
                // The click is recorded before the login check, so taps by logged-out users are
                // counted too.
                StatisticsHelper.recordAction("click_meditation_course", "psy_meditationlist_page", entity.courseId.toString())
                if (AccountUtils.isLoggedIn(itemView.context)) {
                    MuseDetailActivity.start(this@MuseTabHolder.itemView.context, entity, this@MuseTabHolder.position)
                } else {
                    LoginNavigator.openLogin(itemView.context)
                }
            }
        }
    }
}
