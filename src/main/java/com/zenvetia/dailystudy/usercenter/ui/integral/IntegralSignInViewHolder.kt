/*
 * Draws one day cell of the sign-in strip. The cell is marked signed when its zero-based position
 * is below the signed-day count, and the reward appears only on the last cell.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.IntegralSignInItemBinding

class IntegralSignInViewHolder(
    private val binding: IntegralSignInItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindDay(position: Int, isLast: Boolean, signedDays: Int, rewardIntegral: Int) {
        // With signedDays 3, positions 0 to 2 show as signed and position 3 onward as not signed.
        if (position < signedDays) {
            binding.ivSignIn.setBackgroundResource(DrawableRes.integral_sign_in_over_bg)
            binding.ivSignIn.setImageResource(DrawableRes.integral_sign_in_over)
        } else {
            binding.ivSignIn.setBackgroundResource(DrawableRes.integral_sign_in_no_bg)
            binding.ivSignIn.setImageResource(DrawableRes.integral_sign_in_no)
        }
        // Both branches set visibility, colour and text, so a recycled holder never keeps the
        // previous cell's look.
        if (isLast) {
            binding.tvReward.visibility = View.VISIBLE
            binding.tvReward.text = "+${rewardIntegral}"
            binding.tvDay.setTextColor(Color.parseColor("#FF684C"))
            // Day labels are one-based, so position 6 reads as day 7.
            binding.tvDay.text = "连续${position + 1}天"
        } else {
            binding.tvReward.visibility = View.GONE
            binding.tvDay.setTextColor(Color.parseColor("#000000"))
            binding.tvDay.text = "${position + 1}天"
        }
    }
}
