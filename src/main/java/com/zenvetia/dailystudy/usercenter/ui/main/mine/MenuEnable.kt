package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * Whether the user may see a diet menu (/joint/social/dietitian/menu/enable).
 */
data class MenuEnable(val enable: Boolean = false)
