/*
 * Gives ViewPager2 a crop page and a rotate page in the order of tabs. The same list drives the
 * titles that TabLayoutMediator reads through getTabTitle and the page count, so positions always
 * line up.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImageCropTabAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    private val tabs = arrayListOf(ImageTabType.CROP, ImageTabType.ROTATE)

    override fun createFragment(position: Int): Fragment {
        // This when has no else branch, so it must cover every ImageTabType value; adding a value
        // needs a case here.
        return when (tabs[position]) {
            ImageTabType.CROP -> ImageCropFragment()
            ImageTabType.ROTATE -> ImageRotateFragment()
        }
    }

    fun getTabTitle(position: Int): String = tabs[position].title

    override fun getItemCount() = tabs.size
}
