/*
 * Feeds an effectively endless avatar list from a fixed set of twenty image URLs, with each holder
 * loading its URL into the avatar view.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.ItemFreeLearnVtAvatarBinding

class FreeLearnVTAvatarAdapter : RecyclerView.Adapter<FreeLearnVTAvatarAdapter.VH>() {
    companion object {
        /**
         * Changing the number of entries changes the repeat period without other edits, since
         * binding takes the modulo of the list size.
         */
        private val IMG_LIST = arrayListOf(
                "https://avatar.example/vi_32/avatar01/132",
                "https://avatar.example/vi_32/avatar02/132",
                "https://avatar.example/vi_32/avatar03/132",
                "https://avatar.example/vi_32/avatar04/132",
                "https://avatar.example/vi_32/avatar05/132",
                "https://avatar.example/vi_32/avatar06/132",
                "https://avatar.example/vi_32/avatar07/132",
                "https://avatar.example/vi_32/avatar08/132",
                "https://avatar.example/vi_32/avatar09/132",
                "https://avatar.example/vi_32/avatar10/132",
                "https://avatar.example/vi_32/avatar11/132",
                "https://avatar.example/vi_32/avatar12/132",
                "https://avatar.example/vi_32/avatar13/132",
                "https://avatar.example/vi_32/avatar14/132",
                "https://avatar.example/vi_32/avatar15/132",
                "https://avatar.example/vi_32/avatar16/132",
                "https://avatar.example/vi_32/avatar17/132",
                "https://avatar.example/vi_32/avatar18/132",
                "https://avatar.example/vi_32/avatar19/132",
                "https://avatar.example/vi_32/avatar20/132"
        )

    }

    class VH(parent: ViewGroup, private val binding: ItemFreeLearnVtAvatarBinding = ItemFreeLearnVtAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Passes the URL string straight to the view's setImageURI. Holders are recycled, so this
         * runs again with a new URL whenever the holder is rebound.
         */
        fun bindUrl(url: String) {
            binding.ivAvatar.setImageURI(url)
        }
    }

    // Endless list; avatars repeat by position modulo the list size
    override fun getItemCount() = Int.MAX_VALUE

    /**
     * Every row uses the same holder type, so no view type is checked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Position 45 gives 45 % 20 = 5, the sixth URL; positions 5, 25, 45 and so on all show the
        // same avatar.
        holder.bindUrl(IMG_LIST[position % IMG_LIST.size])
    }

}
