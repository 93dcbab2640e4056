/*
 * Opens the mind-evaluation variant of the evaluation list. The intent carries the sku id and a
 * fixed question type of 1. The adapter sends each tapped item to one of three screens based on
 * its evalutionStatus.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.content.Context
import android.content.Intent

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.MyEvaluationActivity

class MyMindEvaluationActivity : MyEvaluationActivity() {

    companion object {

        fun createIntent(context: Context, skuId: Int): Intent {
            val intent = Intent(context, MyMindEvaluationActivity::class.java)
            intent.putExtra("skuId", skuId)
            intent.putExtra("questionType", 1)
            return intent
        }
    }

    override fun createAdapter(): HealthEvaluationListAdapter {
        // Each tapped item is stamped with this screen's skuId before it is passed on. Status 1
        // opens the result screen and 2 opens the evaluation itself. Any other value, including
        // unknown ones, opens the guide.
        return MindEvaluationListAdapter(emptyList(), true, skuId) { item ->
            item.skuId = skuId
            when (item.evalutionStatus) {
                1 -> {
                    startActivity(MindEvaluationResultActivity.createIntent(this, item))
                }
                2 -> {
                    startActivity(MindEvaluationActivity.LAUNCHER.createIntent(this, item))
                }
                else -> {
                    startActivity(MindEvaluationGuideActivity.LAUNCHER.createIntent(this, item))

                }
            }
        }
    }
}
