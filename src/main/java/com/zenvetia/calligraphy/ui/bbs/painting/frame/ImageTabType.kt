package com.zenvetia.calligraphy.ui.bbs.painting.frame

/**
 * The tabs of the image crop screen, with their titles: cropping to a shape, and rotating or
 * flipping.
 */
enum class ImageTabType(val title: String) {
    CROP("裁剪"),
    ROTATE("旋转")
}
