/*
 * Shows the "sound" course list in a two-column grid with pull-to-refresh and load-more, all
 * driven by a fragment-scoped VoiceMuseViewModel. Once the user is logged in, tapping a card asks
 * the view model for that course's detail list. The arrival of a new detail list opens
 * AudioPlayerActivity. setupRecyclerView attaches every observer before requestSoundList starts
 * the first load.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.appblogic.databinding.VoiceFragmentBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayerActivity
import app.ids.LayoutIds
import app.router.LoginNavigator
import app.util.AccountUtils
import app.binding.FragmentViewBindingDelegate

class VoiceFragment : BaseFragment(LayoutIds.voice_fragment) {
    private val mViewBinding by FragmentViewBindingDelegate(VoiceFragmentBinding::class.java, this)
    /**
     * Scoped to this fragment, so the instance and its LiveData values outlive a recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }
    private val adapter = VoiceAdapter()

    companion object {
        fun create() = VoiceFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsHelper.trackEvent("psy_sound_list_page_show", "soundlist_page")
        setupRecyclerView()
        requestSoundList()
    }

    private fun requestSoundList() {
        viewModel.loadVoiceMuseCourseList("sound")
    }

    private fun setupRecyclerView() {
        mViewBinding.recyclerView.isNestedScrollingEnabled = false
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                StatisticsHelper.trackEvent("click_sound_card", "psy_soundlist_page")
                // A logged-out user is sent to the login screen, and no detail request is made.
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }
                // The position indexes the items shown, which an empty reload leaves in place. A
                // missing item or courseId requests id 0.
                viewModel.loadMuseDetailList(adapter.dataList.getOrNull(position)?.courseId ?: 0)
            }
        })
        // LiveData replays its last value to a new observer. The value present now is remembered,
        // so that replay, matched by identity, is dropped once instead of reopening the player.
        var replayed = viewModel.getMuseDetails().value
        viewModel.getMuseDetails().observe(
            viewLifecycleOwner,
            Observer { details ->
                if (details.isNullOrEmpty())return@Observer
                if (details === replayed) {
                    replayed = null
                    return@Observer
                }
                // The player starts at the first detail's courseDetailId, or at 0 when that is
                // null.
                startActivity(AudioPlayerActivity.newIntent(requireContext(), details as ArrayList<MuseDetailList>, details[0].courseDetailId?:0))

            }
        )
        viewModel.getVoice().observe(
            viewLifecycleOwner
        ) { voiceEntity ->
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            val voiceList = voiceEntity?.list
            if (!voiceList.isNullOrEmpty()) {
                adapter.setData(voiceList)
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.getLastPageLiveData().observe(viewLifecycleOwner) {
            // Only true ends paging; null or false changes nothing.
            if (it == true) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Refresh repeats the initial request, and load-more asks the view model for the next
        // page.
        mViewBinding.refreshLayout.setOnRefreshListener{
            viewModel.loadVoiceMuseCourseList("sound")
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener{
            viewModel.loadMore("sound")
        }
    }
}
