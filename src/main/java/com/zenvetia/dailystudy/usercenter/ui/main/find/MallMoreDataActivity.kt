/*
 * Shows the full money-class video list passed in the launching intent's extras, or an empty view
 * when none arrives. Rows reuse MallMoreDataAdapter, so a click still needs login and opens the
 * video. The callback reports the click under this list page's statistics name.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import android.view.View
import com.zenvetia.appblogic.databinding.ActivityMallMoreDataBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.MallLiCaiVideoBean
import app.ids.ColorRes
import app.ids.StringResources
import app.util.AppNameProvider

/**
 * 查看更多数据的页面
 *
 * - [initVideoList][MallMoreDataActivity.initVideoList] 展示通过bundle传过来的数据
 *
 *
 */
class MallMoreDataActivity : BaseActivity() {
    private lateinit var binding: ActivityMallMoreDataBinding


    /**
     * 仅仅开启视频列表，点击跳转播放页面
     */
    private fun initVideoList() {
        // Uses the same "bundleData" key that InvestmentHeader writes. Missing extras or a missing
        // key give null, which is handled like an empty list.
        val data: ArrayList<MallLiCaiVideoBean>? = intent.extras?.getParcelableArrayList("bundleData")

        if (data.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.videoList.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.videoList.visibility = View.VISIBLE
            val adapter = MallMoreDataAdapter { video ->
                StatisticsHelper.trackEvent(
                    "click_play_freevedio",
                    "freevideo_listpage",
                    video.id.toString()
                )
            }
            adapter.setData(data)
            // Added only when there is data. It uses the same colour and 0.5dp height as the
            // header's money list, so both lists look alike.
            binding.videoList.addItemDecoration(
                SimpleItemDecoration.Builder()
                    .color(AppNameProvider.getColor(this, ColorRes.color_value_b8bbbf))
                    .showLastLine(true)
                    .height(DensityUtils.dpToPx(this, 0.5f))
                    .build()
            )
            binding.videoList.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be assigned before initVideoList, which reads its views.
        binding =
            ActivityMallMoreDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(StringResources.finance_knowledge_text))
        initVideoList()

        // Logged on every onCreate, so it fires again whenever the activity is recreated.
        StatisticsHelper.trackEvent(
            "freevideo_listpage",
            "freevideo_listpage"
        )
    }
}
