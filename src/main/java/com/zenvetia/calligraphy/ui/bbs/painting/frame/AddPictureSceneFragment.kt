package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.module.bbs.databinding.FragmentAddPictureFrameBinding
import app.binding.FragmentViewBindingDelegate
import app.ids.LayoutIds
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.fragment.app.activityViewModels

/**
 * sceneId is the scene to preselect when the list arrives; null means nothing is preselected.
 */
class AddPictureSceneFragment : BaseFragment(LayoutIds.fragment_add_picture_frame) {

    private val viewModel by activityViewModels<AddPictureFragmeViewModel>()
    private val sceneId: Int?
        get() = arguments?.takeIf { it.containsKey("bundleDataExt") }?.getInt("bundleDataExt")

    var listener: PicItemClickListener? = null

    private val viewBinding by FragmentViewBindingDelegate(FragmentAddPictureFrameBinding::class.java, this)

    private val adapter = PictureFrameAdapter()
    private var sceneApplied = false
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews()
        loadData()
    }

    private fun loadData() {
        viewModel.loadSceneList()
    }

    private fun initViews() {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                sceneApplied = true
                val item = adapter.getItem(i)
                listener?.onPicItemClick(item)
            }

        })
        viewModel.getSceneListEnd().observe(viewLifecycleOwner, ::onRefreshingChanged)
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(true)
        viewBinding.refreshLayout.setOnLoadMoreListener(::onRefresh)
        viewModel.getSceneResult().observe(viewLifecycleOwner, ::onEntityChanged)

    }

    /**
     * Only a true value from sceneListEnd calls p(); false and null leave the refresh layout
     * unchanged.
     */
    private fun onRefreshingChanged(b: Boolean?) {
        if (b == true) {
            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.loadMoreScenes()
    }

    private fun onEntityChanged(entity: PictureFrameEntity?) {
        // Preselects the scene passed in, if it is in the loaded list
        sceneId?.let {
            // A missing match and a null list both give -1, so nothing is selected or reported.
            val i = entity!!.list?.indexOfFirst { l ->
                sceneId == l.sceneId
            }?:-1
            // The selection is set before setData on the first result that contains the scene, and
            // the listener fires only that once, and not after the user has picked a scene.
            if (i > -1 && !sceneApplied) {
                sceneApplied = true
                adapter.setSelectedPosition(i)
                viewBinding.recyclerView.scrollToPosition(i)
                entity.list?.get(i)?.let { li ->
                    listener?.onPicItemClick(li)
                }
            }
        }
        // A null entity or list shows an empty grid.
        adapter.setData(entity?.list ?: arrayListOf())
        adapter.notifyDataSetChanged()
        viewBinding.refreshLayout.finishLoadMore()
    }

    companion object {
        // vm is the host activity's own, which the fragment fetches itself; the scene id goes in
        // the arguments so the system can build the fragment again.
        fun newInstance(vm: AddPictureFragmeViewModel, integer: Int?) =
            AddPictureSceneFragment().apply {
                arguments = Bundle().apply { integer?.let { putInt("bundleDataExt", it) } }
            }
    }
}
