/*
 * Shows the frame list in a four-column grid with load-more paging, taking its data from the
 * activity's shared ViewModel. Each frame result replaces the adapter data. Until a frame has been
 * applied, each result is also searched for the preset frame id, and a match is selected, reported
 * to itemClickListener and scrolled into view. A user tap forwards the item the same way and ends
 * the preset search, because both paths set presetFrameApplied.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.module.bbs.databinding.FragmentAddPictureFrameBinding
import app.ids.LayoutIds
import app.binding.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels

open class AddPictureFrameFragment : BaseFragment(LayoutIds.fragment_add_picture_frame) {

    companion object FragmentFactory {
        // viewModel is the host activity's own, which the fragment fetches itself; the frame id
        // goes in the arguments so the system can build the fragment again.
        fun create(viewModel: AddPictureFragmeViewModel, selectedFrameId : Int?)
            = AddPictureFrameFragment().apply {
                arguments = Bundle().apply { selectedFrameId?.let { putInt("bundleDataExt", it) } }
            }
    }

    private val viewModel by activityViewModels<AddPictureFragmeViewModel>()
    /**
     * This is read from the arguments on every access, so it still holds after the system rebuilds
     * the fragment. containsKey tells "no preset" apart from a stored value.
     */
    private val selectedFrameId : Int?
        get() = arguments?.takeIf { it.containsKey("bundleDataExt") }?.getInt("bundleDataExt")


    open val binding : FragmentAddPictureFrameBinding by FragmentViewBindingDelegate(
        FragmentAddPictureFrameBinding::class.java, this
    )

    var itemClickListener : PicItemClickListener? = null
    /**
     * Once a tap or a preset match sets this, later results never reapply the preset.
     */
    private var presetFrameApplied = false
    open val adapter = PictureFrameAdapter()

    /**
     * This runs on every view creation, so recreating the view requests the list again.
     */
    private fun loadData() {
        viewModel.loadFrameList()
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                presetFrameApplied = true
                val picItem = adapter.getItem(position)
                itemClickListener?.onPicItemClick(picItem)
            }
        })

        // Once the ViewModel reports the end, load-more is closed with a no-more-data state.
        viewModel.getFrameListEnd().observe(viewLifecycleOwner) { isEnd ->
            if (isEnd == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreFrames()
        }

        // If the preset frame is not in a result, the search runs again on the next one. For
        // example, with preset 42 on the second page, the first result gives -1, and after
        // load-more the match is found.
        viewModel.getFrameResult().observe(viewLifecycleOwner){ result ->

            if(selectedFrameId != null && !presetFrameApplied) {
                // A null list also gives -1, so nothing is preselected.
                val pos = result.list?.indexOfFirst { it.frameId == selectedFrameId  } ?: -1
                if(pos > -1) {
                    presetFrameApplied = true
                    adapter.setSelectedPosition(pos)
                    result.list?.get(pos)?.let {
                        itemClickListener?.onPicItemClick(it)
                    }
                    binding.recyclerView.scrollToPosition(pos)
                }
            }
            // A null list becomes empty, and the adapter's whole contents are replaced by this
            // list.
            adapter.setData(result?.list ?: arrayListOf())
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        loadData()
    }

}
