package com.zenvetia.mall.entity

import com.bigkoo.pickerview.interfaces.IPickerViewData
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A province, city or county of assets/location.json, with the places below it.
 */
data class Province(
    var name: String? = null,
    var children: List<Province> = emptyList()
) : IKeepEntity, IPickerViewData {
    override fun getPickerViewText(): String = name ?: ""
}
