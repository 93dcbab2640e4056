package com.zenvetia.calligraphy.ui.bbs.send

import androidx.recyclerview.widget.RecyclerView

/**
 * What the picture grid of a send screen asks its host to do: drag a picture (long press), open
 * the picker (the add cell), preview a picture (a click).
 */
interface SendPostImgsListener {
    fun onStartDrag(vh: RecyclerView.ViewHolder)

    fun onAddClick()

    fun onPreviewClick(position: Int)
}
