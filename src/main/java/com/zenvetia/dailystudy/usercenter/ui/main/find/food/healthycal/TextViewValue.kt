/*
 * Shows a chosen value followed by its unit in the input color, or prompt text in a different
 * color when the value is null.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.widget.TextView
import app.ids.ColorRes
import com.zenvetia.calligraphy.utils.AppVersionUtil

/**
 * 显示选择的值和单位，未选择时显示提示文字
 */

fun TextView.setValueText(defaultValue: Any?, unit: String = "") {
    if (defaultValue == null) {
        text = "请选择"
        setTextColor(
            AppVersionUtil.getColor(context, ColorRes._999999)
        )

        return
    }
    // Any non-null value is shown through string templating, e.g. 170 with "cm" gives "170cm".
    text = "$defaultValue$unit"
    setTextColor(
        AppVersionUtil.getColor(context, ColorRes.healtht_cal_input)
    )
}
