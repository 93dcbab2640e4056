/*
 * Inflates the footer layout and exposes its binding. It has no bind method, so the view always
 * shows what the layout itself defines.
 */
package com.zenvetia.mall.home.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FooterMallSpuProdBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate

class SpuProdFooterHolder(val binding: FooterMallSpuProdBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SpuProdFooterHolder {
            val binding =
                FooterMallSpuProdBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SpuProdFooterHolder(binding)
        }
    }
}
