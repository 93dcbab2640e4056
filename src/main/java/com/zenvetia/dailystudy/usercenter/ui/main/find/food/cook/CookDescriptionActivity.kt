/*
 * Shows a recipe's diet plan in a ViewPager with two tabs: key points (CookGistFragment) and diet
 * structure (CookComposeFragment). The recipe bean and skuId are read from the intent extras and
 * passed into those fragments, and setupTabs builds the pages once super.onCreate has run.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import app.util.JsonUtils
import com.zenvetia.appblogic.databinding.ActivityCookDescriptionBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.TabAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import app.binding.ViewBindingProperty

class CookDescriptionActivity : BaseActivity() {
    private val binding by ViewBindingProperty(ActivityCookDescriptionBinding::class.java, this)

    private val recommendData: RecommendListBean by lazy {
        // The cast throws if the launching intent has no "data" extra.
        intent.getSerializableExtra("data") as RecommendListBean
    }

    private val skuId: Int by lazy {
        intent?.getIntExtra("skuId", 0) ?: 0
    }

    private val mainPoints: List<String> by lazy {
        JsonUtils.fromJsonList(recommendData.mainPoint, object : TypeToken<List<String>>() {})
    }

    private fun setupTabs() {
        setActionBarTitle("${recommendData.name}饮食方案")
        // Keeps pages within two of the current one loaded, so with two tabs both stay loaded.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = TabAdapter(supportFragmentManager).apply {
            // The recipe id falls back to 0 when it is null.
            addFragment(CookGistFragment.newInstance(mainPoints as ArrayList<String>, recommendData.id ?: 0), "饮食要点")
            addFragment(CookComposeFragment.newInstance(recommendData, skuId), "膳食结构")
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun selectTab(index: Int) {
        // The index follows addFragment order: 0 is key points and 1 is diet structure.
        binding.viewPager.currentItem = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initialise the view binding before the base onCreate runs
        binding
        super.onCreate(savedInstanceState)
        setupTabs()
    }
}
