/*
 * Shows the home page's hot-topic header: a "more" link to the topic list and up to three ranked
 * topic rows. The rows are rebuilt each time the view model's hot-topic list changes. Construction
 * wires the link, subscribes to the list with the context as lifecycle owner and logs a show
 * event, so the context must be a LifecycleOwner. Each row gets a rank icon, a name-width limit
 * applied after layout, and a click that opens that topic and logs its 1-based rank.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.HeaderHomePrimeTopicBinding
import com.zenvetia.module.bbs.databinding.ItemHomePrimeTopicBinding
import app.ids.DrawableRes
import router.ARouterHolder

/**
 * 首页精选热门话题头部
 */
class HomePrimeTopicHeader(context: Context, viewModel: HomePrimePostViewModel) :
    ConstraintLayout(context) {
    private val inflater = LayoutInflater.from(context)
    private val binding = HeaderHomePrimeTopicBinding.inflate(inflater, this, true)

    init {
        tag = 666//头部标志
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.moreText.setOnClickListener { openTopicList(context, it) }

        viewModel.hotTopics.observe(context as LifecycleOwner) {
            bindHotTopics(it)
        }
        StatisticsHelper.logEvent("homepage_themepage_show","homepage")
    }

    private fun openTopicList(context: Context, it: View) {
        ARouterHolder.getInstance().build("/app/TopicListActivity").navigation(context)
        StatisticsHelper.logEvent("homepage_huatimore_click","homepage")

    }

    private fun bindHotTopics(hotTopic: List<HotTopicDataObject>?) {
        // Null or empty lists hide the header. The container is cleared before rows are added, so
        // each new emission replaces the rows instead of stacking them.
        binding.root.isVisible = hotTopic.isNullOrEmpty().not()
        binding.containerLayout.removeAllViews()
        hotTopic?.take(3)?.forEachIndexed { index, topic ->
            addTopicItem(index, topic)
        }
    }

    private fun addTopicItem(i: Int, topic: HotTopicDataObject) {
        val topicItemBinding =
            ItemHomePrimeTopicBinding.inflate(inflater, binding.containerLayout, true)
        topicItemBinding.setItem(topic)
        // The index picks the rank icon; take(3) in the caller keeps it within 0..2, so the else
        // branch never runs from there.
        when (i) {
            0 -> {
                topicItemBinding.icon.setImageResource(DrawableRes.header_home_prime_topic_icon_index1)
            }

            1 -> {
                topicItemBinding.icon.setImageResource(DrawableRes.header_home_prime_topic_icon_index2)
            }

            2 -> {
                topicItemBinding.icon.setImageResource(DrawableRes.header_home_prime_topic_icon_index3)
            }

            else -> {}
        }

        // Posted so the widths are read after layout, since before measuring they are 0.
        topicItemBinding.container.post { adjustTopicWidth(topicItemBinding, topic) }
        topicItemBinding.root.setOnClickListener { openTopicDetail(topic, i, it) }

    }

    private fun adjustTopicWidth(topicItemBinding: ItemHomePrimeTopicBinding, topic: HotTopicDataObject) {
        val containerWidth = topicItemBinding.container.width
        // Topics with 100 or more participants reserve the wide tag's width, and a null count is
        // treated as 0. Example: a 300 px container and an 80 px wide tag give a name limit of 220
        // px.
        val tagWidth = if ((topic.participateNum ?: 0) >= 100)
            topicItemBinding.wideTag.width
        else
            topicItemBinding.narrowTag.width
        val maxWidth = containerWidth - tagWidth

        topicItemBinding.nameText.maxWidth = maxWidth
    }

    private fun openTopicDetail(topic: HotTopicDataObject, i: Int, it: View) {
        // A missing topic id is sent as 0.
        context.startActivity(TopicDetailActivity.createIntent(context, topic.topicId ?: 0, 0))
        StatisticsHelper.logEvent("homepage_themepage_click", "homepage", (i + 1).toString())
    }
}
