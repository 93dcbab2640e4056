/*
 * Shows a list of download rows, each a courseware file, a recording or a video, chosen by the
 * entity's courseType. The adapter hands each entity to a view holder whose bind picks one of
 * three bind methods to fill the name, size, type icon and status views, and sets a row click
 * handler of the same kind. Row taps build or load a record and pass it to one of two listener
 * interfaces. Select taps read the stored selection flag from the local database, flip it between
 * 1 and 2, and write it back to both the database row and the in-memory entity. The listeners must
 * be set before holders are created, since each holder keeps the ones passed to it.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownloading

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.download.VodDownloadRepository

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil
import com.zenvetia.core.greendao.entity.DownloadingVideoAndPdfEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.R
import com.zenvetia.course.databinding.LayoutItemMyDownloadingItemBinding

import android.text.style.ImageSpan

class MyDownloadingItemAdapter : RecyclerView.Adapter<MyDownloadingItemAdapter.MyDownloadingItemViewHolder>() {
    /**
     * The list passed to setEntities, held by reference; null is allowed and counts as zero rows.
     * Select taps change isShowSelect on the entities inside this same list.
     */
    private var entities: ArrayList<DownloadingVideoAndPdfEntity>? = ArrayList()
    /**
     * Both listeners are read only in onCreateViewHolder, so holders already created keep whatever
     * values were set at that moment, null included.
     */
    private var pdfClickListener: OnItemPdfClickListener? = null
    private var videoClickListener: OnItemVideoClickListener? = null

    /**
     * Keeps the given list itself, not a copy, and redraws all rows; later edits the caller makes
     * to the list show only after another notify.
     */
    fun setEntities(entities: ArrayList<DownloadingVideoAndPdfEntity>?) {
        this.entities = entities
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    /**
     * Returning the position makes every row its own view type, so a holder created for position 5
     * is only bound again at position 5, and onCreateViewHolder runs once per distinct position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Must be called before holders are created, because the listeners are copied into each holder
     * at creation; a later call does not reach existing holders.
     */
    fun setOnItemClickListeners(onItemPdfClickListener: OnItemPdfClickListener, onItemVideoClickListener: OnItemVideoClickListener) {
        pdfClickListener = onItemPdfClickListener
        videoClickListener = onItemVideoClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDownloadingItemViewHolder {
        return MyDownloadingItemViewHolder(LayoutItemMyDownloadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), pdfClickListener, videoClickListener)
    }

    /**
     * A null list gives a count of zero, so this is not reached while entities is null.
     */
    override fun onBindViewHolder(holder: MyDownloadingItemViewHolder, position: Int) {
        holder.bind(entities?.get(position))
    }


    /**
     * Each holder owns its own database helpers built from the row's context and uses them on
     * select taps and video taps; the click handlers are only attached in bind.
     */
    class MyDownloadingItemViewHolder(
            private val binding: LayoutItemMyDownloadingItemBinding,
            private val pdfListener: MyDownloadingItemAdapter.OnItemPdfClickListener?,
            private val videoListener: OnItemVideoClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Used for rows with no courseType: loads and updates the stored video record by
         * downLoadId.
         */
        private val vodDaoUtil = VodDownloadRepository(itemView.context)
        /**
         * Used for courseware rows, looked up by filePath, and for other typed rows, looked up by
         * bundleId.
         */
        private val coursewareDaoUtil = DownloadCoursewareDaoUtil(itemView.context)


        /**
         * A null entity returns before any view is touched, so the row keeps what it last showed.
         * courseType "courseware" or "packagedatum" goes to bindCoursewareItem, any other
         * non-empty courseType goes to bindAudioItem, and null or empty goes to bindVideoItem;
         * each branch sets the matching row click handler.
         */
        fun bind(downloadingVideoAndPdfEntity: DownloadingVideoAndPdfEntity?) {
            if (downloadingVideoAndPdfEntity == null) return
            val entity = downloadingVideoAndPdfEntity
            if (entity.courseType != null && entity.courseType != "") {
                if ("courseware" == entity.courseType || "packagedatum" == entity.courseType) {
                    bindCoursewareItem(entity)
                    itemView.setOnClickListener {onCoursewareItemClick(entity, it)}
                } else {
                    bindAudioItem(entity)
                    itemView.setOnClickListener {onPdfItemClick(entity, it)}
                }
            } else {
                bindVideoItem(entity)
                itemView.setOnClickListener {onVodItemClick(entity, it)}
            }

            // isShowSelect drives the selection mark: 0 hides it, 1 shows it unselected, 2 shows
            // it selected; any other value leaves the visibility and state from the previous bind.
            when(entity.isShowSelect) {
                1 -> {
                    binding.ivSelectMyDownloading.visibility = View.VISIBLE
                    binding.vSelectMyDownloading.visibility = View.VISIBLE
                    binding.ivSelectMyDownloading.isSelected = false
                }
                0 -> {
                    binding.ivSelectMyDownloading.visibility = View.GONE
                    binding.vSelectMyDownloading.visibility = View.GONE
                }
                2 -> {
                    binding.ivSelectMyDownloading.visibility = View.VISIBLE
                    binding.vSelectMyDownloading.visibility = View.VISIBLE
                    binding.ivSelectMyDownloading.isSelected = true
                }
            }

            // 点击选中
            binding.ivSelectMyDownloading.setOnClickListener {onSelectIconClick(entity, it)}

            // The overlay view and the icon run the same toggle, so a tap on either gives the same
            // result.
            binding.vSelectMyDownloading.setOnClickListener {onSelectViewClick(entity, it)}
        }

        /**
         * Fills the row from the video fields nStatus, nPercent, vodSubject, open and the size
         * from getVideoSizes; a failure while formatting the size leaves the size text empty.
         */
        private fun bindVideoItem(entity: DownloadingVideoAndPdfEntity) {
            val sb: SpannableString
            sb = try {
                SpannableString(Formatter.formatFileSize(itemView.context, entity.getVideoSizes()))
            } catch (e: Throwable) {
                SpannableString("")

            }
            binding.tvSizeDownloading.setText(sb.toString())
            // Before status 4 the title is vodSubject alone, and the suffix text appears only as
            // the fallback when vodSubject is null; for example vodSubject "Unit 1" shows "Unit 1"
            // whatever isMakeUp is.
            if (entity.nStatus != 4) {
                binding.tvCourseNameDownloading.setText(if (entity.isMakeUp ?: false) entity.vodSubject
                        ?: "_精华" else entity.vodSubject ?: "_视频")

            } else {
                // At status 4 the suffix is always appended; when open is null or false the title
                // also gets the badge image from obtainHaveNum, so "Unit 1" with isMakeUp true
                // becomes "Unit 1_精华" followed by the badge.
                if (entity.isMakeUp ?: false) {
                    if (entity.open == null || !entity.open) {
                        val SSBCourseName = obtainHaveNum(entity.vodSubject, "_精华")
                        binding.tvCourseNameDownloading.setText(SSBCourseName)
                    } else {
                        binding.tvCourseNameDownloading.setText((entity.vodSubject ?: "") + "_精华")
                    }
                } else {
                    if (entity.open == null || !entity.open) {
                        val SSBCourseName = obtainHaveNum(entity.vodSubject, "_视频")
                        binding.tvCourseNameDownloading.setText(SSBCourseName)
                    } else {
                        binding.tvCourseNameDownloading.setText((entity.vodSubject ?: "") + "_视频")
                    }
                }

            }
            binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_video)
            // nStatus selects the status views: 0 and 1 show the same waiting text with different
            // icons, 2 the paused text, 3 the percent with the bar, 4 the watched summary, 5 the
            // failure text; any other value leaves the views from the previous bind.
            when (entity.nStatus) {
                0 -> {
                    binding.tvProgressDownloading.setVisibility(View.VISIBLE)
                    binding.tvProgressDownloading.setText("待下载")
                    binding.pbCourseStatusDownloading.setVisibility(View.GONE)
                    binding.ivCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_not_start)
                }
                1 -> {
                    binding.tvProgressDownloading.setVisibility(View.VISIBLE)
                    binding.tvProgressDownloading.setText("待下载")
                    binding.pbCourseStatusDownloading.setVisibility(View.GONE)
                    binding.ivCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_ing)
                }
                2 -> {
                    binding.tvProgressDownloading.setVisibility(View.VISIBLE)
                    binding.tvProgressDownloading.setText("已暂停，点击继续下载")
                    binding.pbCourseStatusDownloading.setVisibility(View.GONE)
                    binding.ivCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_stop)
                }
                3 -> {
                    binding.tvProgressDownloading.setVisibility(View.VISIBLE)
                    binding.tvProgressDownloading.setText(entity.nPercent.toString() + "%")
                    binding.pbCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setVisibility(View.GONE)
                    // The bar is moved only when liveProvider does not contain the text "baijia",
                    // compared case-sensitively; otherwise only the percent text updates.
                    if (!entity.liveProvider.contains("baijia", ignoreCase = false)) {
                        binding.pbCourseStatusDownloading.setProgress(entity.nPercent.toFloat())
                    }
                }
                4 -> {
                    // Reads the stored playback record by downLoadId on every bind of a finished
                    // video; with no record, or a null position or total, the progress text is
                    // hidden.
                    val videoPlayDataEntity = VideoPlayDataEntityDaoUtil(itemView.context).getEntity(entity.downLoadId)
                    if (videoPlayDataEntity != null && videoPlayDataEntity.playPosition != null && videoPlayDataEntity.totalTime != null) {
                        binding.tvProgressDownloading.visibility = View.VISIBLE
                        // Percent watched is playPosition over totalTime times 100, truncated when
                        // shown: playPosition 30000 and totalTime 120000 give 25. totalTime is
                        // divided by 1000 before formatDuration, which takes seconds, so 120000
                        // shows as "时长2:0".
                        val finishLearnPercent = videoPlayDataEntity.playPosition.toFloat() / videoPlayDataEntity.totalTime.toInt() * 100
                        // Built as HTML so the two colours and the &nbsp; entities (including the
                        // ones from formatDuration) are rendered by Html.fromHtml.
                        val spanned = Html.fromHtml("<font color='#FF7767'>" + "已观看" + finishLearnPercent.toInt() + "%" + "&nbsp;&nbsp;" + "</font>" +
                                "<font color='#888888'>" + formatDuration(videoPlayDataEntity.totalTime.toInt() / 1000) + "</font>")

                        binding.tvProgressDownloading.text = spanned
                    } else {
                        binding.tvProgressDownloading.visibility = View.GONE
                    }
                    binding.pbCourseStatusDownloading.setVisibility(View.GONE)
                    binding.ivCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_done)
                }
                5 -> {
                    binding.tvProgressDownloading.setVisibility(View.VISIBLE)
                    binding.tvProgressDownloading.setText("下载失败，点击重新下载")
                    binding.pbCourseStatusDownloading.setVisibility(View.GONE)
                    binding.ivCourseStatusDownloading.setVisibility(View.VISIBLE)
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_error)
                }
            }
        }

        /**
         * Fills a row whose courseType is set but is not courseware, from status, bundleName,
         * hasOpen, size and endPos.
         */
        private fun bindAudioItem(entity: DownloadingVideoAndPdfEntity) {
            // Before status 4 the name is bundleName plus the suffix; at status 4 the badge from
            // obtainHaveNum is added unless hasOpen is true.
            if (entity.status != 4) {
                binding.tvCourseNameDownloading.setText(entity.bundleName + "_录音")
            } else {
                if (entity.hasOpen == null || !entity.hasOpen) {
                    val SSBBundleName = obtainHaveNum(entity.bundleName, "_录音")
                    binding.tvCourseNameDownloading.setText(SSBBundleName)
                } else {
                    binding.tvCourseNameDownloading.setText(entity.bundleName + "_录音")
                }
            }


            binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_audio)
            // 设置大小
            var fileSizes: CharSequence
            // A size that cannot be read or formatted leaves the size text empty rather than
            // failing the bind.
            fileSizes = try {
                Formatter.formatFileSize(itemView.context, entity.size.toLong())
            } catch (e: Throwable) {
                ""
            }
            binding.tvSizeDownloading.text = fileSizes
            // 设置状态
            when (entity.status) {
                0 -> {
                    // 待下载
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "待下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_not_start)
                }
                1 -> {
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "待下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_ing)
                }
                2 -> {
                    // 已暂停，点击继续下载
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "已暂停，点击继续下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_stop)
                }
                3 -> {

                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    // The percent is endPos * 100 / size, truncated: endPos 512 and size 2048 give
                    // "25%".
                    binding.tvProgressDownloading.text = (entity.endPos * 100f / entity.size.toFloat()).toInt().toString() + "%"
                    binding.pbCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.visibility = View.GONE


                    // When size is 0 the return leaves bindAudioItem before the bar is moved, so
                    // the bar keeps its previous value; the percent text above is already set by
                    // then.
                    if (entity.endPos != null
                            && entity.size != null) {
                        if (entity.size == null) {
                            return
                        }
                        if (entity.size.toLong() == 0.toLong()) {
                            return
                        }
                        binding.pbCourseStatusDownloading
                                .setProgress(entity.endPos * 100f / entity.size.toFloat())
                    }

                }
                4 -> {
                    binding.tvProgressDownloading.visibility = View.GONE
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_done)
                }
                5 -> {
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "下载失败，点击重新下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_error)
                }
                else -> {
                }
            }
        }

        /**
         * Fills a courseware or packagedatum row: size from getSize, a name from fileName, a type
         * icon from the file extension, and the status views from getStatus, endPos and size.
         */
        private fun bindCoursewareItem(entity: DownloadingVideoAndPdfEntity) {
            var fileSizes: CharSequence
            fileSizes = try {
                Formatter.formatFileSize(itemView.context, entity.getSize())
            } catch (e: Throwable) {
                ""
            }
            binding.tvSizeDownloading.setText(fileSizes)

            // Before status 4 the name is fileName alone, whatever isMakeUp is; at status 4 the
            // badge is added unless hasOpen is true, with an empty suffix in both isMakeUp
            // branches.
            if (entity.getStatus() != 4) {
                if (entity.isMakeUp ?: false) {
                    val fileName: String? = entity.fileName
                    binding.tvCourseNameDownloading.setText(fileName)

                } else {
                    val fileName: String? = entity.fileName
                    binding.tvCourseNameDownloading.setText(fileName)

                }
            } else {
                if (entity.isMakeUp ?: false) {
                    if (entity.hasOpen == null || !entity.hasOpen) {
                        val SSBCourseName = obtainHaveNum(entity.fileName, "")
                        binding.tvCourseNameDownloading.setText(SSBCourseName)
                    } else {
                        binding.tvCourseNameDownloading.setText(entity.fileName)
                    }
                } else {
                    if (entity.hasOpen == null || !entity.hasOpen) {
                        val SSBCourseName = obtainHaveNum(entity.fileName, "")
                        binding.tvCourseNameDownloading.setText(SSBCourseName)
                    } else {
                        binding.tvCourseNameDownloading.setText(entity.fileName)
                    }
                }

            }

            // This is the last dot. "a.b.pdf" yields "pdf".
            var lastDotIndex = if (entity.fileName == null) 0 else entity.fileName.lastIndexOf(".")
            // A name with no dot, only a leading dot, or a null name falls back to the pdf icon.
            if (lastDotIndex > 0) {
                var fileType = entity.fileName.substring(lastDotIndex + 1, entity.fileName.length)
                // The match is exact and case-sensitive: "notes.docx" gets the word icon, while
                // "NOTES.DOCX" and unlisted extensions such as "mp3" fall to the pdf icon.
                when (fileType) {
                    "doc" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_word)
                    "docx" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_word)
                    "jpg" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_jpg)
                    "pdf" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_pdf)
                    "png" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_png)
                    "ppt" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_pptx)
                    "pptx" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_pptx)
                    "rar" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_zip)
                    "zip" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_zip)
                    "txt" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_txt)
                    "xls" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_excel)
                    "xlsx" -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_excel)
                    else -> binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_pdf)
                }
            } else {
                binding.ivCourseTypeDownloading.setImageResource(R.drawable.iv_course_type_download_pdf)
            }

            // After each bind the type icon's tag holds the row's file path.
            binding.ivCourseTypeDownloading.tag = entity.filePath

            if (binding.ivCourseTypeDownloading.tag != entity.filePath) {
                return
            }

            // 描述，状态
            when (entity.getStatus()) {
                0 -> {
                    // 待下载
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "待下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_not_start)
                }
                1 -> {
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "待下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_ing)
                }

                2 -> {
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "已暂停，点击继续下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_stop)
                }
                3 -> {
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    // Same percent rule as the recording row: endPos 300 of size 1200 shows "25%",
                    // and a size of 0 leaves the bar untouched because of the return below.
                    binding.tvProgressDownloading.text = (entity.endPos * 100f / entity.size.toFloat()).toInt().toString() + "%"
                    binding.pbCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.visibility = View.GONE

                    if (entity.endPos != null
                            && entity.size != null) {
                        if (entity.size == null) {
                            return
                        }
                        if (entity.size.toLong() == 0.toLong()) {
                            return
                        }
                        binding.pbCourseStatusDownloading
                                .setProgress(entity.endPos * 100f
                                        / entity.size.toFloat())
                    }
                }
                4 -> {
                    binding.tvProgressDownloading.visibility = View.GONE
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_done)
                }
                5 -> {
                    // "下载失败"
                    binding.tvProgressDownloading.visibility = View.VISIBLE
                    binding.tvProgressDownloading.text = "下载失败，点击重新下载"
                    binding.pbCourseStatusDownloading.visibility = View.GONE
                    binding.ivCourseStatusDownloading.visibility = View.VISIBLE
                    binding.ivCourseStatusDownloading.setImageResource(R.drawable.status_todownload_error)
                }
            }

        }


        /**
         * Continues only when the tap is not a repeat within DensityUtils.isFastClick()'s pause. The listener receives the
         * stored video record, which may be null if no row matches downLoadId.
         */
        private fun onVodItemClick(entity: DownloadingVideoAndPdfEntity, view: View) {

            if (!DensityUtils.isFastClick()) {

                // Each tap reads the video record again from the repository, so the listener gets
                // the stored row rather than the list entity.
                val result = vodDaoUtil.getByDownloadId(entity.downLoadId);
                if (videoListener != null) {
                    videoListener.onVideoClick(result)
                }
            }
        }

        /**
         * Used for rows with a non-courseware courseType; it still reports through the pdf
         * listener.
         */
        private fun onPdfItemClick(entity: DownloadingVideoAndPdfEntity, view: View) {

            // Taps that DensityUtils.isFastClick reports as too quick are dropped. A new
            // DownloadCoursewareEntity is filled from the row's fields on every tap, so setting
            // fields on that object does not change the row's entity.
            if (!DensityUtils.isFastClick()) {
                val coursewareEntity = DownloadCoursewareEntity();
                coursewareEntity.fileName = entity.fileName
                coursewareEntity.filePath = entity.filePath
                coursewareEntity .bundleId = entity.bundleId
                coursewareEntity .bundleName = entity.bundleName
                coursewareEntity.courseType = entity.courseType
                coursewareEntity.subjectName = entity.subjectName
                coursewareEntity.subjectId = entity.subjectId
                coursewareEntity.status = entity.status
                coursewareEntity.dir = entity.dir

                coursewareEntity.hasOpen = entity.hasOpen
                coursewareEntity.endPos = entity.endPos
                coursewareEntity.size = entity.size
                if (pdfListener != null) {
                    pdfListener.onPdfClick(coursewareEntity)
                }
            }
        }

        /**
         * Same copy and call as onPdfItemClick; both row kinds reach the listener through
         * onPdfClick.
         */
        private fun onCoursewareItemClick(entity: DownloadingVideoAndPdfEntity, view: View) {

            if (!DensityUtils.isFastClick()) {
                val coursewareEntity = DownloadCoursewareEntity();
                coursewareEntity.fileName = entity.fileName
                coursewareEntity.filePath = entity.filePath
                coursewareEntity .bundleId = entity.bundleId
                coursewareEntity .bundleName = entity.bundleName
                coursewareEntity.courseType = entity.courseType
                coursewareEntity.subjectName = entity.subjectName
                coursewareEntity.subjectId = entity.subjectId
                coursewareEntity.status = entity.status
                coursewareEntity.dir = entity.dir

                coursewareEntity.hasOpen = entity.hasOpen
                coursewareEntity.endPos = entity.endPos
                coursewareEntity.size = entity.size
                if (pdfListener != null) {
                    pdfListener.onPdfClick(coursewareEntity)
                }
            }
        }

        /**
         * Toggles from the stored flag, not the shown one: if the database value is not 2, or no
         * row exists, it becomes 2 and the icon selected, otherwise 1 and unselected. With no
         * stored row every tap sets 2, in memory only.
         */
        private fun onSelectIconClick(entity: DownloadingVideoAndPdfEntity, view: View) {
            if (!isSelectable(entity)) {
                updateSelectState(entity, 2)
                binding.ivSelectMyDownloading.isSelected = true
            } else {
                updateSelectState(entity, 1)
                binding.ivSelectMyDownloading.isSelected = false
            }
        }

        /**
         * Same toggle as onSelectIconClick, wired to the overlay view.
         */
        private fun onSelectViewClick(entity: DownloadingVideoAndPdfEntity, view: View) {
            if (!isSelectable(entity)) {
                updateSelectState(entity, 2)
                binding.ivSelectMyDownloading.isSelected = true
            } else {
                updateSelectState(entity, 1)
                binding.ivSelectMyDownloading.isSelected = false
            }
        }

        /**
         * Reads isShowSelect from the stored record found by the same routing as bind: filePath
         * for courseware, bundleId for other typed rows, downLoadId for videos. True only when
         * that value is 2; a missing record or a null value gives false.
         */
        private fun isSelectable(entity: DownloadingVideoAndPdfEntity): Boolean {

            if (entity.courseType != null && entity.courseType != "") {
                if ("courseware" == entity.courseType || "packagedatum" == entity.courseType) {
                    val coursewareEntity = coursewareDaoUtil.getEntity(entity.filePath)
                    if (coursewareEntity != null && coursewareEntity.isShowSelect != null) {
                        return coursewareEntity.isShowSelect == 2
                    }
                    return false
                } else {
                    val resultResponse = coursewareDaoUtil.getDownloadEntity(entity.bundleId.toInt())
                    if (resultResponse != null && resultResponse.isShowSelect != null) {
                        return resultResponse.isShowSelect == 2
                    }
                    return false
                }
            } else {
                val result = vodDaoUtil.getByDownloadId(entity.downLoadId)
                if (result != null && result.isShowSelect != null) {
                    return result.isShowSelect == 2
                }
                return false
            }
        }

        /**
         * Writes i to the list entity first, then to the stored record found by the same keys as
         * isSelectable; when no record exists only the in-memory value changes, so the next
         * isSelectable call still returns false.
         */
        private fun updateSelectState(entity: DownloadingVideoAndPdfEntity, i: Int) {
            entity.isShowSelect = i
            if (entity.courseType != null && entity.courseType != "") {
                if ("courseware" == entity.courseType || "packagedatum" == entity.courseType) {
                    val coursewareEntity = coursewareDaoUtil.getEntity(entity.filePath)
                    if (coursewareEntity != null) {
                        coursewareEntity.isShowSelect = i
                        coursewareDaoUtil.updateEntity(coursewareEntity)
                    }
                } else {
                    val resultResponse = coursewareDaoUtil.getDownloadEntity(entity.bundleId.toInt())
                    if (resultResponse != null) {
                        resultResponse.isShowSelect = i
                        coursewareDaoUtil.updateEntity(resultResponse)
                    }
                }
            } else {
                val result = vodDaoUtil.getByDownloadId(entity.downLoadId)
                if (result != null) {
                    result.isShowSelect = i
                    vodDaoUtil.updateEntity(result)
                }
            }
        }

        /**
         * Returns name + suffix + three spaces; on API 21 and up the last space is covered by an
         * ImageSpan of the badge drawable, sized to its minimum width and height. A null name
         * counts as empty, so (null, "_录音") gives "_录音" plus the badge. Below API 21 the three
         * spaces stay as plain text.
         */
        private fun obtainHaveNum(name: String?, suffix: String): Spanned {
            var name = name
            if (name == null) {
                name = ""
            }
            val sb = SpannableString(name + suffix + "   ")
            if (Build.VERSION.SDK_INT >= 21) {
                val tv_downloading_num1 = itemView.context.getDrawable(R.drawable.tv_downloading_num1)
                tv_downloading_num1?.setBounds(0, 0, tv_downloading_num1.getMinimumWidth(), tv_downloading_num1.getMinimumHeight())
                val span = ImageSpan(tv_downloading_num1)
                sb.setSpan(span, sb.length - 1, sb.length, 1)
            }
            return sb
        }

        /**
         * Exposes the row's binding so callers outside the holder can reach its views.
         */
        fun getBinding(): LayoutItemMyDownloadingItemBinding {
            return binding
        }

        /**
         * Takes seconds. Hours are folded into minutes, and seconds are not zero-padded: 3725
         * gives "时长62:5&nbsp;&nbsp;·". The entities only render inside Html.fromHtml.
         */
        fun formatDuration(duration: Int): String {
            val hour = duration / 3600
            // duration % 3600 % 60 equals duration % 60, so 59 seconds gives "时长0:59".
            val minute = duration % 3600 / 60 + hour * 60
            val second = duration % 3600 % 60
            return "时长$minute:$second&nbsp;&nbsp;·"
        }


    }


    /**
     * Called for courseware rows and for other typed rows, each time with a freshly built record
     * that is never null.
     */
    interface OnItemPdfClickListener {
        fun onPdfClick(coursewareEntity: DownloadCoursewareEntity)
    }

    /**
     * Receives the stored video record for the row's downLoadId, or null when none is found.
     */
    interface OnItemVideoClickListener {
        fun onVideoClick(result: VodDownLoadMyEntity?)
    }
}
