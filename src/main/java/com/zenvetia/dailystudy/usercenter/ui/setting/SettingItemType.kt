package com.zenvetia.dailystudy.usercenter.ui.setting

/**
 * The rows of the settings list, each with the title its row shows.
 */
enum class SettingItemType(val title: String) {
    ABOUT("About us"),
    NOTICE("Notifications"),
}
