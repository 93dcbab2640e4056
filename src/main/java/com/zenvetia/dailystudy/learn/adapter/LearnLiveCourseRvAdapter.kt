/*
 * Turns LivePlay items into LearnLiveCourseHolder rows and passes clicks to the base adapter's
 * itemClickListener. Before each forwarded click it writes a StateCodes value into itemView.tag,
 * so a single onItemClick can tell a task, data, download or whole-row click apart. A sub-control
 * forwards a click only if bind tagged it active.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.dailystudy.learn.entity.LivePlay
import uistate.StateCodes

open class LearnLiveCourseRvAdapter : BaseNoHeadRecyclerAdapter<LivePlay, LearnLiveCourseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnLiveCourseHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val binding = LearnLiveCourseItemBinding.inflate(parent.getLayoutInflate(), parent, false)
        return LearnLiveCourseHolder(binding)
    }

    override fun onBindViewHolder(holder: LearnLiveCourseHolder, position: Int) {
        val data = getItem(position)
        // Bind runs before the listeners are set, because the listeners check the tags that bind
        // writes.
        holder.bind(data, position)
        with(holder) {
            mViewBinding.courseTask.setOnClickListener {
                if (mViewBinding.courseTask.tag == StateCodes.courseTaskActive) {
                    itemView.tag = StateCodes.courseTaskClicked
                    itemClickListener?.onItemClick(itemView, position)
                }
            }

            mViewBinding.courseData.setOnClickListener {
                if (mViewBinding.courseData.tag == StateCodes.courseDataActive) {
                    itemView.tag = StateCodes.courseDataClicked
                    itemClickListener?.onItemClick(itemView, position)
                }
            }

            mViewBinding.downloadStatus.setOnClickListener {
                if (mViewBinding.downloadStatus.tag == StateCodes.downloadActive) {
                    itemView.tag = StateCodes.downloadClicked
                    itemClickListener?.onItemClick(itemView, position)
                }
            }
            mViewBinding.root.setOnClickListener {
                itemView.tag = StateCodes.rowClicked
                itemClickListener?.onItemClick(itemView, position)
            }

        }
    }

    /**
     * A partial update whose first payload is a LivePlay only rebinds the views, so the listeners
     * from the last full bind stay in place. A payload of any other type changes nothing.
     */
    override fun onBindViewHolder(holder: LearnLiveCourseHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val entity = payloads[0] as? LivePlay
            if (entity != null) {
                holder.bind(entity, position)
            }
        }
    }

}
