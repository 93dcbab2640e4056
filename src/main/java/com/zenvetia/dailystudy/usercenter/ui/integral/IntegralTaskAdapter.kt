/*
 * Lists point tasks, and each row shows an icon, a title, a reward amount, a message and a status
 * button. Rows with taskType 0 show the plain name; other types show an HTML title with a colour
 * and a capped progress count. setTasks swaps the list and rebinds every row. Button taps pass the
 * view and the task to the optional onItemClick from the constructor, and the adapter itself
 * decides nothing about what a tap does.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import app.ids.StringResources
import com.zenvetia.appblogic.databinding.IntegralTaskItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.IntegralTaskEntity

class IntegralTaskAdapter(
    private var tasks: List<IntegralTaskEntity>,
    val onItemClick: ((View, IntegralTaskEntity) -> Unit)?
) : BaseRecyclerAdapter<IntegralTaskAdapter.IntegralTaskViewHolder>() {

    inner class IntegralTaskViewHolder(
        private val binding: IntegralTaskItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(taskItem: IntegralTaskEntity) {
            // A null icon is passed as an empty string.
            binding.ivTaskIcon.setImageURI(taskItem.tplIcon ?: "")
            if (taskItem.taskType == 0) {
                binding.tvTaskTitle.text = taskItem.tplName
            } else {
                // A null or zero completion count uses the first colour, and any progress uses the
                // second.
                val color = if ((taskItem.userComplete ?: 0) == 0) "#282828" else "#F06335"
                val userComplete = taskItem.userComplete ?: 0
                // Null counts become 0, so a task with no taskRequire shows 0 of 0.
                val taskRequire = taskItem.taskRequire ?: 0
                // progress shown never exceeds the required count
                val finishNum = if (userComplete > taskRequire) taskRequire else userComplete
                // The format gets the name, colour, finished count and required count, in that
                // order; for example, 5 done of 3 required passes 3 and 3.
                binding.tvTaskTitle.text = HtmlCompat.fromHtml(
                    itemView.context.getString(
                        StringResources.week_task_title,
                        (taskItem.tplName ?: ""),
                        color,
                        finishNum,
                        taskRequire
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            // A null amount shows as "+0".
            binding.tvIntegralAmount.text = "+${taskItem.availableIntegralAmount ?: 0}"
            binding.tvTaskMsg.text = taskItem.tplMsg ?: ""
            // Statuses 0 and 1 share one style and differ only in their label, while 2 gets the
            // done style; any other value, including null, leaves the button's previous style and
            // text unchanged.
            when (taskItem.receiveStatus) {
                0 -> {
                    binding.tvTaskButton.setBackgroundResource(DrawableRes.mine_nologin_bg)
                    binding.tvTaskButton.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvTaskButton.text = "去完成"
                }
                1 -> {
                    binding.tvTaskButton.setBackgroundResource(DrawableRes.mine_nologin_bg)
                    binding.tvTaskButton.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvTaskButton.text = "领取"
                }
                2 -> {
                    binding.tvTaskButton.setBackgroundResource(DrawableRes.integral_task_button_done_bg)
                    binding.tvTaskButton.setTextColor(Color.parseColor("#AAAAAA"))
                    binding.tvTaskButton.text = "已领取"
                }
            }
            // The listener is set again on every bind, so a recycled holder reports the task it
            // currently shows.
            binding.tvTaskButton.setOnClickListener { view ->
                handleItemClick(this@IntegralTaskAdapter, taskItem, view)
            }
        }

        private fun handleItemClick(
            adapter: IntegralTaskAdapter,
            taskItem: IntegralTaskEntity,
            view: View
        ) {
            // Does nothing when the adapter was built without a callback.
            adapter.onItemClick?.invoke(view, taskItem)
        }
    }

    override fun getDataCount(): Int = tasks.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return IntegralTaskViewHolder(
            IntegralTaskItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        )
    }

    override fun onBindDataViewHolder(holder: IntegralTaskViewHolder?, position: Int) {
        if (holder != null) {
            // `position` indexes `tasks` directly, so the count from getDataCount must match the
            // list.
            val taskItem = tasks[position]
            holder.bind(taskItem)
        }
    }

    fun setTasks(taskList: List<IntegralTaskEntity>) {
        // Keeps the caller's list reference instead of a copy, so later changes to that list show
        // on the next bind.
        tasks = taskList
        notifyDataSetChanged()
    }
}
