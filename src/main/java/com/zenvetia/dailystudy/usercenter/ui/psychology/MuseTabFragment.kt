/*
 * Shows the course list for one meditation category inside the pager and loads its pages through a
 * VoiceMuseViewModel. The category entity and an integer arrive through the arguments. If the
 * category is missing, the list is never set up and nothing loads. initRecyclerView wires the
 * refresh layout and registers observers on the view lifecycle before loadCourseList asks for the
 * first data. Refreshes and later pages come back through the same observers.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.MuseTabFragfmentBinding
import com.zenvetia.core.ui.base.BaseFragment
import app.binding.FragmentViewBindingDelegate

/**
 * ViewPager 中单个冥想分类的课程列表
 * */
class MuseTabFragment : BaseFragment(R.layout.muse_tab_fragfment) {
    private val binding by FragmentViewBindingDelegate(MuseTabFragfmentBinding::class.java, this)
    private val viewModel by lazy {
        // The provider is scoped to this fragment, so each tab gets its own ViewModel instance.
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }

    private var adapter: MuseTabRvAdapter? = null

    val courseType by lazy {
        arguments?.getParcelable<VoiceCourseTypeEntity>("bundleData")
    }

    val position by lazy {
        // Falls back to 0 when there are no arguments. The value becomes MuseTabRvAdapter's source
        // type.
        arguments?.getInt("bundleDataExt1") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // courseType is null-checked only here. The loader calls still fall back to "" for the
        // category code.
        courseType?.run {
            initRecyclerView()
            loadCourseList()
        }
    }

    private fun loadCourseList() {
        viewModel.loadVoiceMuseCourseList(courseType?.courseType ?: "")
    }

    private fun initRecyclerView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = MuseTabRvAdapter(position)
            recyclerView.adapter = adapter

            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicates.
            viewModel.getVoice().observe(viewLifecycleOwner) {
                // Both finish calls run on every emission, so the spinner stops whether a
                // pull-down or a load-more started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A null or empty list leaves the existing rows as they are instead of clearing
                // them.
                if (!it?.list.isNullOrEmpty()) {
                    adapter?.setDataList(it?.list)
                    adapter?.notifyDataSetChanged()
                }
            }
            refreshLayout.setOnRefreshListener {
                // Pull-down refresh calls the same loader as the initial load.
                viewModel.loadVoiceMuseCourseList(courseType?.courseType ?: "")
            }
            viewModel.getLastPageLiveData().observe(viewLifecycleOwner) {
                // Only true marks the end of the list. False or null does nothing here.
                if (it == true) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            refreshLayout.setOnLoadMoreListener {
                viewModel.loadMore(courseType?.courseType ?: "")
            }
        }
    }

    companion object {
        fun newInstance(courseType: VoiceCourseTypeEntity, position: Int) =
            MuseTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bundleData", courseType)
                    putInt("bundleDataExt1", position)
                }
            }
    }

}
