/*
 * Supplies a placeholder view holder whose row is a DefaultHolderBinding inflated into the parent
 * without attaching it, and it binds no data.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.DefaultHolderBinding

class DefaultHolder(
    parent: ViewGroup,
    mViewBinding: DefaultHolderBinding = DefaultHolderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(mViewBinding.root)
