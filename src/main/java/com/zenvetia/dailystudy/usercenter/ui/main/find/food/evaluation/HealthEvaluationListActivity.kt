/*
 * Shows a paged, pull-to-refresh list of health evaluations for one question type and sends a
 * tapped item to a screen chosen by its purchase and evaluation state. skuId and questionType come
 * from the launching intent, and the list reloads from the first page on every resume and after
 * login. LiveData from HealthEvaluationViewModel drives the toasts, the refresh layout's finish
 * states and the list contents. entityList is shared with the adapter and cleared only when page 1
 * arrives. Tapping an unpurchased item asks the view model for a zero order, and the order number
 * it returns is written into the selected item before the guide screen opens. Open members let
 * subclasses replace the adapter and the my-evaluation target.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.ToastUtils
import app.storage.AppCache
import com.zenvetia.appblogic.databinding.ActivityHealthEvaluationListBinding
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(group = "home", path = "/home/HealthEvaluationListActivity")

open class HealthEvaluationListActivity : BaseNeedLoginActivity() {
    companion object {
        fun createIntent(context: Context, skuId: Int): Intent {
            val intent = Intent(context, HealthEvaluationListActivity::class.java)
            intent.putExtra("skuId", skuId)
            // questionType is always 2 here, the same value readIntentExtras uses as its default.
            intent.putExtra("questionType", 2)
            return intent
        }
    }

    /**
     * Subclasses can read skuId, but only readIntentExtras writes it.
     */
    protected var skuId: Int = 0
        private set

    private lateinit var adapter: HealthEvaluationListAdapter

    private val viewModel: HealthEvaluationViewModel by viewModels<HealthEvaluationViewModel>()

    /**
     * The same list instance is handed to the adapter in createAdapter, and onListLoaded changes
     * it in place.
     */
    protected var entityList = ArrayList<EvaluationItemEntity>()
        private set

    /**
     * Remembered from the last tap so onOrderIdReceived can update it and pass it on.
     */
    protected var selectedEntity: EvaluationItemEntity? = null

    private var questionType: Int = 2

    private lateinit var binding: ActivityHealthEvaluationListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so it is already in place when the base
        // class's onCreate runs.
        binding = ActivityHealthEvaluationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.health_evaluation_title))
        // Must run before onResume calls refreshList, which reads questionType.
        readIntentExtras()
        setupRecyclerView()
        observeViewModel()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page each time the screen resumes, including on return from the
        // screens this activity opens.
        refreshList()
    }

    private fun readIntentExtras() {
        skuId = intent?.getIntExtra("skuId", 0) ?: 0
        questionType = intent?.getIntExtra("questionType", 2) ?: 2
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter

        val decoration = SimpleItemDecoration.Builder()
            .color(Color.parseColor("#F6F7FA"))
            .showLastDivider(false)
            .dividerHeight(DensityUtils.dpToPx(this, 1f))
            .build()
        binding.recyclerView.addItemDecoration(decoration)

        // Runs once at setup and again in onLoginSuccess.
        updateBuyButtonVisibility()
    }

    private fun observeViewModel() {
        // Each handler below acts only on true or on a non-empty value.
        viewModel.isEmpty.observe(this, this::onEmptyChanged)
        viewModel.loadFailed.observe(this, this::onRefreshFailed)
        viewModel.loadFinished.observe(this, this::onLoadStateChanged)
        viewModel.endOfList.observe(this, this::onNoMoreData)
        viewModel.evaluationItems.observe(this, this::onListLoaded)
        viewModel.zeroOrderNo.observe(this, this::onOrderIdReceived)
    }

    private fun setupListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)
        binding.myEvaluation.setOnClickListener(this::onLoginCheckedClick)
    }

    private fun loadEvaluationList() {
        viewModel.loadMoreEvaluateList(questionType)
    }

    private fun refreshList() {
        // Re-enables load-more after an earlier endOfList closed it.
        binding.refreshLayout.resetNoMoreData()
        viewModel.refreshEvaluateList(questionType)
    }

    private fun updateLoadMoreState() {
        // Only the operation in progress is finished; if neither a refresh nor a load-more is
        // running, nothing happens.
        when {
            binding.refreshLayout.isRefreshing -> {
                binding.refreshLayout.finishRefresh()
            }

            binding.refreshLayout.isLoading -> {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadEvaluationList()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // After login, reloads the list so its per-user fields apply and shows the my-evaluation
        // button.
        refreshList()
        updateBuyButtonVisibility()
    }

    private fun onLoginCheckedClick(view: View) {
        if (AccountUtils.isLoggedIn(this)) {
            openMyEvaluation()
        } else {
            LoginNavigator.openLogin(this)
        }
    }

    open fun openMyEvaluation() {
        startActivity(MyEvaluationActivity.createIntent(this, skuId))
    }

    open fun createAdapter(): HealthEvaluationListAdapter {
        // Branch order matters. A null id is checked first, so entity.id!! below cannot fail.
        // isBuy == 0 comes before the status checks, so an unpurchased item always goes to the
        // zero-order check. For example, id=5, isBuy=1 and evalutionStatus=1 opens the result
        // screen. Status 2 opens EvaluationActivity, and any other status opens the guide.
        return HealthEvaluationListAdapter(entityList) { entity ->
            if (AccountUtils.isLoggedIn(this)) {
                // selectedEntity is the same object as the list item, so the next two writes also
                // change the entry in entityList.
                selectedEntity = entity
                selectedEntity?.skuId = skuId
                // Takes the first family member id, or 0 when the list is null or empty.
                selectedEntity?.selectMemberId = entity.familyMemberIds?.getOrNull(0) ?: 0
                when {
                    entity.id == null -> {
                        ToastUtils.showText(this, "问卷即将上线，敬请期待")
                    }

                    entity.isBuy == 0 -> {
                        // A null productId is sent as 0; the answer arrives later through
                        // zeroOrderNo and is handled by onOrderIdReceived.
                        viewModel.checkZeroOrder(entity.id!!, entity.productId ?: 0, skuId)
                    }

                    entity.evalutionStatus == 1 -> {
                        startActivity(EvaluationResultActivity.createIntent(this, selectedEntity))
                    }

                    entity.evalutionStatus == 2 -> {
                        startActivity(EvaluationActivity.newIntent(this, selectedEntity))
                    }

                    else -> {
                        startActivity(EvaluationGuideActivity.createIntent(this, selectedEntity))
                    }
                }
            } else {
                LoginNavigator.openLogin(this)
            }
        }
    }

    private fun onEmptyChanged(b: Boolean) {
        if (b) {
            ToastUtils.showText(this, "暂无测评")
        }
    }

    private fun onRefreshFailed(b: Boolean) {
        if (b) {
            ToastUtils.showText(this, "刷新失败")
        }
    }

    private fun onLoadStateChanged(b: Boolean) {
        if (b) {
            updateLoadMoreState()
        }
    }

    private fun onNoMoreData(b: Boolean) {
        if (b) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onListLoaded(list: List<EvaluationItemEntity>?) {
        // Null or empty pages are ignored and leave the current entries untouched. Page 1 clears
        // before adding, and later pages append. For example, 10 items on page 1 and then 10 on
        // page 2 give 20 entries.
        list?.let {
            if (it.isNotEmpty()) {
                if (viewModel.currentPage == 1) {
                    entityList.clear()
                }
                entityList.addAll(it)
                adapter.setItems(entityList)
            }
        }
    }

    private fun onOrderIdReceived(s: String?) {
        // A non-empty order number marks the selected entity as bought and stores the number
        // before the guide opens; otherwise the guide opens with the entity unchanged.
        if (!s.isNullOrEmpty()) {
            selectedEntity?.apply {
                orderId = s
                isBuy = 1
            }
            startActivity(EvaluationGuideActivity.createIntent(this, selectedEntity))
        } else {
            startActivity(EvaluationGuideActivity.createIntent(this, selectedEntity))
        }
    }

    private fun updateBuyButtonVisibility() {
        // Visibility follows the cached login status, not AccountUtils.isLoggedIn.
        binding.myEvaluation.visibility = if (AppCache.loginStatus.get()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
