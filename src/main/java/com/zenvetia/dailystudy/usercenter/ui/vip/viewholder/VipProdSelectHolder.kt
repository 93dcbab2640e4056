/*
 * Binds a VIP plan card with its name and sale price, plus either marketing copy or a
 * struck-through market price. The unselected subclass reuses this and changes only the
 * backgrounds.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip.viewholder

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.ids.R
import com.zenvetia.appblogic.databinding.ItemVipProdSelectBinding
import app.ui.PriceFormatter
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipProd

open class VipProdSelectHolder(val binding: ItemVipProdSelectBinding) :
    RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: VipProd) {
        binding.prodMoneyUnit.text = item.vipName
        binding.prodMoney.text = PriceFormatter.formatPlain(item.salePrice)

        // Non-empty copy wins, and the price field is then blanked so a recycled card shows no old
        // number.
        if (!item.copyWriting.isNullOrEmpty()) {
            binding.originMoneyText.text = item.copyWriting
            binding.originMoney.text = ""
        } else {
            binding.originMoneyText.setText(R.string.vip_origin_money_unit_text)
            binding.originMoney.text = "${item.marketPrice}"
            binding.originMoney.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
