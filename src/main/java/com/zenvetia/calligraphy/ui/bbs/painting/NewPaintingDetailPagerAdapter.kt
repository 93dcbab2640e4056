package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The painting detail pager: endless both ways (the activity starts in the middle); each page is a
 * PaintingDetailFragment showing the painting the view model holds for that position.
 */
class NewPaintingDetailPagerAdapter(
    fragmentManager: FragmentManager,
    private val viewModel: NewPaintingDetailViewModel
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = Int.MAX_VALUE

    override fun getItem(position: Int): Fragment = PaintingDetailFragment.create2(viewModel, position)
}
