package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

/**
 * Whether the water/defecation setting dialog adds to the day's amount or takes from it.
 */
enum class SettingMode {
    ADD,
    MINUS,
}
