/*
 * Mind evaluation screen built on EvaluationActivity. It overrides only the bar title and the exit
 * step, which hands the current item on to MindEvaluationResultActivity and closes this screen.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.content.Context
import android.content.Intent

import app.ids.StringResources

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.EvaluationActivity

class MindEvaluationActivity : EvaluationActivity() {
    companion object LAUNCHER {
        fun createIntent(context: Context, item: EvaluationItemEntity?): Intent {
            return Intent(context, MindEvaluationActivity::class.java).apply {
                putExtra("evaluationItemEntity", item)
            }
        }
    }

    override fun setActionBarTitle(title: String?) {
        // The incoming title is ignored. The item's own title wins, and the string resource is
        // used only when the item or its title is null.
        super.setActionBarTitle(itemEntity?.title ?: getString(StringResources.mind_evaluation_title))
    }

    override fun navigateToResult() {
        startActivity(MindEvaluationResultActivity.createIntent(this, itemEntity))
        finish()
    }
}
