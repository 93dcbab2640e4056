/*
 * Screen showing a teacher introduction image: createIntent puts the class id in the extras,
 * onCreate reads it back and asks the view model to load the task detail, and the observer draws
 * the image at the returned resumeUrl.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityTeacherIntroductionBinding

/**
 * 老师介绍详情界面
 */
class TeacherIntroductionActivity : BaseActivity() {

    private lateinit var binding: ActivityTeacherIntroductionBinding

    private val pageName = "shequ_laoshihome"

    private val viewModel by viewModels<TeacherIntroViewModel> { createViewModelFactory() }

    companion object {
        /**
         * The id travels under "bundleDataExt", the same key onCreate reads.
         */
        fun createIntent(context: Context, classId: Int): Intent {
            return Intent().apply {
                setClass(context, TeacherIntroductionActivity::class.java)
                putExtra("bundleDataExt", classId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityTeacherIntroductionBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        setActionBarTitle("讲师介绍")

        // With the activity as owner, updates stop once it is destroyed; each new value reloads
        // the image.
        viewModel.detailLiveData.observe(this) {
            Glide.with(this)
                .load(it.resumeUrl)
                .into(binding.imageView)
        }
        // A missing extra yields class id 0; since this runs in every onCreate, a re-created
        // activity requests the detail again.
        viewModel.start(
            intent.getIntExtra("bundleDataExt", 0)
        )
        StatisticsHelper.trackEvent("shequ_laoshihome_show", pageName)
    }
}
