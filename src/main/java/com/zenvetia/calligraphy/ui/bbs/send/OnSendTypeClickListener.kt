package com.zenvetia.calligraphy.ui.bbs.send

/**
 * A kind of post picked in ChooseSendTypeDialog.
 */
interface OnSendTypeClickListener {
    fun onSendTypeClick(type: SendType)
}
