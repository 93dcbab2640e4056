/*
 * Shows a fixed list of three prize coupons in a RecyclerView and fills each row from hard-coded
 * sample values. The adapter creates a ViewHolder around the inflated item binding. On each bind,
 * the holder fills the row for its position and the adapter hooks the use button's click. The
 * holder first resets the shared fields to a default look, then applies per-position state: an
 * available coupon, a used one, or an expired one shown with the invalid marker.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.MyPrizeItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class MyPrizeAdapter : BaseRecyclerAdapter<MyPrizeAdapter.ViewHolder>() {

    /**
     * Runs on every bind, including for recycled holders, so the click listener is set again each
     * time; a null holder is skipped by the safe calls.
     */
    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        holder?.binding?.tvUse?.setOnClickListener(::onUseClick)
    }

    /**
     * Throws if parent is null; the row is inflated without attaching, so that RecyclerView can
     * add it itself.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            MyPrizeItemBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                false
            )
        )
    }

    private fun onUseClick(view: View) {

    }

    /**
     * Fixed at three, so bind only ever receives positions 0, 1 and 2.
     */
    override fun getDataCount(): Int {
        return 3
    }

    class ViewHolder constructor(val binding: MyPrizeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Picks text sizes by string length so longer amounts still fit: "200" (3 chars) gets
         * 32/18, "3000" (4) gets 26/14, and "999.99" (6) gets 20/12 for price/unit.
         */
        private fun setPrizeValue(prize: String) {
            binding.tvPrice.text = prize
            prize.apply {
                if (length < 4) {
                    binding.tvUnit.textSize = 18f
                    binding.tvPrice.textSize = 32f
                } else if (length == 4) {
                    binding.tvUnit.textSize = 14f
                    binding.tvPrice.textSize = 26f
                } else if (length > 4) {
                    binding.tvUnit.textSize = 12f
                    binding.tvPrice.textSize = 20f
                }
            }
        }

        private fun setButtonState(enable: Boolean, text: String) {
            binding.run {
                tvButton.isEnabled = enable
                tvButton.text = text
            }
        }

        fun bind(position: Int) {
            // These defaults are reset on every bind because a recycled holder may still carry the
            // invisible use button and visible invalid marker left by position 2.
            binding.run {
                tvUse.visibility = View.VISIBLE
                ivInvalid.visibility = View.GONE
                tvTitle.text = "新人优惠券"
                tvValidDate.text = "2021.03.11-2021.05.01"
                tvRange.text = "适用范围：周易、心理、健康"
            }
            // 模拟数据
            when (position) {
                0 -> {
                    setButtonState(true, "指定课程可用")
                    setPrizeValue("200")
                    binding.run {
                        tvUnit.setTextColor(Color.parseColor("#F1260A"))
                        tvPrice.setTextColor(Color.parseColor("#F1260A"))
                        tvTitle.setTextColor(Color.parseColor("#282828"))
                        tvValidDate.setTextColor(Color.parseColor("#666666"))

                        tvUse.isEnabled = true
                        tvUse.text = "去使用"
                    }
                }
                1 -> {
                    setButtonState(false, "指定课程可用")
                    setPrizeValue("999.99")
                    binding.run {
                        tvUnit.setTextColor(Color.parseColor("#282828"))
                        tvPrice.setTextColor(Color.parseColor("#282828"))
                        tvTitle.setTextColor(Color.parseColor("#282828"))
                        tvValidDate.setTextColor(Color.parseColor("#666666"))

                        tvUse.isEnabled = false
                        tvUse.text = "已使用"
                    }
                }
                2 -> {
                    setButtonState(false, "课程通用")
                    setPrizeValue("3000")
                    binding.run {
                        tvUnit.setTextColor(Color.parseColor("#999999"))
                        tvPrice.setTextColor(Color.parseColor("#999999"))
                        tvTitle.setTextColor(Color.parseColor("#999999"))
                        tvValidDate.setTextColor(Color.parseColor("#999999"))
                        // INVISIBLE rather than GONE keeps the use button's space, so the row
                        // layout does not shift.
                        tvUse.visibility = View.INVISIBLE
                        ivInvalid.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
