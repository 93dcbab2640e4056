/*
 * Fills a cart row from a GoodsItemEntity and wires its taps to CartGoodsListener. bind sets the
 * view state first and calls bindListeners last, and subclasses override bindListeners to change
 * which actions a row offers.
 */
package com.zenvetia.mall.cart

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ShoppingCartItemBinding
import com.zenvetia.mall.entity.GoodsItemEntity
import app.ui.NumberFormats

open class CartGoodsValidViewHolder(
    private val binding: ShoppingCartItemBinding,
    private val listener: CartGoodsListener
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    open fun bind(entity: GoodsItemEntity) {
        // Only the exact status string CHECKED shows as ticked.
        binding.cbSelect.isChecked = entity.status == "CHECKED"

        binding.ivGoods.setImageURI(entity.thumbnail ?: "")
        binding.tvTitle.text = entity.title
        binding.tvSpecification.text = entity.skuName
        binding.tvSpecification.visibility = if (entity.skuName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvStock.text = "库存：${entity.stockNum ?: 0}"
        binding.tvPrice.text = NumberFormats.formatOptionalHtml(entity.salePrice)
        binding.tvAmount.text = entity.productNum.toString()

        binding.tvCreditCoin.text = NumberFormats.formatDecimal(entity.creditDeductionAmount)
        // The coin amount is shown for any value other than exactly 0.0.
        binding.tvCreditCoin.visibility = if (entity.creditDeductionAmount != 0.0)
            View.VISIBLE else View.GONE

        bindListeners(entity)
    }

    open fun bindListeners(entity: GoodsItemEntity) {
        itemView.setOnClickListener {
            listener.onItemClick(entity)
        }

        // isChecked was set in bind while the previous entity's listener was still attached. The
        // isPressed check stops that programmatic change from being reported, so only user taps
        // reach onCheckedChange.
        binding.cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                listener.onCheckedChange(entity, isChecked)
            }
        }

        binding.ivRemove.setOnClickListener {
            listener.onRemove(entity)
        }

        binding.ivAdd.setOnClickListener {
            listener.onSpecClick(entity)
        }
    }

}
