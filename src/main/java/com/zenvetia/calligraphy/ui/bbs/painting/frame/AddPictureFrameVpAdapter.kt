/*
 * Provides the two pager pages. Position 0 is a frame fragment with the preset frame id, and every
 * other position is a scene fragment with the preset scene id. The page count is the size of
 * mainTabs. itemClickListener is copied into each fragment when it is created, so it must be set
 * before the pager creates pages.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AddPictureFrameVpAdapter(
    activity: FragmentActivity,
    private val viewModel: AddPictureFragmeViewModel,
    private val mainTabs : ArrayList<String>,
    private val frameId : Int?,
    private val sceneId : Int?
) : FragmentStateAdapter(activity) {

    var itemClickListener: PicItemClickListener? = null

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            AddPictureFrameFragment.create(viewModel, frameId).apply {
                this.itemClickListener = this@AddPictureFrameVpAdapter.itemClickListener
            }
        } else {
            AddPictureSceneFragment.newInstance(viewModel, sceneId).apply {
                this.listener = this@AddPictureFrameVpAdapter.itemClickListener
            }
        }
    }

    override fun getItemCount(): Int {
        return mainTabs.size
    }

    fun getTabTitle(position: Int) : String {
        // The title depends only on position, not on mainTabs.
        return if(position == 0) "画框" else "场景"
    }

}
