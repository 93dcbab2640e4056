/*
 * Shows a paged list of daily finance articles. onCreate binds the layout and then sets up the
 * list, the observers and the listeners in that order. The adapter and footer must exist before
 * observeData runs, because its observers write into them and it starts the first fetch. LiveData
 * from DailyFinanceViewModel appends pages to the adapter and moves the footer between loading,
 * error, empty and end states. A scroll listener asks for further pages, and item clicks are
 * tracked, recorded by id and opened as a page by URL.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes
import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AppNameProvider
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityDailyFinanceMoreBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.free.lectures.PostListFooterView
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.DailyFinanceMoreAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.DailyFinanceViewModel

class DailyFinanceMoreActivity : BaseActivity() {
    private lateinit var binding: ActivityDailyFinanceMoreBinding
    private lateinit var adapter: DailyFinanceMoreAdapter
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DailyFinanceViewModel::class.java)
    }
    /**
     * Footer added after the items; it shows either a loading state or a final message.
     */
    private lateinit var footerView: PostListFooterView

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDailyFinanceMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(StringResources.daily_finance_title))

        setupRecyclerView()
        observeData()
        setupListeners()

        StatisticsHelper.trackEvent("financial_article_listpage", "financial_article_listpage")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty; pages arrive later through appendItems.
        adapter = DailyFinanceMoreAdapter(this, ArrayList())
        footerView = PostListFooterView(this)
        adapter.addFooterView(footerView)
        binding.recyclerView.adapter = adapter
        // Adds a 1dp divider inset by 15dp, with showLast turned off.
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(AppNameProvider.getColor(this, ColorRes.color_value_e8e8e8))
                .showLast(false)
                .height(DensityUtils.dpToPx(this, 1F))
                .padding(DensityUtils.dpToPx(this, 15F)).build()
        )
    }

    private fun observeData() {
        viewModel.listLiveData().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // Pages are appended and never replace earlier ones; a null or empty page is
                // ignored rather than clearing the list.
                adapter.appendItems(list)
            }
        }

        viewModel.loadErrorLiveData().observe(this) {
            if (it == true) {
                // Only a true value reacts here; false or null leaves the footer unchanged.
                footerView.setEnd("加载失败~")
                ToastUtils.showText(this, "获取数据失败，请稍后重试~")
            }
        }

        viewModel.emptyLiveData().observe(this) {
            if (it == true) {
                footerView.setEnd("暂时还没有数据~")
            }
        }

        viewModel.noMoreLiveData().observe(this) {
            if (it == true) {
                footerView.setEnd("没有更多了")
            } else {
                // Any value other than true, including null, puts the footer back into its loading
                // state.
                footerView.showLoading()
            }
        }

        // Starts the first load once every observer is registered.
        viewModel.fetchData()
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener {
            StatisticsHelper.trackEvent("click_financial_article", "financial_article_listpage", "${it.id}")
            // The click is tracked first, then reported by id, and then the article's page opens
            // with its title.
            viewModel.recordClick(it.id)
            LoginNavigator.openPage(it.pageUrl, it.pageTitle)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page when scrolling down near the end of the list
                val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // Triggers when the last visible position passes itemCount minus 5 while scrolling
                // down. For example, with 20 items, positions 16 and above qualify. Because this
                // check runs on every downward scroll event inside that zone, loadMore can be
                // called repeatedly.
                if (lastVisiblePosition > (recyclerView.layoutManager as LinearLayoutManager)
                        .itemCount - 5 && dy > 0
                ) {
                    viewModel.loadMore()
                }
            }
        })
    }
    companion object Launcher {
        /**
         * Builds an explicit intent for this screen that carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DailyFinanceMoreActivity::class.java)
        }
    }
}
