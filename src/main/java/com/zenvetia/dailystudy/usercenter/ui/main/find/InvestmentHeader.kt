/*
 * Builds the header view for a finance discovery page with three sections: daily finance articles,
 * a short list of free money-class videos, and recommended courses. Each section is filled from a
 * ViewModel scoped to the host activity. The init block first inflates the binding and creates the
 * adapters. It then registers the LiveData observers and the click handlers, and logs a page-view
 * event. A section becomes visible only when its observer receives a non-empty list. The latest
 * money-class result is kept in a field so that the header image and the more button can pass the
 * full video list to MallMoreDataActivity, after a login check.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.HeaderInvestmentBinding
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.MallMoneyClassBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.DailyFinanceAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.RecommendCourseAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.DailyFinanceViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.InvestmentViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.fund.FundHomeActivity
import app.ids.ColorRes
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.AppNameProvider

class InvestmentHeader @JvmOverloads constructor(
    ctx: Context, sub: SortTabDataObject?
) : FrameLayout(ctx) {

    private lateinit var binding: HeaderInvestmentBinding

    private lateinit var moneyAdapter: MallMoreDataAdapter
    private lateinit var financeAdapter: DailyFinanceAdapter
    private lateinit var recommendCourseAdapter: RecommendCourseAdapter
    /**
     * All three ViewModels come from a ViewModelProvider on the host activity, so the context
     * passed to the constructor must be an AppCompatActivity. Any other context fails the cast on
     * first access, which already happens in observeData during init.
     */
    private val viewModel: InvestmentViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(
            InvestmentViewModel::class.java
        )
    }
    private val financeViewModel: DailyFinanceViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(
            DailyFinanceViewModel::class.java
        )
    }

    private val courseViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(
            RecommendCourseViewModel::class.java
        )
    }


    /**
     * Holds the last money-class result whose list was non-empty. It stays null until such a
     * result arrives, and openMoneyClassList does nothing while it is null.
     */
    private var moneyClass: MallMoneyClassBean? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Inflated with attachToParent false and then added explicitly, so the binding root
        // becomes the single child of this FrameLayout.
        binding =
            HeaderInvestmentBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        binding.financeList.layoutManager = LinearLayoutManager(context)
        financeAdapter = DailyFinanceAdapter(context, emptyList())
        binding.financeList.adapter = financeAdapter

        // 绑定基金入口：点击跳转到 FundHomeActivity
        binding.fundEntry.setOnClickListener {
            FundHomeActivity.start(context)
            // 统计：点击基金入口
            StatisticsHelper.trackEvent(
                "click_view_fund_temperatur",
                "discovery_financialpagev"
            )
        }


        moneyAdapter = MallMoreDataAdapter { video ->
            StatisticsHelper.trackEvent(
                "click_play_freevedio",
                "discovery_financialpage",
                video.id.toString()
            )
        }
        binding.moneyList.adapter = moneyAdapter
        binding.moneyList.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(AppNameProvider.getColor(context, ColorRes.color_value_b8bbbf))
                .showLastLine(true)
                .height(DensityUtils.dpToPx(context, 0.5f))
                .build()
        )

        binding.courseList.layoutManager = LinearLayoutManager(context)
        recommendCourseAdapter = RecommendCourseAdapter(context)
        binding.courseList.adapter = recommendCourseAdapter

        // Binding and adapters must exist before these calls, because observers and click
        // listeners write to them directly.
        observeData()
        setupFinanceClicks()
        getData()

        StatisticsHelper.trackEvent(
            "financialpage",
            "discovery_financialpage"
        )
    }

    private fun observeData() {
        // 每日财经资讯：
        financeViewModel.getFinanceList().observe(context as AppCompatActivity) { list ->
            if (!list.isNullOrEmpty()) {
                // Sections are only ever switched to VISIBLE here. A null or empty emission leaves
                // the section and its previous items as they were.
                binding.financeLayout.visibility = VISIBLE
                financeAdapter.updateItems(list)
            }
        }
        viewModel.getMoneyClassData().observe(context as AppCompatActivity) {
            val list = it.list
            if (!list.isNullOrEmpty()) {
                moneyClass = it
                binding.moneyLayout.visibility = VISIBLE
                binding.moneyHeadImage.setImageURI(it.headPicture ?: "")
                // The header shows at most three videos. A list of 5 shows items 0 to 2, and a
                // list of 2 shows both. The full list stays in moneyClass for the more page.
                val isEnough = list.size > 3
                moneyAdapter.setData(if (isEnough) list.subList(0, 3) else list)
                // Set again on each non-empty emission, replacing the previous listener.
                binding.moneyMore.setOnClickListener { openMoneyClassList() }
            }
        }

        // 推荐课程
        courseViewModel.getCourseList().observe(context as AppCompatActivity) { list ->
            if (!list.isNullOrEmpty()) {
                binding.courseTitle.visibility = VISIBLE
                binding.courseList.visibility = VISIBLE
                recommendCourseAdapter.setCourseList(list)
            }
        }

    }

    private fun setupFinanceClicks() {
        financeAdapter.setOnItemClickListener { data ->
            StatisticsHelper.trackEvent(
                "click_financial_article",
                "discovery_financialpage",
                data.id.toString()
            )
            // The click is recorded through the ViewModel before the article page opens.
            financeViewModel.recordArticleClick(data.id)
            LoginNavigator.openPage(data.pageUrl,data.pageTitle)
        }

        binding.financeMore.setOnClickListener {
            context.startActivity(DailyFinanceMoreActivity.createIntent(context))
        }

        binding.moneyHeadImage.setOnClickListener {
            StatisticsHelper.trackEvent(
                "click_freevideo_banner",
                "discovery_financialpage"
            )
            openMoneyClassList()
        }

    }

    // 打开更多理财课程页面 数据通过bundle传递
    private fun openMoneyClassList() {
        // Login is checked before moneyClass, so a logged-out user is sent to login even when no
        // money-class data has arrived yet.
        if (!AccountUtils.isLoggedIn(context)) {
            LoginNavigator.openLogin(context)
            return
        }

        moneyClass ?: return
        context.startActivity(Intent(context, MallMoreDataActivity::class.java).apply {
            putExtras(Bundle().apply {
                // Copied into an ArrayList because putParcelableArrayList takes one. The key must
                // match the one MallMoreDataActivity reads.
                putParcelableArrayList("bundleData", ArrayList(moneyClass!!.list))
            })
        })
    }

    fun getData() {
    }
}
