/*
 * Drives the painting home screen: onCreateView inflates a data-binding layout, and onViewCreated
 * wires an observer and click handlers before asking the view model to refresh. Each painting
 * emitted by homePaintingLiveData is pushed into the binding and its head image loaded with Glide.
 * Taps on the image, the about panel, its call text and the study button open the detail screen
 * for the current opusId. Liking needs a logged-in user; otherwise a dialog offers a route to one
 * of two login screens.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.zenvetia.core.ui.base.BaseFragment
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.FragmentPaintingMainBinding

import app.storage.AppCache
import router.ARouterHolder
import app.ids.LayoutIds
import app.ids.StringResources

class PaintingMainFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created lazily on first access through the factory from
     * createViewModelFactory.
     */
    private val viewModel: PaintingMainViewModel by viewModels { createViewModelFactory() }
    /**
     * Assigned in onCreateView; every listener reads it, so touching it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaintingMainBinding

    private fun bindClickListeners() {
        // Tied to viewLifecycleOwner rather than the fragment, so updates stop when the view is
        // destroyed and no stale binding is written.
        viewModel.homePaintingLiveData.observe(viewLifecycleOwner, Observer { paintingData ->
            binding.data = paintingData
            Glide.with(this).load(paintingData.headImageUrl).into(binding.imgPainting)
        })
        binding.layoutAbout.tvTriggerIcon.setOnClickListener {
            // Logged-out users get the prompt dialog and the handler returns early, so neither
            // likePainting nor the thumb-up event runs.
            if (!AppCache.loginStatus.get()) {
                val activity = requireActivity()
                // No dialog is built for an activity that is already finishing.
                if (activity is Activity && activity.isFinishing) {
                    return@setOnClickListener
                }
                MessageDialog.Builder(activity).setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            AppCache.canLoginFast
                            // canLoginFast picks the one-click login route when set and the plain
                            // login route otherwise; both get transmit_action 0.
                            val router = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }

                            ARouterHolder.getRouter().build(router)
                                .withInt("transmit_action", 0)
                                .navigation(activity)
                        }
                    }).create().show()
                return@setOnClickListener
            }

            viewModel.likePainting()

            StatisticsHelper.logEvent("click_hp_thumbup", "pic_hp")
        }
        binding.layoutAbout.root.setOnClickListener {
            // Before the first painting arrives the value is null, so nothing opens, yet the click
            // event below is still logged; a null opusId is passed as 0.
            viewModel.homePaintingLiveData.value?.let {
                startActivity(
                    NewPaintingDetailActivity.newIntent(
                        requireActivity(),
                        it.opusId ?: 0
                    )
                )
            }
            StatisticsHelper.logEvent("click_otherarea", "pic_hp")
        }
        // Same navigation as the about panel, but no statistics event is logged.
        binding.imgPainting.setOnClickListener {
            viewModel.homePaintingLiveData.value?.let {
                startActivity(
                    NewPaintingDetailActivity.newIntent(
                        requireActivity(),
                        it.opusId ?: 0
                    )
                )
            }
        }
        binding.layoutAbout.tvTriggerCallText.setOnClickListener {
            viewModel.homePaintingLiveData.value?.let {
                startActivity(
                    NewPaintingDetailActivity.newIntent(
                        requireActivity(),
                        it.opusId ?: 0
                    )
                )
            }
            StatisticsHelper.logEvent("click_hp_study", "pic_hp")
        }
        binding.tvStudy.setOnClickListener {
            viewModel.homePaintingLiveData.value?.let {
                startActivity(
                    NewPaintingDetailActivity.newIntent(
                        requireActivity(),
                        it.opusId ?: 0
                    )
                )
            }
            StatisticsHelper.logEvent("click_painting_study", "pic_hp")
        }
        binding.ivChangePic.setOnClickListener {
            // Only requests a new painting; the result reaches the screen through the observer
            // registered above.
            viewModel.getHomePainting()
            StatisticsHelper.logEvent("click_changepic_button", "pic_hp")
        }

        // Search bar and category row open the same activity through different intent builders,
        // createExtraIntent and createExtra1Intent.
        binding.llSearch.setOnClickListener {
            startActivity(PaintingSearchActivity.createExtraIntent(requireActivity()))
            StatisticsHelper.logEvent("click_hp_input", "pic_hp")
        }

        binding.llCategory.setOnClickListener {
            startActivity(PaintingSearchActivity.createExtra1Intent(requireActivity()))
            StatisticsHelper.logEvent("click_hp_category", "pic_hp")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_painting_main, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before refresh, so the first painting loaded is applied to
        // the binding.
        bindClickListeners()
        viewModel.refresh()
        // Exposes the view model to layout expressions; setting lifecycleOwner lets those
        // expressions observe LiveData and update themselves.
        binding.mainData = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        StatisticsHelper.logEvent("pic_hp_show", "pic_hp")
    }

}
