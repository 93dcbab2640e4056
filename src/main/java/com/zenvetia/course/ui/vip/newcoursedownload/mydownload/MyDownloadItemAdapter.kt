/*
 * Shows one row per DownloadSubjectEntity. A row whose subjectId is -1 is a summary of downloads
 * in progress, built at bind time by querying two download stores. Every other row shows the
 * subject's name, a rotating icon, its download count and its total size. Selection state lives in
 * each entity's isShowSelect field: the row's checkbox flips it between 1 and 2, and row clicks go
 * to the listener set through setOnSubjectClickListener. setDataList swaps in a whole new list and
 * redraws every row.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownload

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.VodDownloadRepository
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.entity.DownloadSubjectEntity
import com.zenvetia.course.databinding.LayoutItemMyDownloadBinding
import app.ids.DrawableRes

class MyDownloadItemAdapter : RecyclerView.Adapter<MyDownloadItemAdapter.MyDownloadViewHolder>() {

    /**
     * Stays null until setOnSubjectClickListener is called. Until then, row clicks do nothing
     * because the call uses the safe-call operator.
     */
    private var listener: OnSubjectClickListener? = null

    interface OnSubjectClickListener {
        fun onSubjectClick(subjectId: Int?, subjectName: String?)
    }

    /**
     * The list is held by reference, not copied. Toggling selection in a row therefore writes
     * straight into the caller's entities.
     */
    private var dataList = ArrayList<DownloadSubjectEntity>()
    private var preDataList = HashMap<Int, Int>()
    fun setOnSubjectClickListener(listener: OnSubjectClickListener){
        this.listener = listener
    }

    /**
     * Takes over the given list as is and redraws every row with notifyDataSetChanged, with no
     * item-level diffing.
     */
    fun setDataList(dataArrayList : ArrayList<DownloadSubjectEntity>) {
        this.dataList = dataArrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDownloadViewHolder {
        val binding = LayoutItemMyDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyDownloadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyDownloadViewHolder, position: Int) {
        // The listener is read at bind time, so one set after a row is bound only reaches that row
        // on its next bind.
        holder.bind(dataList[position], listener, position, preDataList, dataList)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class MyDownloadViewHolder(private val binding: LayoutItemMyDownloadBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates its own DAO and repository instances from the item view's context.
         */
        private var downloadDaoUtil = DownloadCoursewareDaoUtil(itemView.context)
        private var vodDownloadDaoUtil = VodDownloadRepository(itemView.context)
        /**
         * Five icons, picked by position modulo 5 for the ordinary subject rows.
         */
        private val iconList = arrayListOf(DrawableRes.iv_icon_item_my_download, DrawableRes.iv_icon_item_my_download1,DrawableRes.iv_icon_item_my_download2,DrawableRes.iv_icon_item_my_download3,DrawableRes.iv_icon_item_my_download4)

        fun bind(dataItem: DownloadSubjectEntity ,listener: OnSubjectClickListener?, position: Int, preDataList : HashMap<Int, Int>, dataList : ArrayList<DownloadSubjectEntity>) {
            // A subjectId of -1 marks the in-progress summary row. The activity checks the same
            // value when tracking clicks.
            if (dataItem.subjectId == -1) {
                //是正在下载
                binding.tvNameItemMyDownload.text = "正在下载"
                binding.ivIconItemMyDownload.setImageResource(DrawableRes.iv_icon_item_my_download_bac)
                binding.ivFileItemMyDownload.visibility = View.GONE

                // Both stores are queried again on every bind of this row, on the thread that
                // binds it.
                val downloadingList = downloadDaoUtil.unDoneList
                val offlineList = vodDownloadDaoUtil.loadExceptStatus()
                // Counts entries with status 3 in both lists. For example, two courseware entries
                // and one offline entry with status 3 give a badge of 3.
                var downloadingNum = 0
                for (item in downloadingList) {
                    if (item.status != null && item.status == 3) {
                        downloadingNum++
                    }
                }

                for (item in offlineList) {
                    if (item.getNStatus() != null && item.getNStatus() == 3) {
                        downloadingNum++
                    }
                }

                if (downloadingNum == 0) {
                    binding.tvDownloadingNum.visibility = View.GONE
                } else {
                    binding.tvDownloadingNum.visibility = View.VISIBLE
                }
                binding.tvDownloadingNum.text = downloadingNum.toString()
                var downloadingName : String = ""
                var hasDownLoading = false

                // The offline list is scanned first and the courseware list second. Because the
                // second loop overwrites the name, a status-3 courseware entry wins over an
                // offline one.
                for (item in offlineList) {
                    if (item.getNStatus() != null && item.getNStatus() == 3) {
                        hasDownLoading = true
                        downloadingName = item.vodSubject
                        break
                    }
                }

                for (item in downloadingList) {
                    if (item.status != null && item.status == 3) {
                        hasDownLoading = true
                        downloadingName = item.bundleName
                        break
                    }
                }

                if (hasDownLoading) {
                    binding.ivIconItemMyDownload.setImageResource(DrawableRes.iv_icon_item_my_download_bac1)
                    binding.tvDescribeItemMyDownload.text = downloadingName
                } else {
                    // With nothing at status 3, the description falls back to the first courseware
                    // entry, then the first offline entry, then an empty string.
                    binding.ivIconItemMyDownload.setImageResource(DrawableRes.iv_icon_item_my_download_bac2)
                    if (downloadingList.size != 0) {
                        binding.tvDescribeItemMyDownload.text = downloadingList[0].bundleName
                    } else {
                        if (offlineList.size != 0) {
                            binding.tvDescribeItemMyDownload.text = offlineList[0].vodSubject
                        } else {
                            binding.tvDescribeItemMyDownload.text = ""
                        }
                    }

                }
            } else {
                //不是正在下载
                binding.tvDownloadingNum.visibility = View.GONE

                // Holders are recycled between row types, so every view the summary row changes
                // (badge, name, icon, file icon) is set again here.
                binding.tvNameItemMyDownload.text = dataItem.subjectName
                // For example, position 7 gives 7 % 5 = 2 and uses the third icon.
                binding.ivIconItemMyDownload.setImageResource(iconList[position%5])
                binding.ivFileItemMyDownload.visibility = View.VISIBLE

                // Any Throwable from formatting the size falls back to showing only the download
                // count.
                try {
                    val formatFileSize = Formatter.formatFileSize(itemView.context, dataItem.fileAllSize)
                    binding.tvDescribeItemMyDownload.text = "共" + dataItem.getDownloadNum() + "个下载" + " · 共" + formatFileSize
                } catch (e: Throwable) {
                    binding.tvDescribeItemMyDownload.text = "共" + dataItem.getDownloadNum() + "个下载"
                }

            }

            // isShowSelect: 0 checkbox hidden, 1 shown and unselected, 2 shown and selected
            when (dataItem.isShowSelect) {
                // isShowSelect 0 hides both the checkbox and its overlay view.
                0 -> {
                    binding.ivSelectMyDownload.visibility = View.GONE
                    binding.vSelectMyDownload.visibility = View.GONE
                }
                1 -> {
                    binding.ivSelectMyDownload.visibility = View.VISIBLE
                    binding.vSelectMyDownload.visibility = View.VISIBLE
                    binding.ivSelectMyDownload.isSelected = false
                }
                2 -> {
                    binding.ivSelectMyDownload.visibility = View.VISIBLE
                    binding.vSelectMyDownload.visibility = View.VISIBLE
                    binding.ivSelectMyDownload.isSelected = true
                }
            }

            // Clicking flips state 1 to 2 and back, both in the view and in the entity. State 0 is
            // left unchanged. Nothing in this adapter tells other code that the selection changed.
            binding.ivSelectMyDownload.setOnClickListener {
                when (dataItem.isShowSelect) {
                    1 -> {
                        binding.ivSelectMyDownload.visibility = View.VISIBLE
                        binding.vSelectMyDownload.visibility = View.VISIBLE
                        binding.ivSelectMyDownload.isSelected = true
                        dataItem.isShowSelect = 2
                    }
                    2 -> {
                        binding.ivSelectMyDownload.visibility = View.VISIBLE
                        binding.vSelectMyDownload.visibility = View.VISIBLE
                        binding.ivSelectMyDownload.isSelected = false
                        dataItem.isShowSelect = 1
                    }
                }
            }

            // The overlay view runs the same toggle as the checkbox, so a tap on either one
            // changes the selection.
            binding.vSelectMyDownload.setOnClickListener {
                when (dataItem.isShowSelect) {
                    1 -> {
                        binding.ivSelectMyDownload.visibility = View.VISIBLE
                        binding.vSelectMyDownload.visibility = View.VISIBLE
                        binding.ivSelectMyDownload.isSelected = true
                        dataItem.isShowSelect = 2
                    }
                    2 -> {
                        binding.ivSelectMyDownload.visibility = View.VISIBLE
                        binding.vSelectMyDownload.visibility = View.VISIBLE
                        binding.ivSelectMyDownload.isSelected = false
                        dataItem.isShowSelect = 1
                    }
                }
            }

            // The summary row reports subjectId -1 together with whatever subjectName its entity
            // holds.
            itemView.setOnClickListener {
                listener?.onSubjectClick(dataItem.subjectId,dataItem.subjectName)
            }
        }
    }
}
