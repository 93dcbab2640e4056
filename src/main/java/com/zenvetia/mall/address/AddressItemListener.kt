/*
 * Callbacks an address row raises: edit an address, or select it.
 */
package com.zenvetia.mall.address

import com.zenvetia.mall.entity.AddressListEntity

interface AddressItemListener {

    fun onEdit(entity: AddressListEntity)
    fun onSelect(entity: AddressListEntity)

}
