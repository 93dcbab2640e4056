package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.appblogic.databinding.MuseFragmentBinding
import com.zenvetia.calligraphy.customtab.CustomTabHelper
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseFragment
import app.ids.LayoutIds
import app.binding.FragmentViewBindingDelegate

/**
 * The meditation page: one tab a kind of meditation course, each a MuseTabFragment list. The kinds
 * come from the server; museType is handed to every tab.
 */
class MuseFragment : BaseFragment(LayoutIds.muse_fragment) {
    private val mViewBinding by FragmentViewBindingDelegate(MuseFragmentBinding::class.java, this)
    private val viewModel by lazy {
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }

    private val museType by lazy { arguments?.getInt("bundleData") ?: 0 }

    private var adapter: MuseVpAdapter? = null

    companion object {
        fun newInstance(museType: Int) = MuseFragment().apply {
            arguments = Bundle().apply { putInt("bundleData", museType) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsHelper.trackEvent("psy_meditation_list_page_show", "meditationlist_page")
        adapter = MuseVpAdapter(childFragmentManager, museType)
        mViewBinding.vp.adapter = adapter
        viewModel.getCourseTypes().observe(viewLifecycleOwner) { types ->
            adapter?.setData(types)
            CustomTabHelper.bindViewPager(requireContext(), mViewBinding.tabLayout, mViewBinding.vp, types.map { it.courseName ?: "" })
        }
        viewModel.loadCourseType()
    }
}
