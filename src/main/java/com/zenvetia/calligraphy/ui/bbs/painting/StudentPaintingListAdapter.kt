/*
 * Adapts the view model's observable items list to a RecyclerView. When the list is empty, it
 * shows a single full-width placeholder row. A callback registered in init turns each list change
 * into RecyclerView notify calls, and it falls back to a full refresh whenever the placeholder row
 * appears or disappears. Each painting row sizes its image from the imgW and imgH query parameters
 * of the image URL, loads the image with Glide, and opens StudentPaintingDetailActivity when
 * tapped.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.zenvetia.module.bbs.databinding.AdapterPostEmptyBinding
import com.zenvetia.module.bbs.databinding.AdapterStudentPaintingListBinding
import app.ids.DrawableRes

class StudentPaintingListAdapter(
    private val context: Context,
    private val viewModel: StudentPaintingListViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The value itself does not matter. The two view types only need to differ, which
     * emptyViewType ensures by adding 1.
     */
    private val itemViewType = 1231234
    private val emptyViewType = itemViewType + 1

    init {
        viewModel.items.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<PaintingSearchDataObject>>() {

            override fun onChanged(sender: ObservableList<PaintingSearchDataObject>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<PaintingSearchDataObject>,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<PaintingSearchDataObject>,
                positionStart: Int,
                itemCount: Int
            ) {
                // An insert at position 0 can replace the placeholder. For example, if 10 items go
                // into an empty list, the count changes from 1 to 10. Calling
                // notifyItemRangeInserted(0, 10) would imply 11 rows, so a full refresh is used
                // instead.
                if (positionStart == 0) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeInserted(positionStart, itemCount)
                }
            }

            override fun onItemRangeMoved(
                sender: ObservableList<PaintingSearchDataObject>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // A move is reported as two changed ranges, the old and the new position, rather
                // than as a move.
                notifyItemRangeChanged(fromPosition, itemCount)
                notifyItemRangeChanged(toPosition, itemCount)
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<PaintingSearchDataObject>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Removing every item brings the placeholder back. For example, removing 5 of 5
                // items changes the count from 5 to 1, while notifyItemRangeRemoved(0, 5) would
                // imply 0 rows, so a full refresh is used.
                if (sender.isEmpty()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            }

        })
    }

    override fun getItemCount(): Int {
        // The one extra count when the list is empty is the placeholder row.
        return if (viewModel.items.isEmpty()) 1 else viewModel.items.size
    }

    /**
     * The view type depends only on whether the list is empty, not on the position. So either
     * every row is a painting or there is just the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModel.items.isEmpty()) {
            emptyViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // If the element is null, the method returns and the holder keeps whatever it
                // showed before.
                holder.bind(viewModel.items[position] ?: return)
            }
            is PaintingEmptyViewHolder -> {
                holder.bind("暂无数据")
            }
            else -> {
                //ignore
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than itemViewType gets the empty placeholder holder.
        return when (viewType) {
            itemViewType -> {
                ViewHolder(
                    AdapterStudentPaintingListBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                PaintingEmptyViewHolder(
                    AdapterPostEmptyBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Checks each row as it attaches. A non-painting row, in practice the placeholder, is made to
     * span both grid columns.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
            val position = holder.layoutPosition
            // Everything except painting items spans the full width
            if (getItemViewType(position) !in arrayOf(itemViewType)) {
                lp.isFullSpan = true
            }
        }
    }

    inner class ViewHolder(private val itemBinding: AdapterStudentPaintingListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(studentPainting: StudentPaintingDataObject) {
            itemBinding.ivVip.visibility = if (studentPainting.isVipSign == true) {
                View.VISIBLE
            } else {
                View.GONE }
            val uri =
                Uri.parse(studentPainting.studentWorksUrl)
            // A value of 1 is kept when a parameter is missing or cannot be parsed. With both
            // missing, the ratio is 1:1.
            var width = 1
            var height = 1
            Log.e("StudentPainting",studentPainting.studentWorksUrl?:"")
            try {
                // toInt throws on text that is not an integer. The catch then sets the value back
                // to 1.
                uri.getQueryParameter("imgW")?.apply {
                    width = this.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                width = 1
            }
            try {
                uri.getQueryParameter("imgH")?.apply {
                    height = this.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                height = 1
            }
            val layoutParams = itemBinding.ivPainting.layoutParams as ConstraintLayout.LayoutParams
            // The ratio is width divided by height, written as a float string. For example,
            // imgW=300 and imgH=400 give "0.75". With only imgW=600 present, the result is
            // "600.0".
            layoutParams.dimensionRatio = "${width.toFloat() / height.toFloat()}"
            // Assigning layoutParams again makes the view lay out with the new ratio.
            itemBinding.ivPainting.layoutParams = layoutParams
            Glide.with(itemBinding.ivPainting)
                .load(studentPainting.studentWorksUrl)
                .centerCrop()
                .placeholder(DrawableRes.icon_placeholder)
                .into(itemBinding.ivPainting)
            // The listener is set again on every bind, so a recycled holder opens the painting it
            // currently shows.
            itemBinding.root.setOnClickListener {
                openDetail(studentPainting)
            }
        }


        /**
         * Starts the detail screen with the adapter's context, which StudentPaintingListActivity
         * supplies as itself.
         */
        private fun openDetail(studentPainting: StudentPaintingDataObject) {
            context.startActivity(
                StudentPaintingDetailActivity.createIntent(
                    context,
                    studentPainting
                )
            )
        }

    }
}
