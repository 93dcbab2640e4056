/*
 * Shows a paged list of past birthday divination records, loaded through ZhouYiViewModel and
 * displayed by BirthdayDivinationRecordAdapter inside a pull-to-refresh layout. onCreate builds
 * the list, registers the LiveData observers and then attaches the refresh and load-more
 * listeners, with the first refresh started at the end of setupObservers. Each page that
 * divinationRecordsData delivers is added to a records list the adapter shares, and the view
 * model's page index decides whether that list is reset first. Tapping a record opens
 * BirthdayDivinationResultActivity with that record's fields.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.StringResources
import com.zenvetia.appblogic.databinding.ActivityBirthdayDivinationRecordBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.DivinationRecordItemEntity

class BirthdayDivinationRecordActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, skuId: Int): Intent {
            val intent = Intent(context, BirthdayDivinationRecordActivity::class.java)
            intent.putExtra("skuId", skuId)
            return intent
        }
    }

    /**
     * Falls back to 0 when the activity has no intent or the extra is missing.
     */
    private val skuId by lazy { intent?.getIntExtra("skuId", 0) ?: 0 }

    private lateinit var binding: ActivityBirthdayDivinationRecordBinding

    private val viewModel: ZhouYiViewModel by viewModels()
    private lateinit var adapter: BirthdayDivinationRecordAdapter

    /**
     * Holds every page loaded so far; the adapter is given this same list, so changes to it are
     * shown only once updateList is called.
     */
    private val records = mutableListOf<DivinationRecordItemEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityBirthdayDivinationRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(StringResources.birthday_divination_record_title))

        setupRecyclerView()
        setupObservers()
        setupClickListeners()

        StatisticsHelper.logEvent("bazijl_cesuanjilu_show", "bazijl")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Maps the record for the result screen: sex "male" becomes 0 and any other value, null
        // included, becomes 1; a null id becomes 0 and null dates become empty strings.
        adapter = BirthdayDivinationRecordAdapter(emptyList()) { record ->
            startActivity(BirthdayDivinationResultActivity.createSolarIntent(
                this,
                this.skuId,
                record.id ?: 0,
                if (record.sex == "male") 0 else 1,
                record.gregorianCalendar ?: "",
                record.lunarCalendar ?: ""
            ))
        }

        binding.recyclerView.adapter = adapter
        // Draws a 10dp light grey gap between rows but not after the last one.
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setColor(Color.parseColor("#F8F8F8"))
                .setDrawLastItem(false)
                .setDividerHeight(DensityUtils.dpToPx(this, 10f))
                .build()
        )
    }

    private fun setupObservers() {
        // Only switches to the empty view; the list becomes visible again only when
        // divinationRecordsData delivers a non-empty page.
        viewModel.listEmptyData.observe(this) { isEmpty ->
            if (isEmpty) {
                binding.refreshLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }

        viewModel.refreshFailedData.observe(this) { isFailed ->
            if (isFailed) {
                // A failed request shows the empty view only when the list is already hidden, so
                // records loaded earlier stay on screen after a failure.
                if (binding.refreshLayout.visibility == View.GONE) {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }

        viewModel.requestCompletedData.observe(this) { isCompleted ->
            if (isCompleted) {
                updateRefreshState()
            }
        }

        viewModel.recordLoadMoreFinish.observe(this) { isLoading ->
            if (isLoading) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.divinationRecordsData.observe(this) { records ->
            if (!records.isNullOrEmpty()) {
                binding.refreshLayout.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE

                // Page 1 means a refresh, so older rows are dropped: a refresh of 10 records
                // followed by one load-more of 10 gives 20 rows, and a later refresh resets the
                // list to that page's rows.
                if (viewModel.getPageIndex() == 1) {
                    this.records.clear()
                }
                this.records.addAll(records)
                adapter.updateList(this.records)
            }
        }

        // 初始加载
        refreshData()
    }

    /**
     * Ends whichever indicator is running, checking refresh first, so a single completion signal
     * serves both pull-to-refresh and load-more.
     */
    private fun updateRefreshState() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        } else if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun loadMore() {
        viewModel.loadMoreDivinationRecord()
    }

    private fun refreshData() {
        // Shows the refresh indicator first and then asks the view model for the first page.
        binding.refreshLayout.autoRefresh()
        viewModel.refreshDivinationRecord()
    }

    private fun setupClickListeners() {
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }

        binding.backButton.setOnClickListener {
            finish()
        }
    }
}
