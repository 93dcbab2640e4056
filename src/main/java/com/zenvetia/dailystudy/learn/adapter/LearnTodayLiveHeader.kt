/*
 * A horizontal strip of today's live classes, built as a LinearLayout that inflates a binding
 * holding one RecyclerView. On creation it attaches a horizontal layout manager and a
 * LearnTodayLiveRvAdapter with unlocking allowed. Callers pass data through setItems and clicks
 * through setListener.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.LearnTadayLiveCourseBinding
import com.zenvetia.dailystudy.learn.entity.VideoEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter

open class LearnTodayLiveHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This value reaches the adapter only when setItems runs, so setListener must be called before
     * setItems. A listener set later stays unused until the next setItems call.
     */
    var mListener: FreeCourseAdapter.ItemClickListener? = null

    private var binding: LearnTadayLiveCourseBinding =
        LearnTadayLiveCourseBinding.inflate(LayoutInflater.from(context), this, true)

    private var adapter: LearnTodayLiveRvAdapter? = null

    init {
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            binding.rvTodayLive.layoutManager = this
        }
        adapter = LearnTodayLiveRvAdapter(context, true)
        binding.rvTodayLive.adapter = adapter
    }

    fun setItems(list: List<VideoEntity>?) {
        adapter?.setItems(list)
        adapter?.listener = mListener
    }

    fun setListener(listener: FreeCourseAdapter.ItemClickListener?) {
        mListener = listener
    }

    /**
     * Returns this header rather than the topmost view of the hierarchy.
     */
    override fun getRootView(): View {
        return this
    }

}
