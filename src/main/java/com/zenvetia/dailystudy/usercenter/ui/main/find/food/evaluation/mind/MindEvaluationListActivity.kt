/*
 * Lists mind evaluations on top of HealthEvaluationListActivity, swapping in its own title, the
 * MyMindEvaluationActivity target and a MindEvaluationListAdapter. Tapping a row sends a
 * signed-out user to login. Otherwise it records the row as the selection and opens
 * MindEvaluationDetailActivity, or only shows a coming-soon toast for a row without an id.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.ToastUtils

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListAdapter

/**
 * Registers this screen with ARouter, so it can be opened by path as well as through createIntent.
 */
@Route(group = "home", path = "/home/MindEvaluationListActivity")
class MindEvaluationListActivity : HealthEvaluationListActivity() {
    companion object LAUNCHER {
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, MindEvaluationListActivity::class.java).apply {
                putExtra("skuId", skuId)
                putExtra("questionType", 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.mind_evaluation_title))
    }

    override fun openMyEvaluation() {
        startActivity(MyMindEvaluationActivity.createIntent(this, skuId))
    }

    override fun createAdapter(): HealthEvaluationListAdapter {
        return MindEvaluationListAdapter(entityList, false) {
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
                return@MindEvaluationListAdapter
            }

            // selectedEntity refers to the tapped list item itself, so setting skuId here also
            // changes that object in entityList. This happens even for a row whose id is null.
            selectedEntity = it
            selectedEntity?.skuId = skuId

            if (it.id == null) {
                ToastUtils.showText(this, "问卷即将上线，敬请期待")
            } else {
                startActivity(MindEvaluationDetailActivity.createIntent(this,selectedEntity))
            }
        }
    }
}
