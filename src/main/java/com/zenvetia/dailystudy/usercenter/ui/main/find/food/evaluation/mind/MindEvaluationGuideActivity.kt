/*
 * Shows the introduction to a mind evaluation before it starts. onCreate sets up the view, then
 * loadGuide observes the view model's guide data and requests it for the item passed in the
 * intent. The result fills the title and content, or a failure toast appears when it is null. The
 * start button forwards the same item to MindEvaluationActivity and closes this screen, so Back
 * does not return to the guide.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.ids.StringResources
import app.util.ToastUtils

import com.zenvetia.appblogic.databinding.ActivityMindEvaluationGuideBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationGuideEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationViewModel

class MindEvaluationGuideActivity : BaseActivity() {
    private lateinit var binding: ActivityMindEvaluationGuideBinding
    companion object LAUNCHER{
        fun createIntent(context: Context, item: EvaluationItemEntity?): Intent {
            return Intent(context, MindEvaluationGuideActivity::class.java).apply {
                putExtra("evaluationItemEntity", item)
            }
        }
    }

    private val viewModel: HealthEvaluationViewModel by viewModels()
    /**
     * Read from the intent on first use. It is null when the extra is missing, which turns into id
     * 0 for the guide request and a null item for the next screen.
     */
    private val entity: EvaluationItemEntity? by lazy {
        intent?.getParcelableExtra("evaluationItemEntity")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMindEvaluationGuideBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.mind_evaluation_title))
        loadGuide()
        bindClickListener()
    }
    private fun loadGuide() {
        // The observer is attached before the request is sent. The guide arrives through this
        // LiveData callback, not as a return value of getGuideDetail.
        viewModel.guideDetail.observe(this) {
            onGuideLoaded(it)
        }
        viewModel.getGuideDetail(entity?.id ?: 0,1)
    }

    private fun onGuideLoaded(guide: EvaluationGuideEntity?) {
        if (guide != null) {
            showGuide(guide)
        } else {
            ToastUtils.showText(this, "获取数据失败，请稍后重试")
        }
    }

    private fun bindClickListener() {
        binding.btnStart.setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(v: View) {
        startActivity(MindEvaluationActivity.LAUNCHER.createIntent(this, entity))
        finish()
    }

    private fun showGuide(entity: EvaluationGuideEntity) {
        binding.tvTitle.text = entity.title
        binding.tvContent.text = entity.content
    }
}
