/*
 * Shows a three-column grid of interest tags that the user can pick from, then submit or skip.
 * Tags come from the bean in the launching intent when it holds any, and otherwise from
 * UserInterestViewModel, whose LiveData fills the adapter. The adapter's selection callback keeps
 * the submit button enabled only while at least one tag is selected. A true submit result closes
 * the page with RESULT_OK.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.storage.DeviceCacheStore
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.GridSpacingItemDecoration
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityUserInterestSelectBinding

/**
 * 用户兴趣选择页
 */
class UserInterestSelectActivity : BaseActivity() {

    private val viewModel: UserInterestViewModel by viewModels()
    private val bean by lazy { intent?.extras?.getParcelable<UserInterestBean>("bundleData") }

    lateinit var binding: ActivityUserInterestSelectBinding

    companion object {
        /**
         * Always adds the bundle under the key that bean reads, even when bean is null; in that
         * case the page loads its list from the network instead.
         */
        fun createIntent(context: Context, bean: UserInterestBean? = null): Intent {
            val intent = Intent(context, UserInterestSelectActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("bundleData", bean)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInterestSelectBinding.inflate(LayoutInflaterUtils.getLayoutInflate(this))
        setContentView(binding.root)
        initViews()
        StatisticsHelper.customTrack("homepage_xingqu_page_show", "homepage")
    }

    private fun initViews() {
        val adapter = UserInterestSelectAdapter()
        binding.recyclerView.adapter = adapter
        // Three columns, with spacing scaled by screen density; for example, a density of 3 gives
        // 57 px and 90 px.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, (DisplayUtils.getDensity() * 19).toInt(), false, (DisplayUtils.getDensity() * 30).toInt())
        )
        // Registered before any data is set, because setDataList reports the initial selection to
        // this listener and so sets the button's starting state.
        adapter.setSelectionListener {
            binding.submitButton.isEnabled = it.isNotEmpty()
        }
        val data = bean?.getInterestList()
        if (data?.isNotEmpty() == true) {
            adapter.setDataList(data)
            adapter.notifyDataSetChanged()
        } else {
            // Observing before loadUserInterest starts means the result is not missed; an empty or
            // failed response leaves the grid empty.
            viewModel.getInterestData().observe(this) {
                updateAdapter(adapter, it)
            }
            viewModel.loadUserInterest()
        }
        binding.closeIcon.setOnClickListener { onBackClick(it) }
        binding.skipText.setOnClickListener { onSkipClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(adapter, it) }
        viewModel.getSubmitResult().observe(this) { onSubmitResult(it) }

    }

    private fun updateAdapter(adapter: UserInterestSelectAdapter, bean: UserInterestBean?) {
        val interestList = bean?.getInterestList()
        if (interestList?.isNotEmpty() == true) {
            adapter.setDataList(interestList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSkipClick(view: View) {
        StatisticsHelper.customTrack("homepage_xingqu_tiaoguo_click", "homepage")
        // Stores the skip flag before finishing; no result is set, so the caller receives the
        // default cancelled result.
        DeviceCacheStore.putBoolean("userSkipInterect", true)
        finish()
    }

    private fun onSubmitClick(adapter: UserInterestSelectAdapter, view: View) {
        ClickGuard.guard(view)
        StatisticsHelper.customTrack("homepage_xingqu_xuanhao_click", "homepage")
        viewModel.submitUserInterest(adapter.getSelectedSkuIds())
    }

    private fun onSubmitResult(result: Boolean?) {
        if (result == true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
