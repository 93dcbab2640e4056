package com.zenvetia.dailystudy.quality.video

/**
 * What ViewPagerLayoutManager tells the short-video screen: the first page laid out, a page
 * scrolled away and a page settled on.
 */
interface MiniProgramShareHelper {
    fun onInitComplete()

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
