package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What a tool cell reports: a long press starts a drag, the edit icon removes the tool (delete
 * mode) or adds it, with the icon's position on screen.
 */
interface ItemEventListener {
    fun onStartDrag(holder: RecyclerView.ViewHolder) {}

    fun onItemDelete(view: View, position: Int) {}

    fun onItemAdd(view: View, position: Int, x: Int, y: Int) {}
}
