/*
 * Enumerates menu entries, each pairing a fixed display label with a drawable resource id. tips is
 * a mutable per-constant string that starts empty, and since enum constants are single shared
 * instances, any value set on it is seen by every reader of that constant.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import app.ids.DrawableRes

enum class MineMenuItem(val showText: String, val resId: Int, var tips: String = "") {
    MYPOST("我的贴子", DrawableRes.mine_mypost_icon),
    MALL("学分商城", DrawableRes.mine_mall_icon),
    FAMILY("家庭档案", DrawableRes.mine_family_icon),
    MESSAGE("我的消息", DrawableRes.mine_message_icon),
    DOWNLOAD("我的下载", DrawableRes.mine_download_icon),
    ABOUT("关于我们", DrawableRes.mine_about_icon),
    COMPLAINT("我要投诉", DrawableRes.mine_omplatint_icon),
    SETTING("设置", DrawableRes.mine_setting_icon),
    PIC_FRAME("加画框", DrawableRes.mine_add_picframe_icon),
    SEE_HISTORY("浏览足迹", DrawableRes.mine_see_history_icon)
}
