/*
 * Lists the kinds of post a user can choose to send. Each kind pairs a fixed display label with a
 * drawable resource id, and the two getters return those private values.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import app.ids.DrawableRes

enum class SendType(
    private val content: String,
    private val imgRes: Int
) {
    /**
     * The order of declaration sets each constant's ordinal and the order in which values()
     * returns them.
     */
    NORMAL_CLASS(
        "正式课作品",
        DrawableRes.dialog_choose_send_type_icon_pay
    ),
    TRIAL_CLASS(
        "体验课作品",
        DrawableRes.dialog_choose_send_type_icon_free
    ),
    TOPIC(
        "日常作品",
        DrawableRes.dialog_choose_send_type_icon_normal
    ),
    ASK(
        "提个问题",
        DrawableRes.dialog_choose_send_type_icon_question
    ),
    INFO(
        "文章",
        DrawableRes.dialog_choose_send_type_icon_article
    );


    fun getContent() = content
    fun getImgRes() = imgRes
}
