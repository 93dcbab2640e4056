package com.zenvetia.calligraphy.ui.bbs.painting.frame

/**
 * Told which frame or scene the user picked in the frame and scene lists.
 */
interface PicItemClickListener {
    fun onPicItemClick(entity: PicBeanList)
}
