/*
 * Shows a two-column preview of at most four paintings, filled from the view model's otherSeeList,
 * and records a statistics action before opening the painting list or a painting's detail screen.
 * The fragment inflates its binding in onCreateView. onViewCreated then sets up the grid, adapter,
 * button and observer before calling viewModel.refresh(). The inner adapter keeps the latest list,
 * and the inner view holder binds one entry and handles taps on it. Both read the fragment's
 * pageId for statistics labels.
 */
package com.zenvetia.dailystudy.learn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.StatisticsHelper
import com.zenvetia.appblogic.databinding.FragmentPaintingBeforeClassBinding
import com.zenvetia.appblogic.databinding.HolderPaintinngBeforeClassBinding
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingOtherSeeDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel

/**
 * pageId comes in through the constructor and is used only as text in statistics labels.
 */
class PaintingBeforeClassFragment(val pageId: Int) : Fragment() {

    private val viewModel: PaintingSearchViewModel by viewModels { createViewModelFactory() }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentPaintingBeforeClassBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentPaintingBeforeClassBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.refresh()
    }

    private fun setupViews() {
        // A span count of 2 lays the four shown items out as two rows of two.
        mViewBinding.paintingList.layoutManager = GridLayoutManager(requireContext(), 2)
        val listAdapter = PaintingListAdapter()
        mViewBinding.paintingList.adapter = listAdapter
        mViewBinding.moreButton.setOnClickListener {
            StatisticsHelper.recordAction(
                "click_famous_painting_more",
                "before_class_preview_page",
                pageId.toString()
            )
            requireActivity().startActivity(NewPaintingMainActivity.newIntent(requireActivity()))
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and each emitted
        // list replaces the adapter's contents whole.
        viewModel.otherSeeList.observe(viewLifecycleOwner) { list ->
            listAdapter.setItems(list)
        }
    }

    private inner class PaintingListAdapter : RecyclerView.Adapter<ImageViewHolder>() {
        /**
         * Nullable but starts empty; getItemCount and onBindViewHolder both treat null as no
         * items.
         */
        private var items: List<PaintingOtherSeeDataObject>? = ArrayList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ImageViewHolder {
            return ImageViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // If the list is null, the holder is left unbound.
            val entity = items?.get(position) ?: return
            holder.bind(entity)
        }

        fun setItems(items: List<PaintingOtherSeeDataObject>) {
            this.items = items
            // Redraws every row, since there is no diff between the old and new lists.
            notifyDataSetChanged()
        }

        // Show at most four paintings
        override fun getItemCount(): Int {
            // For example, 7 items give a count of 4, 3 items give 3, and a null list gives 0.
            return when {
                (items?.size ?: 0) > 4 -> 4
                else -> items?.size ?: 0
            }
        }

    }

    /**
     * The default argument inflates the row layout without attaching it to parent, because
     * RecyclerView attaches the row itself.
     */
    private inner class ImageViewHolder(
        parent: ViewGroup,
        private val binding: HolderPaintinngBeforeClassBinding = HolderPaintinngBeforeClassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: PaintingOtherSeeDataObject) {
            binding.paintingImage.setImageURI(entity.headImageUrl)
            binding.paintingName.text = entity.opusName
            binding.paintingAuthor.text = entity.opusAuthor
            binding.paintingTime.text = entity.opusTime
            // The listener is set again on every bind, so a recycled row opens the entry it
            // currently shows.
            itemView.setOnClickListener {
                // The label joins pageId and opusId with a comma; for example, page 12 and
                // painting 345 give "12,345".
                StatisticsHelper.recordAction(
                    "click_famous_painting",
                    "before_class_preview_page",
                    pageId.toString() + ","+ entity.opusId
                )
                // A null opusId falls back to 0 when building the detail intent.
                itemView.context.startActivity(
                    NewPaintingDetailActivity.newIntent(
                        itemView.context,
                        entity.opusId ?: 0
                    )
                )
            }
        }

    }
}
