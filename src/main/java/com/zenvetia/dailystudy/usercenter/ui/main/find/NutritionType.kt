/*
 * Lists the nutrition and psychology entries, each pairing a display label with the drawable
 * resource of its icon.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import app.ids.DrawableRes

/**
 * Entries keep their declared order, which values() and ordinal follow.
 */
enum class NutritionType(val showText: String, val resId: Int) {
    FOOD_KCAL("食物热量", DrawableRes.nutrition_food_kcal_icon),
    FOOD_COMPARE("食物对比", DrawableRes.nutrition_food_compare_icon),
    FOOD_RECOMMEND("食物推荐", DrawableRes.nutrition_food_recommend_icon),
    DAILY_DIET("每日食谱", DrawableRes.nutrition_daily_diet_icon),
    HEALTH_RECORD("健康记录", DrawableRes.nutrition_health_record_icon),
    HEALTH_CAL("健康计算", DrawableRes.nutrition_health_calculate_icon),
    HEALTH_TEST("健康测评", DrawableRes.nutrition_healty_test_icon),
    PSYCHOLOGY_TEST("心理测评", DrawableRes.psychology_test_icon),
    PSYCHOLOGY_VOICE("声音", DrawableRes.psychology_voice_icon),
    PSYCHOLOGY_MUSE("冥想", DrawableRes.psychology_meditation_icon),
}
