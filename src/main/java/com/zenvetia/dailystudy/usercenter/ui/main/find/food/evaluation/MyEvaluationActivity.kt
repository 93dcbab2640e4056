/*
 * Lists the user's own evaluations and sends a tapped one to the screen that matches its status.
 * onCreate reads skuId and questionType from the launch intent, builds the list and starts
 * observing viewModel.evaluationItems. Each onResume asks the view model to query again for
 * questionType, so the list refreshes after returning from any evaluation screen. The observer
 * switches between the list and the empty view, and skuId is copied onto every tapped item before
 * it is forwarded.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.ids.StringResources

import com.zenvetia.appblogic.databinding.ActivityMyEvaluationBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity

open class MyEvaluationActivity: BaseActivity() {

    private val viewModel by viewModels<HealthEvaluationViewModel>()

    private lateinit var binding : ActivityMyEvaluationBinding
    private lateinit var adapter: HealthEvaluationListAdapter

    /**
     * The setter is private, so subclasses can read skuId in createAdapter but only
     * loadIntentExtras sets it; it stays 0 when the intent lacks the extra.
     */
    protected var skuId : Int = 0
        private set
    private var questionType: Int = 2

    /**
     * createIntent always writes questionType 2, which is also the fallback used when the extra is
     * missing.
     */
    companion object EvaluationIntentLauncher {
        private const val EXTRA_SKU_ID = "skuId"
        private const val EXTRA_QUESTION_TYPE = "questionType"
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, MyEvaluationActivity::class.java).apply {
                putExtra(EXTRA_SKU_ID, skuId)
                putExtra(EXTRA_QUESTION_TYPE, 2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is set as the content view before super.onCreate runs, so the base class
        // already sees the inflated layout.
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(StringResources.my_evaluation_title))
        loadIntentExtras()

        setupRecyclerView()
        observeEvaluations()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        viewModel.queryMyEvaluationList(questionType)
    }

    private fun loadIntentExtras() {
        skuId = intent?.getIntExtra(EXTRA_SKU_ID, 0) ?: 0
        questionType  = intent?.getIntExtra(EXTRA_QUESTION_TYPE, 2) ?: 2
    }

    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@MyEvaluationActivity)
            adapter = createAdapter()
            recyclerView.adapter = adapter
            // Draws a 1dp divider in #F6F7FA between rows; the size is converted to pixels for the
            // current screen density.
            recyclerView.addItemDecoration(
                SimpleItemDecoration.Builder()
                    .setColor(Color.parseColor("#F6F7FA"))
                    .setVertical(false)
                    .setSize(DensityUtils.dpToPx(this@MyEvaluationActivity, 1F))
                    .build())
        }
    }

    private fun observeEvaluations() {
        viewModel.evaluationItems.observe(this@MyEvaluationActivity) {
            onEvaluationListChanged(it)
        }
    }

    /**
     * A null or empty list only hides the RecyclerView, and the adapter keeps its previous items
     * behind the empty view.
     */
    private fun onEvaluationListChanged(evaluations: List<EvaluationItemEntity>?) {
        if (!evaluations.isNullOrEmpty()) {
            adapter.setItems(evaluations)
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * This is open so subclasses can supply a different adapter. On a tap, an evalutionStatus of 1
     * opens the result, 2 opens the evaluation, and any other value, null included, opens the
     * guide. selectMemberId takes the first family member id, or 0 when there is none.
     */
    open fun createAdapter() : HealthEvaluationListAdapter {
        return HealthEvaluationListAdapter(emptyList(), vipMode = true, vipType = skuId) {
            it.skuId = skuId
            it.selectMemberId = it.familyMemberIds?.getOrNull(0) ?: 0
            when (it.evalutionStatus) {
                1 -> startActivity(EvaluationResultActivity.createIntent(this@MyEvaluationActivity, it))
                2 -> startActivity(EvaluationActivity.newIntent(this@MyEvaluationActivity, it))
                else -> startActivity(EvaluationGuideActivity.createIntent(this@MyEvaluationActivity, it))
            }
        }
    }
}
