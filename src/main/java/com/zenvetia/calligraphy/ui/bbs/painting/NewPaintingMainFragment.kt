/*
 * Shows a horizontal category strip above a vertical painting list inside a refresh layout, and
 * both adapters share this fragment's view model. Once the view exists, it builds the lists,
 * registers observers and listeners, and then asks the view model to reload everything. Two
 * LiveData streams drive page reloads. A new painting id triggers a refresh. A category change
 * first clears the search results, then either requests a random painting id or refreshes. Loading
 * and refresh callbacks from the base page are passed on to the refresh layout. The footprint
 * entry is gated behind login.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.AppConfig
import app.util.MessageDialog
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

    /**
     * Created lazily and scoped to this fragment. The same instance goes to both adapters, so
     * their actions reach the observers registered below.
     */
    private val viewModel: NewPaintingMainViewModel by viewModels { createViewModelFactory() }
    /**
     * Assigned in onCreateView. Any callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewPaintingMainBinding
    private lateinit var categoryAdapter: NewPaintingMainCategoryAdapter
    private lateinit var paintingAdapter: NewPaintingMainAdapter

    /**
     * The host is detected by a substring of the class name. Any activity whose class name
     * contains "HomeActivity" gets the open-screen placement, and every other host gets null.
     */
    override fun getAdvertiseData(): AdAppPlacement? {
        // 仅当宿主为HomeActivity时返回开屏广告位
        if (activity?.javaClass?.name?.contains("HomeActivity") == true) {
            return AdAppPlacement.AD_APP_FP_OPEN_SCREEN
        }
        return null
    }

    /**
     * Passing true puts the layout into its no-more-data state, which blocks further load-more.
     * Passing false clears that state so load-more can trigger again.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.layoutSmart.finishLoadMoreWithNoMoreData()
        } else {
            binding.layoutSmart.resetNoMoreData()
        }
    }

    /**
     * The size is forwarded exactly as received.
     */
    override fun onLoadDone(size: Int) {
        binding.layoutSmart.finishLoadMore(size)
    }

    override fun onRefreshDone(size: Int) {
        binding.layoutSmart.finishRefresh(size)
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
        // Inflates with the fragment's own inflater and no parent, and the fragment attaches the
        // returned root itself.
        binding = FragmentNewPaintingMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before observers are registered and data is reloaded, because
        // reloaded data is pushed into them.
        initRecyclerViews()
        bindListeners()
        viewModel.reloadAll()
    }

    private fun initRecyclerViews() {
        //分类
        binding.recyclerCategory.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        categoryAdapter = NewPaintingMainCategoryAdapter(requireContext(), viewModel)
        binding.recyclerCategory.adapter = categoryAdapter
        //画帖列表
        binding.recyclerPainting.layoutManager = LinearLayoutManager(
            requireContext()
        )
        paintingAdapter = NewPaintingMainAdapter(requireContext(), viewModel)
        binding.recyclerPainting.adapter = paintingAdapter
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
        viewModel.getPaintingId().observe(viewLifecycleOwner) {
            viewModel.refreshPage()
        }
        //分类选择变化
        viewModel.getSelectedCategory().observe(viewLifecycleOwner) {
            // Clears the previous category's results so stale items are not shown during the
            // reload.
            viewModel.getSearchResults().value = arrayListOf()
            // A null selection means no category, so a random painting id is requested instead of
            // a direct refresh.
            if (it == null) {
                //未选择分类
                viewModel.getRandomPaintingId()
            } else {
                viewModel.refreshPage()
            }
        }

        //分类入口
        binding.layoutCategory.setOnClickListener {
            StatisticsHelper.logEvent("click_hp_category", "")
            startActivity(PaintingSearchActivity.createExtra1Intent(requireContext()))
        }

        binding.layoutSearch.setOnClickListener {
            StatisticsHelper.logEvent("click_hp_input", "")
            startActivity(
                PaintingSearchInputActivity.createIntent(
                    requireContext(),
                    keyword = ""
                )
            )
        }

        binding.footprintButton.setOnClickListener {
            // When logged out, the dialog's positive button routes to one-click login if fast
            // login is available and to the other login screen otherwise, passing transmit_action
            // 0.
            if (!AppCache.loginStatus.get()) {
                requireContext().let { context ->
                    if (context is Activity && context.isFinishing) {
                        return@let
                    }
                    MessageDialog.Builder(context)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener {
                            val loginPath = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            ARouterHolder.router().build(loginPath)
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }
                        .create().show()
                }
            } else {
                // The browse event is logged only on this logged-in path, after the footprint
                // screen is started.
                startActivity(PaintingFootprintActivity.createIntent(requireContext()))
                StatisticsHelper.logEvent("click_browse", "")
            }
        }
    }
}
