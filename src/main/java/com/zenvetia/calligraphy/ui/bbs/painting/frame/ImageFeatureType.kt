/*
 * Lists the image operations on offer: keeping the original, four crop shapes, left and right
 * 90-degree turns, and horizontal and vertical flips. Each constant pairs a drawable resource id
 * with the Chinese display name held in typeName.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import app.ids.DrawableRes

enum class ImageFeatureType(val resId: Int, val typeName: String) {
    ORIGIN(DrawableRes.image_feature_origin, "原图"),
    CIRCLE(DrawableRes.image_feature_circle, "圆形"),
    SQUARE(DrawableRes.image_feature_square, "方形"),
    OVAL(DrawableRes.image_feature_oval, "椭圆"),
    RECTANGLE(DrawableRes.image_feature_rectangle, "矩形"),
    ROTATE_LEFT90(DrawableRes.image_feature_rotate_l, "向左90"),
    ROTATE_RIGHT90(DrawableRes.image_feature_rotate_r, "向右90"),
    ROTATE_HORIZONTAL(DrawableRes.image_feature_rotate_horizontal, "水平翻转"),
    ROTATE_VERTICAL(DrawableRes.image_feature_rotate_vertical, "垂直翻转")
}
