/*
 * Shows an unavailable cart item by reusing the valid-row binding, then disabling and greying it,
 * with a badge that says why it is unavailable.
 */
package com.zenvetia.mall.cart

import android.view.View
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.ShoppingCartItemBinding
import com.zenvetia.mall.entity.GoodsItemEntity

class CartGoodsInvalidViewHolder(
    private val mBinding: ShoppingCartItemBinding,
    private val mListener: CartGoodsListener
) : CartGoodsValidViewHolder(mBinding, mListener) {

    /**
     * super.bind fills the shared fields and then calls bindListeners, which resolves to the
     * override below, so only delete is wired for these rows.
     */
    override fun bind(entity: GoodsItemEntity) {
        super.bind(entity)

        mBinding.cbSelect.isEnabled = false
        mBinding.cbSelect.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.shopping_cart_disable_icon, 0, 0, 0)

        mBinding.ivGoods.alpha = 0.5f
        mBinding.ivInvalid.visibility = View.VISIBLE

        // publicStatus 0 is checked first, so an item with publicStatus 0 and stock 0 shows
        // cart_sold_over; a null stock counts as 0.
        if (entity.publicStatus == 0) {
            mBinding.ivInvalid.setImageResource(DrawableRes.cart_sold_over)
        } else if ((entity.stockNum ?: 0) <= 0) {
            mBinding.ivInvalid.setImageResource(DrawableRes.cart_sold_out)
        } else {
            mBinding.ivInvalid.visibility = View.GONE
        }

        mBinding.tvTitle.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_777777))
        mBinding.tvSymbol.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_777777))
        mBinding.tvPrice.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_777777))

        // Hides the group and shows the delete text in its place.
        mBinding.group.visibility = View.GONE
        mBinding.tvDelete.visibility = View.VISIBLE
    }

    override fun bindListeners(entity: GoodsItemEntity) {
        mBinding.tvDelete.setOnClickListener {
            mListener.onInvalidRemove(entity)
        }
    }
}
