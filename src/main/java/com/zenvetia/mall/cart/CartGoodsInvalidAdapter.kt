/*
 * Adapter for cart goods that can no longer be bought. It inflates the cart item layout and binds
 * each row with CartGoodsInvalidViewHolder, which greys the row out and offers only delete.
 */
package com.zenvetia.mall.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ShoppingCartItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.mall.entity.GoodsItemEntity

class CartGoodsInvalidAdapter(
    list: List<GoodsItemEntity>,
    private val listener: CartGoodsListener
) : BaseRecyclerAdapter<CartGoodsInvalidViewHolder>() {

    override fun getDataCount(): Int = entities.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ShoppingCartItemBinding.inflateWithParent(
            LayoutInflater.from(parent?.context), parent, false)
        return CartGoodsInvalidViewHolder(binding, listener)
    }

    override fun onBindDataViewHolder(holder: CartGoodsInvalidViewHolder?, position: Int) {
        holder?.bind(entities[position])
    }

    /**
     * Replacing the list redraws every row via notifyDataSetChanged, and the row count comes from
     * this same list through getDataCount.
     */
    var entities: List<GoodsItemEntity> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

}
