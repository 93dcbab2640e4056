/*
 * Unselected VIP plan card: binds the same fields as the parent, then sets the unselected title
 * and name backgrounds.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip.viewholder

import app.ids.R
import com.zenvetia.appblogic.databinding.ItemVipProdSelectBinding
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipProd

class VipProdUnselectHolder(mbinding: ItemVipProdSelectBinding) :
    VipProdSelectHolder(mbinding) {

    override fun bind(item: VipProd) {
        super.bind(item)
        binding.prodTitle.setBackgroundResource(R.drawable.vip_prod_bg_unselect)
        binding.prodMoneyUnit.setBackgroundResource(R.drawable.vip_prod_title_unselect)
    }
}
