/*
 * Shows a topic's rules: newInstance stores the topic data in the arguments, onCreateView inflates
 * the binding, and onViewCreated reads the data back under the same key to fill in the rule text,
 * a fixed circular avatar and an optional rule picture.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.FragmentTopicRuleBinding
import app.ids.DrawableRes

/**
 * 话题规则
 */
class TopicRuleFragment : Fragment() {

	private var topicData: TopicDetailDataObject? = null
	private lateinit var binding: FragmentTopicRuleBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentTopicRuleBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no data under this key, for instance when newInstance was given null, the method
		// returns here and the text, avatar and picture all stay unset.
		val data = arguments?.getParcelable<TopicDetailDataObject>("bundleDataExt") ?: return
		topicData = data
		binding.ruleText.text = data.topicRule
		Glide.with(this)
				.load(DrawableRes.fragment_topic_rule_icon_useravatar)
				.skipMemoryCache(true)
				.circleCrop()
				.into(binding.avatar)
		// The picture loads only for a non-null, non-empty value; RGB_565 drops the alpha channel
		// to use half the memory per pixel, and the image is center-cropped before its corners are
		// rounded by 3 dp in pixels.
		data.topicPicRule?.let {
			if (it.isEmpty()) return
			Glide.with(this)
					.load(it)
					.format(DecodeFormat.PREFER_RGB_565)
					.transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(context, 3f).toInt()))
					.into(binding.picture)
		}
	}

	companion object {

		fun newInstance(bundleDataExt: TopicDetailDataObject?): TopicRuleFragment {
			// The way callers build this fragment; data travels in arguments under
			// "bundleDataExt".
			return TopicRuleFragment().apply {
				val bundle = Bundle()
				bundle.putParcelable("bundleDataExt", bundleDataExt)
				arguments = bundle
			}
		}
	}
}
