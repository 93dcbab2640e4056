package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.CommonDialog2
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.FragmentNewPaintingMainBinding
import app.ids.StringResources
import router.ARouterHolder
import app.storage.AppCache

// 画帖主页
class NewPaintingMainFragment : BBSBasePageFragment() {

    companion object {
        fun createInstance() = NewPaintingMainFragment()
    }

    private val viewModel: NewPaintingMainViewModel by viewModels { createViewModelFactory() }
    private lateinit var binding: FragmentNewPaintingMainBinding
    private lateinit var categoryAdapter: NewPaintingMainCategoryAdapter
    private lateinit var paintingAdapter: NewPaintingMainAdapter

    override fun getAdvertiseData(): AdAppPlacement? {
        // 仅当宿主为HomeActivity时返回开屏广告位
        if (activity?.javaClass?.name?.contains("HomeActivity") == true) {
            return AdAppPlacement.AD_APP_FP_OPEN_SCREEN
        }
        return null
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.layoutSmart.p()
        } else {
            binding.layoutSmart.D()
        }
    }

    override fun onLoadDone(size: Int) {
        binding.layoutSmart.m(size)
    }

    override fun onRefreshDone(size: Int) {
        binding.layoutSmart.r(size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsHelper.logEvent("", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewPaintingMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        bindListeners()
        viewModel.loadData()
    }

    private fun initRecyclerViews() {
        //分类
        binding.categoryRecycler.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        categoryAdapter = NewPaintingMainCategoryAdapter(requireContext(), viewModel)
        binding.categoryRecycler.adapter = categoryAdapter
        //画帖列表
        binding.paintingRecycler.layoutManager = LinearLayoutManager(
            requireContext()
        )
        paintingAdapter = NewPaintingMainAdapter(requireContext(), viewModel)
        binding.paintingRecycler.adapter = paintingAdapter
        //足迹按钮是否显示
        if (AppConfig.isFeatureRestricted()) {
            binding.footprintButton.visibility = View.GONE
        } else {
            binding.footprintButton.visibility = View.VISIBLE
        }
    }

    private fun bindListeners() {
        bindViewModel(viewModel)
        bindRefreshLayout(binding.layoutSmart, viewModel)
        //刷新页面
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            viewModel.refreshPage()
        }
        //分类选择变化
        viewModel.selectedCategory.observe(viewLifecycleOwner) {
            viewModel.paintingList.value = arrayListOf()
            if (it == null) {
                //未选择分类
                viewModel.loadWithoutCategory()
            } else {
                viewModel.refreshPage()
            }
        }

        //分类入口
        binding.categoryLayout.setOnClickListener {
            StatisticsHelper.logEvent("click_hp_category", "")
            startActivity(PaintingSearchActivity.Companion.createIntent(requireContext()))
        }

        binding.searchLayout.setOnClickListener {
            StatisticsHelper.logEvent("click_hp_input", "")
            startActivity(
                PaintingSearchInputActivity.Companion.createIntent(
                    requireContext(),
                    keyword = ""
                )
            )
        }

        binding.footprintButton.setOnClickListener {
            if (!AppCache.getLoginStatus().get()) {
                requireContext().let { context ->
                    if (context is Activity && context.isFinishing) {
                        return@let
                    }
                    CommonDialog2.DialogBuilder(context)
                        .setTitle(StringResources.core_warm_prompt)
                        .setMessage(StringResources.core_no_permission_prompt)
                        .setNegativeText(StringResources.recent_watch_right_cancel)
                        .setPositiveText(StringResources.core_login)
                        .setPositiveListener {
                            val loginPath = if (AppCache.getCanLoginFast().get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            ARouterHolder.router().build(loginPath)
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }
                        .build().show()
                }
            } else {
                startActivity(PaintingFootprintActivity.Companion.createIntent(requireContext()))
                StatisticsHelper.logEvent("click_browse", "")
            }
        }
    }
}
