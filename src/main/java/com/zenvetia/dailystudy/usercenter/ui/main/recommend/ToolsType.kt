package com.zenvetia.dailystudy.usercenter.ui.main.recommend

/**
 * The tools of the tool grid: type is the toolId the server gives a tool, toolName the label its
 * click is reported with.
 */
enum class ToolsType(val type: Int, val toolName: String) {
    TYPE_SIGN(1, "每日签到"),
    TYPE_EIGHT_CALCULATION(2, "八字排盘"),
    TYPE_DAILY_HOROSCOPE(3, "今日运势"),
    TYPE_LUCKY_ITEM(4, "幸运物"),
    TYPE_PAINTING(5, "名画欣赏"),
    TYPE_ADD_FRAME(6, "加画框"),
    TYPE_DIET(7, "今日饮食建议"),
    TYPE_FOOD_RECOMMEND(8, "食物推荐"),
    TYPE_HEALTH_TEST(9, "健康测试"),
    TYPE_HEALTH_RECORD(10, "健康分析记录"),
    TYPE_FOOD_CALORIES(11, "热量计算"),
    TYPE_FOOD_COMPARISON(12, "食物热量对比"),
    TYPE_HEALTH_COMPUTING(13, "健康计算"),
    TYPE_CALCULATED_INVESTMENT(14, "定投计算"),
    TYPE_CALCULATE_YIELD(15, "收益率计算"),
    TYPE_CALCULATE_FINAL_REVENNUE(16, "最终收益计算"),
    TYPE_CALCULATE_FINANCIAL_FREEDOM(17, "财务自由计算"),
    TYPE_PSYCHOLOGY(18, "心理测试"),
    TYPE_VOICE(19, "声音缪斯"),
    TYPE_MUSE(20, "缪斯之旅"),
    TYPE_CREDIT_LOTTERY(21, "积分抽奖")
}
