package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * A category of recommended food: one tab of the food recommendation screen.
 */
data class FoodType(val id: Int = 0, val chineseName: String = "")
