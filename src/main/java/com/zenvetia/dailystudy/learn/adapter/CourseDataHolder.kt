/*
 * Binds one row of the course data list and handles its view button. Items whose fileType is 0
 * show as an image group and open a gallery of every image path passed in. All others show as
 * courseware and route to the chat file download screen with a message entity built from the item.
 * Both clicks log the same tracking event first.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.CourseDataDialogItemBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper as EventTracker
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity
import com.zenvetia.core.ui.gallery.ImageGalleryActivity
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity

class CourseDataHolder(parent: ViewGroup, private val binding: CourseDataDialogItemBinding = CourseDataDialogItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {

    fun bind(courseData: CourseDataEntity, filePaths: List<String>?, roundId: Int?) {
        // Only an exact 0 counts as images; a null or any other fileType falls to the courseware
        // branch.
        if (courseData.fileType != null && courseData.fileType == 0) {
            binding.apply {
                tvName.text = courseData.groupName
                ivIcon.setImageResource(R.drawable.course_data_img_icon)
                tvType.text = "图片"
                btnViewData.setOnClickListener { openImageGallery(filePaths, roundId) }
            }
        } else {
            binding.apply {
                tvName.text = courseData.fileName
                ivIcon.setImageResource(R.drawable.course_data_courseware_icon)
                tvType.text = "课件"
                btnViewData.setOnClickListener { openCoursewareDownload(courseData, roundId) }
            }
        }
    }

    private fun openCoursewareDownload(courseData: CourseDataEntity, roundId: Int?) {
        // A null roundId is sent as the string "null".
        EventTracker.trackWithParams("click_viewdata",
                "round_studypage",
                arrayOf(roundId.toString()))
        val messageEntity = ChatMessageToUserEntity().apply {
            // A missing id or size becomes 0 in the message entity.
            messageId = courseData.id ?: 0
            fileName = courseData.fileName
            fileSize = courseData.fileSize ?: 0
            fileUrl = courseData.filePath
        }
        ARouter.getInstance().build("/message/ChatFileDownloadActivity")
                .withParcelable("chatMsgEntity",
                        messageEntity)
                .navigation()
    }

    private fun openImageGallery(filePaths: List<String>?, roundId: Int?) {
        EventTracker.trackWithParams("click_viewdata",
                "round_studypage",
                arrayOf(roundId.toString()))
        // A null or empty path list makes the click do nothing beyond the tracking event.
        filePaths?.let {
            if (it.isEmpty()?.not() == true) {
                val images = arrayListOf<String>().apply {
                    addAll(it)
                }
                // The gallery opens at index 0 with every image path, not at this row's image.
                itemView.context.startActivity(ImageGalleryActivity.newIntent(itemView.context,
                        images,
                        0).apply {
                    // Lets the start work even when the item's context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        } ?: return
    }
}
