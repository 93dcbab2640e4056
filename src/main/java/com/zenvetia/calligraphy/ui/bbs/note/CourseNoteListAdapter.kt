/*
 * Binds PostItem notes to rows. Each row has an optional cover image, and its taps lead to one of
 * three places: the view model's note click handler, the post detail screen, or the topic editor
 * prefilled with the note. The activity calls submitList whenever notesLiveData changes, and that
 * call replaces the whole list.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostSkuDataObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.SendTopicActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.module.bbs.databinding.AdapterCourseNoteListBinding

class CourseNoteListAdapter(private val context: Context, private val viewModel: CourseNoteListViewModel) : BaseRecyclerAdapter<CourseNoteListAdapter.ViewHolder>() {

    /**
     * submitList replaces this list instead of changing it, and getDataCount and
     * onBindDataViewHolder read its size and items by index.
     */
    private var items: List<PostItem> = mutableListOf()
    private val inflater = LayoutInflater.from(context)
    /**
     * Used as the cover image's corner radius: 3 dp converted to pixels.
     */
    private val imageSpacing = DisplayUtils.dpToPx(context, 3f).toInt()

    override fun getDataCount(): Int {
        return items.size
    }

    override fun onCreateDataViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val binding = AdapterCourseNoteListBinding.inflate(inflater, group, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, i: Int) {
        holder?.bind(items[i])
    }

    fun submitList(value: List<PostItem>) {
        items = value
        // Rebinds every visible row, with no per-item diffing.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: AdapterCourseNoteListBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(note: PostItem) {
            binding.item = note

            // Holders are recycled, so both branches set the cover's visibility: VISIBLE before
            // loading, GONE when there are no pictures. Without the GONE, a row with no pictures
            // could still show the image of the note bound before it.
            when (val loadResult =
                if (note.picUrls.isNullOrEmpty()) {
                    LoadEmpty
                } else {
                    binding.coverImage.visibility = View.VISIBLE
                    LoadSuccess(
                        Glide.with(binding.coverImage)
                            .load(note.picUrls[0])
                            .format(DecodeFormat.PREFER_RGB_565)
                            .transform(RoundedCorners(imageSpacing))
                            .into(binding.coverImage)
                    )
                }) {
                is LoadEmpty -> binding.coverImage.visibility = View.GONE
                is LoadSuccess<*> -> loadResult.data
            }

            // One listener instance is shared by the secondary image and the tag text.
            val clickListener = View.OnClickListener {
                viewModel.dispatchNoteClick(note)
            }
            binding.secondaryImage.setOnClickListener(clickListener)
            binding.tagText.setOnClickListener(clickListener)
            // The cover and the content text both open the post detail screen for this note's
            // taskId.
            binding.coverImage.setOnClickListener {
                context.startActivity(
                    PostDetailActivity
                        .newIntent(context, note.taskId)
                )
            }
            binding.contentText.setOnClickListener {
                context.startActivity(
                    PostDetailActivity
                        .newIntent(context, note.taskId)
                )
            }

            // Applies the item binding now instead of at the next frame, so the recycled row shows
            // this note's data at once.
            binding.executePendingBindings()

            // Opens the topic editor prefilled with this note
            binding.countText.setOnClickListener {
                val bean = SkuBean(
                    note.skuType,
                    note.skuName,
                    note.skuIdValueList.map {
                        // A category with a null id becomes 0, and a null name becomes an empty
                        // string.
                        SkuCategoryBean(
                            it.taskTypeId ?: 0,
                            it.taskTypeName ?: ""
                        )
                    }
                )
                // isOriginCraete is true only when protectedFlag is exactly 1, and each picture
                // URL becomes an ImageBean path.
                val sendCacheBean = SendCacheBean(
                    content = note.content,
                    skuBean = bean,
                    imgList = note.picUrls.map {
                        ImageBean(path = it)
                    },
                    title = note.title,
                    isOriginCraete = note.protectedFlag == 1
                )
                // The editor receives the prefilled content together with this note's taskId.
                context.startActivity(
                    SendTopicActivity.createNoteIntent(
                        context,
                        sendCacheBean,
                        note.taskId
                    )
                )
            }
        }
    }
}
