/*
 * RecyclerView row holder that inflates the item_type_unkonow layout against its parent, without
 * attaching it, and binds no data.
 */
package com.zenvetia.message.ui.groupnewnotice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds

class UnknownHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.item_type_unkonow,
        parent, false
    )
)
