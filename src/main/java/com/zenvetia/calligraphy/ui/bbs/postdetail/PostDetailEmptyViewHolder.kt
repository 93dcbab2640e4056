/*
 * Placeholder row for an empty comment or praise list, showing a message in the inflated layout's
 * root, which must be a TextView.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds

internal class PostDetailEmptyViewHolder(
    inflater: LayoutInflater,
    group: ViewGroup,
    content:String?="暂无数据"
) : RecyclerView.ViewHolder(
    inflater.inflate(
        LayoutIds.emptyholder_post_detail,
        group,
        false
    )
) {

    init {
       setEmptyText(content)
    }

    fun setEmptyText(content:String?){
        // Null or empty input is ignored, so whatever text is already shown stays.
        if(!content.isNullOrEmpty()){
            (itemView as TextView).text = content
        }


    }
}
