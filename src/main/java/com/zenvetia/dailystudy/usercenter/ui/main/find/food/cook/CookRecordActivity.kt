/*
 * Shows a single meal's cook record for one member and date, taking the meal type, member, menu
 * and date from the launch intent. On create it builds one tab from the meal type and requests
 * that day's menu through the view model. It also registers the same request as the bound view c's
 * block, so a date reported by c calls it again. The record button reaches the fragment at tab
 * index 0 and asks it to submit, which relies on exactly one fragment being added.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ids.ViewIds
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.appblogic.databinding.ActivityCookRecommendBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.TabAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodListViewModel
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils
import app.binding.ViewBindingProperty
import java.text.SimpleDateFormat
import com.google.gson.JsonObject

class CookRecordActivity : BaseActivity() {
    private val binding by ViewBindingProperty(ActivityCookRecommendBinding::class.java, this)

    private val viewModel by viewModels<RecommendFoodListViewModel>()

    /**
     * Falls back to today's date, formatted as yyyy-MM-dd, when the intent carries none, so the
     * first request has a date.
     */
    val date by lazy { intent.getStringExtra("date") ?: TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd")) }

    private val type: String by lazy {
        intent?.getStringExtra("type") ?: ""
    }

    /**
     * Missing extras give 0 for both the member and menu ids, and those zeros are sent as they are
     * in the request.
     */
    private val memberId by lazy {
        intent?.getIntExtra("memberId", 0) ?: 0
    }

    private val menuId by lazy {
        intent?.getIntExtra("menuId", 0) ?: 0
    }

    /**
     * Stores the date as the view model's keyword, then sends memberId, the date and menuId (under
     * the menuType key) as a JSON body.
     */
    private fun getMenuDaily(menuDate: String) {
        viewModel.keyword = menuDate
        val params = JsonObject()
        params.addProperty("memberId", memberId)
        params.addProperty("menuDate", menuDate)
        params.addProperty("menuType", menuId)
        viewModel.getMenuDaily(params)
    }

    private fun initView() {
        binding.b.setOnClickListener(this::onBackClick)
        var strType = ""
        binding.j.visibility = View.GONE
        binding.i.visibility = View.GONE
        binding.e.visibility = View.VISIBLE
        binding.g.setOnClickListener(this::onCloseClick)
        // The lambda reads strType when the button is clicked, not now, so it sees the meal label
        // assigned in the when block below.
        binding.h.setOnClickListener { onRecordButtonClick(strType) }
        val vp = binding.l
        val adapter = TabAdapter(supportFragmentManager)
        // Any type other than BREAKFAST or LUNCH, including a missing or empty one, falls to the
        // DINNER fragment with the dinner label.
        when (type) {
            "BREAKFAST" -> {
                strType = "早餐"
                adapter.addFragment(CookRecordFragment.newInstance("BREAKFAST"), strType)
            }
            "LUNCH" -> {
                strType = "午餐"
                adapter.addFragment(CookRecordFragment.newInstance("LUNCH"), strType)
            }
            else -> {
                strType = "晚餐"
                adapter.addFragment(CookRecordFragment.newInstance("DINNER"), strType)
            }
        }
        vp.adapter = adapter
        binding.f.setupWithViewPager(binding.l)
        binding.l.offscreenPageLimit = 3
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRecordButtonClick(strType: String) {
        StatisticsHelper.trackEvent("click_record_btn", "daily_recipe_page", "${menuId},${strType}")
        val adapter = binding.l.adapter as TabAdapter
        // Index 0 is the only fragment initView adds, whatever the meal type.
        val fragment = adapter.getItem(0) as CookRecordFragment
        fragment.submitRecord()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        getMenuDaily(date)
        // Registering getMenuDaily as c's block means each date c passes back triggers a new
        // request for that date.
        binding.c.block = ::getMenuDaily
        binding.c.setDate(date)
        binding.c.setEnabled(false)
        binding.c.findViewById<View>(ViewIds.iv_time_pre).visibility = View.GONE
        binding.c.findViewById<View>(ViewIds.iv_time_next).visibility = View.GONE
        binding.c.findViewById<View>(ViewIds.tv_record_date).isEnabled = false

        viewModel.pageIndex = memberId
    }
}
