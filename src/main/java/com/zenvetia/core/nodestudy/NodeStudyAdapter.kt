/*
 * Binds a list of knowledge nodes to RecyclerView rows through BaseRecyclerAdapter's data hooks.
 * Each row shows mastery status, frequency stars, listen and practice buttons and a selection
 * marker. NodeHolder.bind chooses one of two colour and drawable sets based on the node's mastery,
 * fills the row, and wires both buttons to the shared OnNodeActionListener. setNodes and
 * updateSelectedNodeId replace the adapter's state and redraw every row. A node with showAim plays
 * a chained Lottie animation instead of showing the static circle and line images.
 */
package com.zenvetia.core.nodestudy

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.databinding.ItemNodeStudyBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import res.R

class NodeStudyAdapter(
    nodes: List<NodeEntity>,
    listener: OnNodeActionListener?,
    selectedNodeId: Int
) :
    BaseRecyclerAdapter<NodeStudyAdapter.NodeHolder?>() {

    /**
     * These fields are mutable so setNodes can swap them. Each row compares selectedNodeId with
     * its node's knowledgeNodeId to decide whether the marker shows.
     */
    private var nodes: List<NodeEntity>
    private var selectedNodeId = 0
    private var listener: OnNodeActionListener? = null

    init {
        this.nodes = nodes
        this.listener = listener
        this.selectedNodeId = selectedNodeId
    }

    override fun getDataCount(): Int {
        return nodes.size

    }

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return NodeHolder(
            ItemNodeStudyBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    override fun onBindDataViewHolder(holder: NodeHolder?, position: Int) {
        // A position at or beyond the list size binds nothing, and the holder keeps whatever
        // content it showed before.
        if (nodes.size <= position) {
            return
        }
        holder?.bind(nodes[position], position)
    }

    fun setNodes(nodes: List<NodeEntity>, selectedNodeId: Int) {
        this.nodes = nodes
        this.selectedNodeId = selectedNodeId
        // The whole list is redrawn because any row may gain or lose the selection marker.
        notifyDataSetChanged()
    }

    fun updateSelectedNodeId(selectedNodeId: Int) {
        this.selectedNodeId = selectedNodeId
        notifyDataSetChanged()
    }

    /**
     * onNodeClick comes from the listen button. onAim comes from the practice button, with isDone
     * true only when the done count equals the total, for example 5 of 5.
     */
    interface OnNodeActionListener {
        fun onNodeClick(node: NodeEntity, index: Int)
        fun onAim(knowledgeNodeId: Int, isDone: Boolean, position: Int)
    }

    inner class NodeHolder(val binding: ItemNodeStudyBinding) : RecyclerView.ViewHolder(binding.getRoot()) {


        fun bind(entity: NodeEntity, index: Int) {
            val status: String
            val drawableRes: Drawable?
            val aimButtonBg: Drawable?
            val aimTextColor: Int
            val playButtonBg: Drawable?
            val playTextColor: Int
            val lineDrawable: Drawable?
            if (entity.mastery == "MASTERY_MASTERED") {
                status = itemView.context.getString(R.string.core_already_get)
                drawableRes = ContextCompat.getDrawable(itemView.context, R.drawable.node_study_item_circle_green)
                aimButtonBg = ContextCompat.getDrawable(itemView.context, R.drawable.shape_cornor_50dp_f8f8f8)
                aimTextColor = ContextCompat.getColor(itemView.context, R.color.color_value_999999)
                playButtonBg = ContextCompat.getDrawable(itemView.context, R.drawable.shape_50_corner_cccccc_stoke)
                playTextColor = ContextCompat.getColor(itemView.context, R.color.color_value_999999)
                lineDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.virtual_line_node_study_green)
            } else {
                status = itemView.context.getString(R.string.core_not_get)
                drawableRes = ContextCompat.getDrawable(itemView.context, R.drawable.node_study_item_circle)
                aimButtonBg = ContextCompat.getDrawable(itemView.context, R.drawable.shape_cornor_50dp_ff7767)
                aimTextColor = ContextCompat.getColor(itemView.context, R.color.color_value_ffffff)
                playButtonBg = ContextCompat.getDrawable(itemView.context, R.drawable.shape_50_corner_ff7767_stoke)
                playTextColor = ContextCompat.getColor(itemView.context, R.color.color_value_ff7767)
                lineDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.virtual_line_node_study)
            }
            // video is null when the node has no short videos, and then the listen label shows
            // no duration; otherwise duration/60 truncates, e.g. 150 seconds shows
            // 2min.
            val video = if (entity.shortVideoList.isNullOrEmpty()) null else entity.shortVideoList!![0]
            binding.tvStatus.text = status
            // The three known frequency labels map to 4, 3 and 2 stars. Any other value, null
            // included, gets 1 star.
            binding.ratingFrequency.setRating(
                if (entity.frequency == "极高频") 4f
                else (if (entity.frequency == "高频") 3f else (if (entity.frequency == "中频") 2f else 1f))
            )
            binding.tvFrequency.text = entity.frequency
            // The label is numbered from 1, so index 0 is shown as node 1.
            binding.tvNodeName.text = "知识点" + (index + 1) + "：" + entity.knowledgeNodeName
            // duration is in seconds, shown in minutes
            binding.tvListen.text = video?.duration?.let { "听课 " + it.div(60) + "min" } ?: "听课"
            binding.tvListen.background = playButtonBg
            binding.tvListen.setTextColor(playTextColor)
            // For example, doneQuestionNum 2 and totalQuestionNum 5 render as 2/5.
            binding.tvPractice.setText("练习 " + entity.doneQuestionNum + "/" + entity.totalQuestionNum + "题目")
            binding.tvPractice.background = aimButtonBg
            binding.tvPractice.setTextColor(aimTextColor)
            binding.viewSelected.visibility =
                if ((entity.knowledgeNodeId == selectedNodeId)) View.VISIBLE else View.INVISIBLE
            // On the showAim path the circle and line images are not reassigned, so a recycled
            // holder keeps the images from its last bind beneath the Lottie views.
            if (entity.showAim) {
                showAimAnimation()
            } else {
                binding.lottieLine.visibility = View.INVISIBLE
                binding.lottieComplete.visibility = View.INVISIBLE
                binding.ivNodeCircle.setImageDrawable(drawableRes)
                binding.ivNodeLine.setImageDrawable(lineDrawable)
            }
            // The listeners are replaced on every bind, so a recycled holder reports the entity
            // and index it currently shows.
            binding.tvPractice.setOnClickListener { view: View? ->
                listener?.onAim(
                    entity.knowledgeNodeId,
                    entity.doneQuestionNum == entity.totalQuestionNum,
                    index
                )
            }
            binding.tvListen.setOnClickListener { view: View? ->
                listener?.onNodeClick(entity, index)
            }
        }


        // plays the complete chip, then the line animation
        private fun showAimAnimation() {
            binding.lottieLine?.visibility = View.VISIBLE
            binding.lottieComplete?.visibility = View.VISIBLE
            // The chip starts 200 ms after both views become visible, and the line starts 500 ms
            // after that, about 700 ms in total. Both steps are posted to lottieLine's message
            // queue.
            binding.lottieLine.postDelayed({ playCompleteAnimation() }, 200)
        }

        private fun playCompleteAnimation() {
            // The animation resource is set again on every play, so a rebound holder always loads
            // the chip animation before it starts.
            binding.lottieComplete.setAnimation(R.raw.item_chip_complete)
            binding.lottieComplete?.playAnimation()
            binding.lottieLine?.postDelayed({ playLineAnimation() }, 500)
        }

        private fun playLineAnimation() {
            // This is the last step in the chain and posts nothing further.
            binding.lottieLine?.setAnimation(R.raw.item_chip_virtual_line)
            binding.lottieLine?.playAnimation()
        }


    }
}
