package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The painting detail pager: endless both ways (the activity starts in the middle); each page is a
 * PaintingDetailFragment showing the painting the view model holds for that position. Pages are
 * kept by tag (FragmentPagerAdapter): a state adapter keeps a list as long as the position, which
 * the middle of an endless pager cannot hold.
 */
class NewPaintingDetailPagerAdapter(
    fragmentManager: FragmentManager,
    private val viewModel: NewPaintingDetailViewModel
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = Int.MAX_VALUE

    override fun getItem(position: Int): Fragment = PaintingDetailFragment.create(viewModel, position)
}
