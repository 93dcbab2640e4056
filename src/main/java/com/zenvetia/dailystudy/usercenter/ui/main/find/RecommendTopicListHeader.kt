/*
 * Builds a home-page header that shows up to three recommended topics from the view model's
 * hot-topic live data. Each update goes through onTopicsChanged. For a null or empty list it hides
 * the whole header; otherwise it hands the list to bindTopics, which fills one slot per topic. The
 * first slot also shows an author, some text and an avatar. Every slot gets a participant badge
 * and a click that opens that topic's detail page and logs its 1-based slot number.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.zenvetia.appblogic.databinding.HeaderRecommendTopiclistBinding
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostViewModel
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HotTopicDataObject
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper

class RecommendTopicListHeader(context: Context, viewModel: HomePrimePostViewModel) :
    ConstraintLayout(context) {

    /**
     * Inflated with this view as parent and attached at once, so the header's children sit
     * directly inside this ConstraintLayout.
     */
    private val binding = HeaderRecommendTopiclistBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The context is cast to LifecycleOwner, so the header must be built with an owner context
        // such as an activity, or construction throws; updates follow that owner's lifecycle.
        viewModel.hotTopics.observe(context as LifecycleOwner) { recommendTopicData ->
            onTopicsChanged(recommendTopicData)
        }
        binding.tvMore.setOnClickListener { onMoreClick(context, it) }
        // The show event is logged once per construction, before any topic data has arrived.
        StatisticsHelper.trackEvent("homepage_themepage_show","homepage")
    }

    private fun onTopicsChanged(recommendTopicData: List<HotTopicDataObject>?){
        // Both this view and the inflated root are hidden, so an empty result leaves no blank
        // space.
        if (recommendTopicData.isNullOrEmpty()){
            visibility = View.GONE
            binding.root.visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
            bindTopics(recommendTopicData)
        }
    }

    private fun onMoreClick(context: Context, view: View) {
        Intent().apply {
            setClass(context, TopicListActivity::class.java)
            context.startActivity(this)
        }
        StatisticsHelper.trackEvent("homepage_huatimore_click", "homepage")
    }

    /**
     * Only the first slot carries the nickname, content and a circle-cropped avatar; slots two and
     * three show just the topic name and badge.
     */
    private fun bindFirstTopic(recommendTopicDataObject: HotTopicDataObject) {
        binding.tvTopic1.text = recommendTopicDataObject.topicName
        binding.tvNickname.text = recommendTopicDataObject.nickName
        binding.tvContent.text = recommendTopicDataObject.content
        Glide.with(binding.ivAvatar)
            .load(recommendTopicDataObject.avatarUrl)
            .circleCrop()
            .into(binding.ivAvatar)
        updateParticipateBadge(
            countView = binding.tvHot1,
            newView = binding.ivNew1,
            count = recommendTopicDataObject.participateNum
        )
        // Each rebind replaces the listener, so a click always opens whichever topic was bound
        // last.
        binding.layoutTopic1.setOnClickListener { openFirstTopic(recommendTopicDataObject) }
    }

    private fun openFirstTopic(recommendTopicDataObject: HotTopicDataObject){
        // A missing topic id is sent as 0, and the last argument is 0 here, while the full topic
        // list passes 1 to the same call.
        context.startActivity(
            TopicDetailActivity.createIntent(
                context,
                recommendTopicDataObject.topicId ?: 0,
                0
            )
        )
        // The third argument is the slot number, 1 here, matching the 2 and 3 logged by
        // openSecondTopic and openThirdTopic.
        StatisticsHelper.trackEvent("homepage_themepage_click","homepage", "1")
    }

    private fun bindSecondTopic(secondTopic: HotTopicDataObject) {
        binding.tvTopic2.text = secondTopic.topicName
        updateParticipateBadge(
            countView = binding.tvHot2,
            newView = binding.ivNew2,
            count = secondTopic.participateNum
        )
        binding.layoutTopic2.setOnClickListener { openSecondTopic(secondTopic) }
    }

    private fun openSecondTopic(secondTopic: HotTopicDataObject) {
        context.startActivity(
            TopicDetailActivity.createIntent(
                context,
                secondTopic.topicId ?: 0,
                0
            )
        )
        StatisticsHelper.trackEvent("homepage_themepage_click","homepage", "2")
    }

    private fun bindThirdTopic(thirdTopic: HotTopicDataObject) {
        binding.tvTopic3.text = thirdTopic.topicName
        updateParticipateBadge(
            countView = binding.tvHot3,
            newView = binding.ivNew3,
            count = thirdTopic.participateNum
        )
        binding.layoutTopic3.setOnClickListener { openThirdTopic(thirdTopic) }
    }

    private fun openThirdTopic(thirdTopic: HotTopicDataObject) {
        context.startActivity(
            TopicDetailActivity.createIntent(
                context,
                thirdTopic.topicId ?: 0,
                0
            )
        )
        StatisticsHelper.trackEvent("homepage_themepage_click","homepage", "3")
    }

    private fun bindTopics(recommendTopicData: List<HotTopicDataObject>) {
        // At most three topics are bound. With fewer, the unused slots are hidden.
        binding.layoutTopic2.visibility = if (recommendTopicData.size > 1) View.VISIBLE else View.GONE
        binding.layoutTopic3.visibility = if (recommendTopicData.size > 2) View.VISIBLE else View.GONE
        // take(3) drops any topics past the third; slot one's own visibility is not set here,
        // because onTopicsChanged has already shown the header.
        recommendTopicData.take(3).forEachIndexed { index, topic ->
            when (index) {
                0 -> bindFirstTopic(topic)
                1 -> bindSecondTopic(topic)
                2 -> bindThirdTopic(topic)
            }
        }
    }

    // Shows the count for 100 and more participants, the "new" mark for fewer
    private fun updateParticipateBadge(
        countView: TextView,
        newView: ImageView,
        count: Int?
    ) {
        // The text is set before the branch, so a null count still writes its string form even
        // though both views then end up hidden.
        countView.text = count.toString()
        when {
            // Exactly 100 matches here first, so the overlapping 1..100 branch only handles 1 to
            // 99: a count of 250 or 100 shows the number, and 99 shows the new mark.
            count != null && count in 100..Int.MAX_VALUE -> {
                countView.visibility = View.VISIBLE
                newView.visibility = View.GONE
            }

            count != null && count in 1..100 -> {
                countView.visibility = View.GONE
                newView.visibility = View.VISIBLE
            }

            else -> {
                // A null, zero or negative count hides both badge views.
                countView.visibility = View.GONE
                newView.visibility = View.GONE
            }
        }
    }
}
