package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * Whether the user may see a diet menu (/joint/social/dietitian/menu/enable), and the menu's price
 * text when not.
 */
data class MenuEnable(val enable: Boolean = false, val menuPrice: String? = null)
