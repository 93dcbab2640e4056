/*
 * Shows one category of in-progress downloads in a list, chosen by the "position" argument. All
 * five category lists come from a ViewModel scoped to the hosting activity, so every instance of
 * this fragment watches the same lists and each keeps only the one whose index matches its own
 * position. A refresh signal from that ViewModel makes the fragment ask for its own tab to be
 * reloaded. Item clicks in the adapter are handed back to the ViewModel.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownloading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.DownloadingVideoAndPdfEntity
import com.zenvetia.course.databinding.LayoutMyDownlingBinding
import app.ids.LayoutIds
import app.binding.FragmentViewBindingDelegate

class MyDownloadingFragment :
    Fragment(LayoutIds.layout_my_downling),
    MyDownloadingItemAdapter.OnItemVideoClickListener, MyDownloadingItemAdapter.OnItemPdfClickListener {

    private val binding by FragmentViewBindingDelegate(LayoutMyDownlingBinding::class.java, this)

    /**
     * Obtained from the activity, not the fragment, so all tab instances of this fragment in that
     * activity share it.
     */
    private lateinit var viewModel: MyDownloadingViewModel
    /**
     * Tab index from 0 to 4. It picks which observed list reaches the adapter and is the index
     * passed when refreshing.
     */
    private var position = 0

    private val adapter = MyDownloadingItemAdapter()

    private fun showEntries(entities: ArrayList<DownloadingVideoAndPdfEntity>?) {
        // For a null or empty list the empty view is shown and the adapter is cleared.
        if (entities.isNullOrEmpty()) {
            binding.rlDownloadEmptyViewIng.visibility = View.VISIBLE
            adapter.setEntities(ArrayList())
        } else {
            binding.rlDownloadEmptyViewIng.visibility = View.GONE
            adapter.setEntities(entities)
        }
    }

    private fun setupListeners() {

    }

    private fun observeRefreshState() {
        viewModel.refreshTrigger().observe(viewLifecycleOwner,this::onRefreshStateChanged)
    }

    private fun onRefreshStateChanged(isRefresh: Boolean?) {
        // Only an explicit true triggers a reload; false and null are ignored.
        if (isRefresh == true) {
            viewModel.refreshTabList(position)
        }
    }

    private fun initRecyclerView() {
        binding.rvDownloadingCourse.layoutManager = LinearLayoutManager(context)
        // The fragment itself serves as both the video and the PDF click listener, so clicks end
        // in onVideoClick and onPdfClick below.
        adapter.setOnItemClickListeners(this, this)
        binding.rvDownloadingCourse.adapter = adapter
    }

    private fun initViews() {
        initRecyclerView()
        observeEntryLists()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(MyDownloadingViewModel::class.java)
    }


    private fun observeEntryLists() {
        // All five lists are observed, and the callbacks below drop updates meant for other tabs.
        // With position 3, for example, only courseware list changes reach the adapter.
        viewModel.getAllList().observe(viewLifecycleOwner, this::onTabZeroListChanged)
        viewModel.getVideoList().observe(viewLifecycleOwner, this::onTabOneListChanged)
        viewModel.getAudioList().observe(viewLifecycleOwner, this::onTabTwoListChanged)
        viewModel.getCoursewareList().observe(viewLifecycleOwner, this::onTabThreeListChanged)
        viewModel.getOtherList().observe(viewLifecycleOwner, this::onTabFourListChanged)
    }

    private fun onTabZeroListChanged(entries: ArrayList<DownloadingVideoAndPdfEntity>?) {
        if (position == 0) {
            showEntries(entries)
        }
    }

    private fun onTabOneListChanged(entries: ArrayList<DownloadingVideoAndPdfEntity>?) {
        if (position == 1) {
            showEntries(entries)
        }
    }

    private fun onTabTwoListChanged(entries: ArrayList<DownloadingVideoAndPdfEntity>?) {
        if (position == 2) {
            showEntries(entries)
        }
    }

    private fun onTabThreeListChanged(entries: ArrayList<DownloadingVideoAndPdfEntity>?) {
        if (position == 3) {
            showEntries(entries)
        }
    }

    private fun onTabFourListChanged(entries: ArrayList<DownloadingVideoAndPdfEntity>?) {
        if (position == 4) {
            showEntries(entries)
        }
    }

    private fun readArguments() {
        arguments.let {
            // Missing arguments and a missing key both leave position at 0, the tab fed by
            // getAllList.
            position = it?.getInt("position") ?: 0
        }
    }

    override fun onVideoClick(entity: VodDownLoadMyEntity?) {
        viewModel.handleVideoClick(entity)
    }

    override fun onPdfClick(entity: DownloadCoursewareEntity) {
        viewModel.handlePdfClick(entity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Position is read before the observers are added, because LiveData delivers its current
        // value on observe and the tab filter must already be right. The ViewModel must also exist
        // before initViews and observeRefreshState use it.
        readArguments()
        initViewModel()
        initViews()
        setupListeners()
        observeRefreshState()
    }

}
