/*
 * Builds the recommendation tab on HomePrimePostFragment, adding a RecommendHeader and a topic
 * list header above the posts. Two activity results are routed back into them. On create it checks
 * whether a logged-in user should be offered interest selection, and the sub-nav "more" action
 * also opens it after asking for login. A result from the tool screen leaves edit mode and reloads
 * the tools, while an OK result from interest selection refreshes the list. recommendHeader is
 * created in addExtraHeaders, so refresh and onResume rely on that having run first.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.ui.bbs.interest.UserInterestSelectActivity
import com.zenvetia.calligraphy.ui.bbs.interest.UserInterestViewModel
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.ui.main.recommend.ToolServiceAdapter
import kotlinx.coroutines.launch
import app.router.LoginNavigator
import app.storage.AppCache
import app.storage.DeviceCacheStore
import app.util.AccountUtils

/**
 * 推荐
 */
class RecommendFragment : HomePrimePostFragment() {
    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    private val interestModel by viewModels<UserInterestViewModel>()
    private lateinit var recommendHeader: RecommendHeader

    // Opens the interest selection for logged-in users who have interests to pick and have not skipped it
    private fun checkUserInterest() {
        // The coroutine runs in lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch(KotlinExt.launchContext()) {
            if (!AppCache.loginStatus.get()) {
                return@launch
            }
            val data = interestModel.requestUserInterest()
            // The screen opens only if the request succeeded, isFirst is 1, the interest list is
            // non-empty and the "userSkipInterect" device flag is unset. For example, isFirst 1
            // with three interests and no flag launches it, while isFirst 0 does nothing.
            if (data.isSuccessDataNotNull()
                && data.value!!.isFirst == 1
            ) {
                if (!data.value!!.getInterestList().isNullOrEmpty()
                    && !DeviceCacheStore.getBoolean("userSkipInterect", false)
                ) {
                    // Its result is delivered to onTopicRefreshResult.
                    interestLauncher.launch(
                        UserInterestSelectActivity.createIntent(requireContext(), data.value)
                    )
                }
            }
        }
    }

    /**
     * Runs for every result code, including cancel, so edit mode is reset whenever the tool screen
     * returns.
     */
    private fun onToolRefreshResult(result: ActivityResult) {
        ToolServiceAdapter.isEditMode = false
        recommendHeader.refreshTools()
    }

    private fun onTopicRefreshResult(result: ActivityResult) {
        // A cancelled selection leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created; as property
     * initializers these run during construction.
     */
    private val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onToolRefreshResult
    )
    private val interestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onTopicRefreshResult
    )

    override fun refresh(viewModel: PageViewModel) {
        super.refresh(viewModel)
        // The header reloads its own data after the base class refreshes the posts.
        recommendHeader.getData()
    }

    override fun addExtraHeaders() {
        // refreshLauncher is handed to the header so the tool screen's result comes back to
        // onToolRefreshResult. The header is added before the base class adds its own headers.
        recommendHeader =
            RecommendHeader(requireContext(), viewModel.sortTab.value, refreshLauncher)
        workerAdapter.addHeaderView(recommendHeader)
        super.addExtraHeaders()
    }

    /**
     * Overrides the base topic header without calling super and binds it to this fragment's
     * viewModel.
     */
    override fun addTopicHeader() {
        val header = RecommendTopicListHeader(requireContext(), viewModel)
        workerAdapter.addHeaderView(header)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkUserInterest()
    }

    override fun onResume() {
        super.onResume()
        StatisticsHelper.trackEvent("homepage", "discovery_homepage")
        // Runs on each resume, so a login made on another screen shows up when the user returns.
        recommendHeader.refreshLoginState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSubNavHeader()?.showMore {
            // Logged-out users are sent to login, and no event is reported.
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@showMore
            }
            StatisticsHelper.trackEvent("homepage_xuanxingqu_click", "homepage")
            // No interest data is passed here, unlike in checkUserInterest, and the result also
            // goes to onTopicRefreshResult.
            interestLauncher.launch(
                UserInterestSelectActivity.createIntent(
                    requireContext()
                )
            )
        }
    }

    companion object Factory {

        /**
         * The sort data and the loadTopic flag are stored under "bundleDataExt" and
         * "bundleDataExt1".
         */
        fun newInstance(sort: SortTabDataObject, loadTopic: Boolean): RecommendFragment {
            val args = Bundle().apply {
                putParcelable("bundleDataExt", sort)
                putBoolean("bundleDataExt1", loadTopic)
            }
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
