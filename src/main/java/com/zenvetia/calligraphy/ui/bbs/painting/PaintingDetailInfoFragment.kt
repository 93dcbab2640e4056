/*
 * Shows a painting's detail text and fields from the shared view model, opens searches by author,
 * category or category plus time, and unlocks the full description. The view model must be
 * assigned before the view is created, because bindViews observes paintingDetail only once; if it
 * is null, nothing is observed. Short text, or the brand flag, expands the description at once.
 * Otherwise, a study click routes a logged-out user to login, and a logged-in user either expands
 * the text directly or buys access through the balance dialog.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.storage.AppCache
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.BaseNeedLoginFragment
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.FragmentPaintingDetailInfoBinding
import router.ARouterHolder
import app.ids.StringResources

class PaintingDetailInfoFragment : BaseNeedLoginFragment() {
    private lateinit var binding: FragmentPaintingDetailInfoBinding

    /**
     * Set from outside. It is read again on each click, so it should stay the same instance that
     * was observed in bindViews.
     */
    var viewModel: PaintingVipBalanceViewModelInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPaintingDetailInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so binding is
        // never touched after onDestroyView.
        viewModel?.paintingDetail?.observe(viewLifecycleOwner, Observer {
            onDetailChanged(it)
        })
        binding.authorView.setOnClickListener { onSearchAuthorClick(it) }
        binding.categoryTimeView.setOnClickListener { onSearchCategoryTimeClick(it) }
        binding.categoryView.setOnClickListener { onSearchCategoryClick(it) }
        binding.studyLayout.setOnClickListener { onStudyClick(it) }
    }

    private fun onDetailChanged(it: PaintingDetailDataObject) {
        binding.setDetail(it)
        // A null description counts as length 0 and expands. For example, a 60-character text is
        // at most 88 and expands, while a 120-character text stays clamped unless
        // isFullDetailEnabled returns true.
        if ((it.opusDetails?.length ?: 0) <= detailHintSmall || com.zenvetia.calligraphy.base.BrandProvider.isFullDetailEnabled()) {
            binding.detailsText.maxLines = Int.MAX_VALUE
            binding.studyLayout.isVisible = false
        }
    }

    private fun onSearchAuthorClick(view: View?) {
        val context = requireContext()
        startActivity(
            PaintingSearchActivity.createSearchIntent(context, viewModel?.paintingDetail?.value?.opusAuthor)
        )
        // All three search clicks log the same event name and page, so the logged event does not
        // show which field was tapped.
        StatisticsHelper.trackEvent("click_field_detail", "pic_detail_page")
    }

    private fun onSearchCategoryTimeClick(view: View?) {
        val context = requireContext()
        startActivity(
            PaintingSearchActivity.createSearchIntent(
                context,
                category = viewModel?.paintingDetail?.value?.opusCategory,
                filterTwo = viewModel?.paintingDetail?.value?.opusTime
            )
        )
        StatisticsHelper.trackEvent("click_field_detail", "pic_detail_page")
    }

    private fun onSearchCategoryClick(view: View?) {
        val context = requireContext()
        startActivity(
            PaintingSearchActivity.createSearchIntent(context, category = viewModel?.paintingDetail?.value?.opusCategory)
        )
        StatisticsHelper.trackEvent("click_field_detail", "pic_detail_page")
    }

    private fun onStudyClick(view: View) {
        // A logged-out user only gets the login prompt. The early return below also skips the
        // click_detail_study event.
        if (!AppCache.loginStatus.get()) {
            requireContext().run {
                // A finishing Activity cannot host the dialog, so the click is dropped without
                // logging.
                if (this is Activity && this.isFinishing) {
                    return
                }
                MessageDialog.Builder(this)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener { _ ->
                            AppCache.canLoginFast
                            val log = AppCache.canLoginFast.get()
                            // canLoginFast chooses the one-click login route; otherwise the
                            // free-login route is used. Both receive transmit_action 0.
                            val middleRequestCode = if (log) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                            ARouterHolder.getInstance().build(middleRequestCode)
                                    .withInt("transmit_action", 0)
                                    .navigation(this)
                        }
                        .create()
                        .show()
            }
            return
        } else {
            viewModel?.run {
                // With no VIP data loaded yet, only this block is skipped, so nothing expands but
                // the study event is still logged.
                val vipValue = vipData?.value ?: return@run
                val isVip = vipValue.isVip == true
                val isSee = vipValue.isSee == true
                // Either flag being true unlocks the text without the balance dialog.
                if (isVip || isSee) {
                    binding.detailsText.maxLines = Int.MAX_VALUE
                    binding.studyLayout.isVisible = false
                } else {
                    PaintingVipBalanceDialog.newInstance(viewModel!!) {
                        // The callback waits 500 ms before expanding the text and hiding the study
                        // row.
                        binding.studyLayout.postDelayed({
                            binding.detailsText.maxLines = Int.MAX_VALUE
                            binding.studyLayout.isVisible = false
                        }, 500)
                        // pendingCredits defaults to 0 when it or the view model is null, and is
                        // sent as a string.
                        StatisticsHelper.trackEvent(
                            "click_credit_study",
                            "pic_detail_page",
                            (viewModel?.pendingCredits ?: 0).toString(),
                        )
                    }
                            .show(childFragmentManager, "PaintingVipBalanceDialog")
                }
            }
        }
        // Reached only by logged-in users, whatever the VIP state is.
        StatisticsHelper.trackEvent("click_detail_study", "pic_detail_page")
    }

}


/**
 * The length limit, in characters of opusDetails, at or below which the description is always
 * fully shown.
 */
private val detailHintSmall = 88
