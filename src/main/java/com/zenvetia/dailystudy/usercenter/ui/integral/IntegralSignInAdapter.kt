/*
 * Shows a fixed number of sign-in day cells. The adapter keeps the day count, the signed-in days
 * and the reward, and passes them with each position to IntegralSignInViewHolder.bindDay.
 * updateProgress replaces the progress and redraws every cell.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.IntegralSignInItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class IntegralSignInAdapter(
    private var itemCount: Int,
    private var signedDays: Int = 0,
    private var rewardIntegral: Int = 0
) : BaseRecyclerAdapter<IntegralSignInViewHolder>() {

    override fun getDataCount(): Int = itemCount

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return IntegralSignInViewHolder(
            IntegralSignInItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        )
    }

    override fun onBindDataViewHolder(holder: IntegralSignInViewHolder?, position: Int) {
        // Only the final position is flagged, so only that cell shows the reward; with itemCount
        // 7, position 6 is the last.
        holder?.bindDay(position, position == itemCount - 1, signedDays, rewardIntegral)
    }

    fun updateProgress(signedDays: Int, rewardIntegral: Int) {
        this.signedDays = signedDays
        this.rewardIntegral = rewardIntegral
        // Rebinds the whole list, because every cell's look depends on signedDays.
        notifyDataSetChanged()
    }
}
