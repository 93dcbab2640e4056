/*
 * Builds the header of a class homework screen by inflating a data-bound layout into itself and
 * redrawing it each time the view model's detail LiveData emits. Tapping the title or time text
 * opens a teacher introduction screen for the detail's classId and records a statistics event.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.user.TeacherIntroductionActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.HeaderClassHomeworkBinding
import app.ids.DrawableRes

class ClassHomeWorkHeader(context: Context, viewModel: ClassHomeWorkViewModel) : RelativeLayout(context) {

    private val pageTag = "shequ_showzuoye"

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: HeaderClassHomeworkBinding = HeaderClassHomeworkBinding.inflate(inflater, this, true)
    init {
        // The cast fails with ClassCastException unless the context is a BaseActivity, which also
        // becomes the lifecycle owner for observe.
        binding.lifecycleOwner = (context as BaseActivity)

        viewModel.detailLiveData.observe(context) {
            binding.homework = it
            // A null or empty example URL hides the image instead of loading it.
            if (TextUtils.isEmpty(it.example)) {
                binding.avatarImage.visibility = View.GONE
            } else {
                binding.avatarImage.visibility = View.VISIBLE
                Glide.with(binding.avatarImage)
                    .load(it.example)
                    .placeholder(DrawableRes.icon_placeholder)
                    .into(binding.avatarImage)
            }

            // The content text shows only while classWork is null.
            if (viewModel.classWork != null) {
                binding.contentText.visibility = View.GONE
            } else {
                binding.contentText.visibility = View.VISIBLE
            }
        }

        val listener = OnClickListener {
            val detail = viewModel.detailLiveData.value
            // Before any detail arrives, classId 0 is passed.
            val intent = TeacherIntroductionActivity.createIntent(context, detail?.classId ?: 0)
            (context).startActivity(intent)
            StatisticsHelper.trackEvent("shequ_showzuoye_laoshi_click", pageTag)
        }
        binding.titleText.setOnClickListener(listener)
        binding.timeText.setOnClickListener(listener)
    }
}
