/*
 * Shows a list of downloadable course items (audio, document-style courseware and videos), each
 * row with a type icon, a name and a download-state indicator. The adapter holds the item list and
 * gives each view holder the click listener and two lookup helpers built from the parent's
 * context. The holder's bind looks up the item's download record by a key chosen from its type.
 * One of three status binders then maps the record's numeric status (0 to 5) to the status icon,
 * progress bar and error row. Tapping a row, unless it comes too soon after a previous tap, asks
 * the listener to show a menu at the row's vertical center. setItemClickListener must run before
 * rows are created, because each holder keeps the listener it was built with.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.download.VodDownloadRepository

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.LayoutDownloadCourseItemBinding
import resources.R

class DownloadItemAdapter : RecyclerView.Adapter<DownloadItemAdapter.DownloadItemViewHolder>() {
    /**
     * Each holder gets a copy of this reference when it is created, so replacing the listener
     * later only reaches holders created afterwards. While it is null, taps on those rows do
     * nothing.
     */
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Starts empty, so the list shows no rows until setCoursewareList runs. After that it is the
     * caller's own list object, not a copy.
     */
    private  var coursewareList: ArrayList<CoursewareEntity> = arrayListOf()

    /**
     * Assigned on every onCreateViewHolder and read only there, so it is uninitialized until the
     * first holder is created. Each holder keeps the instance it was given.
     */
    private lateinit var indexEntityUtil:DownloadCoursewareDaoUtil
    private lateinit var vodEntityUtil: VodDownloadRepository

    /**
     * RecyclerView pools recycled holders by view type, so with one type per position a holder is
     * reused only at the same position index. After the list is swapped, that index may hold a
     * different item, and any views a bind skips keep that holder's earlier state.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
       return coursewareList.size
    }

    /**
     * Runs again for every visible row after setCoursewareList, because notifyDataSetChanged
     * invalidates all rows.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        holder.bind(coursewareList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        // A new DAO helper and a new repository are built from the parent's context for every
        // holder. The fields keep only the latest pair.
        indexEntityUtil = DownloadCoursewareDaoUtil(parent.context)
        vodEntityUtil = VodDownloadRepository(parent.context)

        val binding = LayoutDownloadCourseItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Passes whatever listener is set at this moment; null is allowed and makes taps on this
        // row do nothing.
        return DownloadItemViewHolder(binding, itemClickListener,indexEntityUtil,vodEntityUtil)
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * Replaces the whole list and rebinds every row. No item-level diff is done, so unchanged rows
     * are redrawn too.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCoursewareList(courseList: ArrayList<CoursewareEntity>) {
        coursewareList = courseList

        notifyDataSetChanged()
    }

    /**
     * Holds one row's views and the two lookup helpers. Bind may run many times on the same
     * holder, and each run rewrites the name, the type icon and the click listener.
     */
    class DownloadItemViewHolder(
        private val binding: LayoutDownloadCourseItemBinding,
        private val itemClickListener: OnItemClickListener?,
        private var indexEntityUtil: DownloadCoursewareDaoUtil,
        private var vodEntityUtil: VodDownloadRepository
    ) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() : LayoutDownloadCourseItemBinding{
            return binding
        }

        /**
         * Chooses the lookup key by type: audio rows use bundleId through getDownloadEntity,
         * packagedatum and courseware rows use filePath through getEntity, and video rows use
         * playWebcastId through the repository. A type outside these four sets no views, only the
         * click listener.
         */
        fun bind(coursewareEntity: CoursewareEntity) {
            when (coursewareEntity.type) {
                "audio" -> {
                    // 音频
                        val entity = indexEntityUtil.getDownloadEntity(coursewareEntity
                            .bundleId)
                        // With no stored record, the row is reset to the not-started look here.
                        // The status binder below skips its status switch on null and would
                        // otherwise leave the previous state.
                        if(entity == null){
                            binding.llDownloadError.visibility = View.GONE
                            binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                            binding.ivCourseStatusDownload.visibility = View.VISIBLE
                            binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                        }
                        // Always called, even with a null record, so the name and type icon are
                        // still set.
                        bindAudioStatus(coursewareEntity, entity)

                }

                "packagedatum" -> {
                   // packagedatum and courseware rows share the same lookup and the same binder.
                   val entity= indexEntityUtil.getEntity( coursewareEntity.filePath)

                    if(entity == null){
                        binding.llDownloadError.visibility = View.GONE
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                    }
                    bindCoursewareStatus(coursewareEntity, entity)
                }

                "courseware" -> {
                    val entity= indexEntityUtil.getEntity( coursewareEntity.filePath)
                    if(entity == null){
                        binding.llDownloadError.visibility = View.GONE
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                    }
                    bindCoursewareStatus(coursewareEntity, entity)
                }

                "video" -> {
                    val entity=vodEntityUtil.getByDownloadId(coursewareEntity.playWebcastId)
                    if(entity == null){
                        binding.llDownloadError.visibility = View.GONE
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                    }
                    bindVideoStatus(coursewareEntity, entity)
                }
            }

            // Each bind installs a new listener in place of the old one, so the closure always
            // holds the item bound last.
            itemView.setOnClickListener { view ->
                if (!DensityUtils.isFastClick()) {
                    // isFastClick debounces repeated taps; a suppressed tap does nothing, and so
                    // does a tap while the listener is null.
                    itemClickListener?.apply {
                        // yPos is the row's vertical center in the RecyclerView's coordinates:
                        // bottom minus half the measured height, using integer division. For
                        // bottom 600 and height 201, 201.div(2) is 100, so yPos is 500.
                        showItemMenu(coursewareEntity, this@DownloadItemViewHolder.itemView.bottom - this@DownloadItemViewHolder.itemView.measuredHeight.div(2))
                    }
                }
            }
        }

        // 音频
        @SuppressLint("SuspiciousIndentation")
        private fun bindAudioStatus(coursewareEntity: CoursewareEntity, downloadEntity: DownloadCoursewareEntity?) {
            // Names the row from bundleName plus a fixed suffix and always uses the audio icon.
            // The status views change only when a record exists; a status outside 0 to 5 leaves
            // them as they were.
            binding.tvCourseNameDownload.text = "${coursewareEntity.bundleName}_录音"
            binding.ivCourseTypeDownload.setImageResource(resources.R.drawable.iv_course_type_download_audio)
            binding.ivCourseStatusDownload.tag = coursewareEntity.bundleId
            if (binding.ivCourseStatusDownload.tag != coursewareEntity.bundleId) {
                return
            }

        // With a null record this block is skipped; bind has already shown the not-started state.
        downloadEntity?.apply {
            when (status) {
                0 -> {
                    binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                    binding.ivCourseStatusDownload.visibility = View.VISIBLE
                    binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                    binding.llDownloadError.visibility = View.GONE

                }

                1 -> {
                    binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                    binding.ivCourseStatusDownload.visibility = View.VISIBLE
                    binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_ing)
                    binding.llDownloadError.visibility = View.GONE
                }

                2 -> {
                    binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                    binding.ivCourseStatusDownload.visibility = View.VISIBLE
                    binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_stop)
                    binding.llDownloadError.visibility = View.GONE

                }

                3 -> {
                    // A zero size skips the division and keeps whatever progress the bar already
                    // had.
                    if (size != 0L) {
                        // Percent done as a float: endPos 512 of size 2048 gives 512 * 100f / 2048
                        // = 25.0. Both fields must be non-null, because !! throws otherwise. A
                        // null size passes the zero check above and then throws here.
                        getBinding().pbCourseStatusDownload.progress = endPos!! * 100f  /
                            size!! }
                    // In this state the bar takes the status icon's place; the icon becomes
                    // invisible but keeps its space in the layout.
                    binding.pbCourseStatusDownload.visibility = View.VISIBLE
                    binding.ivCourseStatusDownload.visibility = View.INVISIBLE
                    binding.llDownloadError.visibility = View.GONE
                }

                4 -> {
                    binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                    binding.ivCourseStatusDownload.visibility = View.VISIBLE
                    binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_done)
                    binding.llDownloadError.visibility = View.GONE
                }

                // Only the error state shows the error row; every other state hides it.
                5  -> {
                    getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                    getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                    getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_error)
                    getBinding().llDownloadError.visibility = View.VISIBLE

                }
            }
        }
    }

        // 课件
        @SuppressLint("SuspiciousIndentation")
        private fun bindCoursewareStatus(coursewareEntity: CoursewareEntity, downloadEntity: DownloadCoursewareEntity?) {
            // The row name is the file name whether or not isMakeUp is set.
            binding.tvCourseNameDownload.text = if(coursewareEntity.isMakeUp)
                coursewareEntity.fileName
            else
                coursewareEntity.fileName

            val fileName = coursewareEntity.fileName
            // This finds the last dot, so "a.b.pdf" yields "pdf".
            // Matching is case-sensitive, so "PDF" gets the default icon.
            val startIndex = fileName.lastIndexOf(".")

            // A name with no dot, or whose only dot starts it, gets the pdf icon.
            if (startIndex > 0) {
                // Takes everything after the last dot. For notes.docx the dot is at index 5 and
                // type is docx, which gives the word icon. A name ending in a dot gives an empty
                // type, which falls to the default.
                val type = fileName.substring(startIndex + 1, fileName.length)
                // The doc/docx, xls/xlsx, ppt/pptx and rar/zip pairs each share one icon, and any
                // unlisted extension uses the pdf icon.
                binding.ivCourseTypeDownload.apply {
                    when (type) {
                        "doc" -> {
                            setImageResource(R.drawable.iv_course_type_download_word) }

                        "docx" -> { setImageResource(R.drawable.iv_course_type_download_word)}

                        "xls" -> {
                            setImageResource(R.drawable.iv_course_type_download_excel) }

                        "xlsx" -> { setImageResource(R.drawable.iv_course_type_download_excel)}

                        "ppt" -> {setImageResource(R.drawable.iv_course_type_download_pptx)}

                        "pptx" -> { setImageResource(R.drawable.iv_course_type_download_pptx)}

                        "pdf" -> {setImageResource(R.drawable.iv_course_type_download_pdf)}

                        "rar" -> {setImageResource(R.drawable.iv_course_type_download_zip) }

                        "zip" -> {setImageResource(R.drawable.iv_course_type_download_zip)}

                        "jpg" -> {setImageResource(R.drawable.iv_course_type_download_jpg) }

                        "png" -> {setImageResource(R.drawable.iv_course_type_download_png) }

                        "txt" -> {setImageResource(R.drawable.iv_course_type_download_txt) }

                        else -> { setImageResource(R.drawable.iv_course_type_download_pdf)}
                    }
                }
            } else {
                binding.ivCourseTypeDownload.setImageResource(resources.R.drawable.iv_course_type_download_pdf)
            }
            // Keyed by filePath, the same key bind used to look up this record.
            binding.ivCourseStatusDownload.tag = coursewareEntity.filePath
            if (binding.ivCourseStatusDownload.tag != coursewareEntity.filePath) {
                return
            }
            // Uses the same 0 to 5 mapping as the audio binder, so a change to a state's look has
            // to be made in all three binders.
            downloadEntity?.apply {
                when (status) {
                    0 -> {
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                        binding.llDownloadError.visibility = View.GONE
                    }

                    1 -> {
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_ing)
                        binding.llDownloadError.visibility = View.GONE
                    }

                    2 -> {
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_stop)
                        binding.llDownloadError.visibility = View.GONE
                    }

                    3 -> {
                        // Same rule as for audio: progress = endPos * 100f / size. It is skipped
                        // when size is 0 and throws if endPos or size is null.
                        if (size != 0L) {
                            getBinding().pbCourseStatusDownload.progress = endPos!! * 100f  /
                            size!! }
                         binding.pbCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.visibility = View.INVISIBLE
                        binding.llDownloadError.visibility = View.GONE
                    }

                    4 -> {
                        binding.pbCourseStatusDownload.visibility = View.INVISIBLE
                        binding.ivCourseStatusDownload.visibility = View.VISIBLE
                        binding.ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_done)
                        binding.llDownloadError.visibility = View.GONE
                    }

                    5-> {
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_error)
                        getBinding().llDownloadError.visibility = View.VISIBLE

                    }
                }
            }
        }

        // 视频
        @SuppressLint("SuspiciousIndentation")
        private fun bindVideoStatus(coursewareEntity: CoursewareEntity, vodEntity: VodDownLoadMyEntity?) {
            // Names the row from courseName with one suffix for isMakeUp items and another
            // otherwise, and always uses the video icon. Status comes from nStatus and progress
            // from nPercent rather than from byte counts.
            val tvCourseNameDownload = binding.tvCourseNameDownload
            if (coursewareEntity.isMakeUp) {
                tvCourseNameDownload.text =
                    "${coursewareEntity.courseName}_精华"
            } else {
                tvCourseNameDownload.text =
                    "${coursewareEntity.courseName}_视频"
            }
            binding.ivCourseTypeDownload.setImageResource(resources.R.drawable.iv_course_type_download_video)
            // The tag holds playWebcastId, the key bind used to look up this record.
            binding.ivCourseStatusDownload.tag = coursewareEntity.playWebcastId
            if (binding.ivCourseStatusDownload.tag != coursewareEntity.playWebcastId) {
                return
            }
            vodEntity?.apply {
                // Same 0 to 5 mapping as the other binders; other values leave the views
                // unchanged.
                when (nStatus) {
                    0 -> {
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_not_start)
                        getBinding().llDownloadError.visibility = View.GONE
                    }

                    1 -> {
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_ing)
                        getBinding().llDownloadError.visibility = View.GONE
                    }

                    2 -> {
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_stop)
                        getBinding().llDownloadError.visibility = View.GONE
                    }

                    3 -> {
                        getBinding().pbCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().llDownloadError.visibility = View.GONE
                        // For providers whose name contains baijia (matched case-sensitively), the
                        // bar is shown but its progress is not updated here, so it keeps its
                        // earlier value.
                        val pro = vodEntity.liveProvider
                        if (!pro.contains("baijia")) {
                            // nPercent is passed through as is, so it must already be on the bar's
                            // scale. The false argument turns off the progress animation.
                            getBinding().pbCourseStatusDownload.setProgress(vodEntity.nPercent, false)
                        }
                    }

                    4 -> {
                        // Only the video binder writes 100 into tvProgressTest, and only in the
                        // done state; other states leave that text as it was.
                        getBinding().tvProgressTest.text = "100"
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_done)
                        getBinding().llDownloadError.visibility = View.GONE
                    }

                    5 -> {
                        getBinding().pbCourseStatusDownload.visibility = View.INVISIBLE
                        getBinding().ivCourseStatusDownload.visibility = View.VISIBLE
                        getBinding().ivCourseStatusDownload.setImageResource(resources.R.drawable.status_todownload_error)
                        getBinding().llDownloadError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Receives the tapped item and the row's vertical center, measured in the RecyclerView's
     * coordinates.
     */
    interface OnItemClickListener {
        fun showItemMenu(courseware: CoursewareEntity, yPos: Int)
    }
}
