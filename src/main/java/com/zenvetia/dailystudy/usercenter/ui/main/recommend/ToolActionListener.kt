package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import com.zenvetia.calligraphy.mmkv.bean.ToolEntity

/**
 * What the tool management list asks its screen for: save the home tools, load them again (edit
 * cancelled), and show an added tool flying from (curX, curY).
 */
interface ToolActionListener {
    fun onSaveTools()

    fun onRefreshTools()

    fun onToolSelected(tool: ToolEntity, curX: Int, curY: Int)
}
