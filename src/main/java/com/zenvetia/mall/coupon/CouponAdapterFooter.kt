/*
 * Footer row for the coupon list that switches between a load-more button and a no-more label. The
 * fragment builds it with create, then calls showLoadMore or showNoMore, and each of these also
 * makes the root visible.
 */
package com.zenvetia.mall.coupon

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.MallCouponFooterBinding
import com.zenvetia.calligraphy.utils.layoutInflater

class CouponAdapterFooter(
    private val binding: MallCouponFooterBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            CouponAdapterFooter(MallCouponFooterBinding.inflate(parent.layoutInflater(), parent, false))
    }

    /**
     * Each call replaces the loadMore click listener, so only the latest callback runs.
     */
    fun showLoadMore(listener: () -> Unit) {
        binding.loadMore.setOnClickListener {
            listener()
        }
        binding.root.visibility = View.VISIBLE
        binding.loadMore.visibility = View.VISIBLE
        binding.noMore.visibility = View.GONE
    }

    fun showNoMore() {
        binding.root.visibility = View.VISIBLE
        binding.loadMore.visibility = View.GONE
        binding.noMore.visibility = View.VISIBLE
    }

}
