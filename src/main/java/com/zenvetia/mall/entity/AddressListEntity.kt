package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

/**
 * A delivery address of the mall user. isDefault 1 marks the default one; sex 1 man, 2 woman.
 */
data class AddressListEntity(
    var id: Int? = null,
    var userName: String? = null,
    var telNumber: String? = null,
    var provinceName: String? = null,
    var cityName: String? = null,
    var countyName: String? = null,
    var detailInfo: String? = null,
    var sex: Int? = null,
    var isDefault: Int? = null
) : IKeepEntity, Serializable
