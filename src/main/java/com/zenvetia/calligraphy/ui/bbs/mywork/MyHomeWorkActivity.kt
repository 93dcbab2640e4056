/*
 * Shows a tabbed pager with one tab per work type that the view model loads. onCreate inflates the
 * layout, asks the view model to reload, then observes its type list. Each list it emits builds a
 * new pager adapter over that list and links the tab strip to the pager. Tabs whose course type
 * parses to NOTE open a note course list; all other tabs get a homework fragment for their entry.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityMyHomeworkBinding

class MyHomeWorkActivity : BaseActivity() {

    private val viewModelLazy = viewModels<MyWorkTabViewModel> { createViewModelFactory() }
    private val tabViewModel by viewModelLazy
    private lateinit var binding: ActivityMyHomeworkBinding
    private var pagerAdapter: FragmentPagerAdapter? = null

    private fun observeTabs() {
        tabViewModel.types.observe(this) { list ->
            bindTabs(list)
        }
    }

    private fun bindTabs(list: List<MyWorkTypeDataObject>) {
        // Each new list replaces the adapter. With this behavior flag, only the visible page is
        // moved to the resumed state.
        pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): BBSBasePageFragment {
                val courseType = list[position].courseType
                var typeEnum = PostTypeEnum.OTHER
                // valueOf throws for any name not in the enum. A null course type becomes "",
                // which also throws, so both cases stay OTHER. For example, "NOTE" gives NOTE.
                try {
                    typeEnum = PostTypeEnum.valueOf(courseType ?: "")
                } catch (e: Exception) {
                    // unknown course types fall back to OTHER
                }
                return if (typeEnum == PostTypeEnum.NOTE) MyNoteCourseListFragment() else {
                    MyHomeWorkFragment(list[position])
                }
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].name
            }

        }

        binding.viewPager.adapter = pagerAdapter
        // Tab titles are read from getPageTitle, so each tab shows its entry's name.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }


    fun exitPage() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyHomeworkBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("我的发布")

        tabViewModel.reload()

        observeTabs()
        // Logs a show event on every creation, including recreation.
        StatisticsHelper.trackEvent("myzuoye_show", "myzuoye")

    }


}
