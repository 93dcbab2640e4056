/*
 * Pages through a list of image URLs with one PaintingDetailImageFragment per URL, each sharing
 * the same detail ViewModel. A null list gives zero pages.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PaintingImagePagerAdapter(
    fragmentManager: FragmentManager,
    private val viewModel: NewPaintingDetailViewModel,
    private val imageUrls: List<String>?,
) : FragmentStatePagerAdapter(fragmentManager) {

  override fun getCount(): Int {
    return imageUrls?.size ?: 0
  }

  override fun getItem(position: Int): Fragment {
    // orEmpty turns a null list into an empty URL string.
    return PaintingDetailImageFragment.newInstance(viewModel, imageUrls?.get(position).orEmpty())
  }
}
