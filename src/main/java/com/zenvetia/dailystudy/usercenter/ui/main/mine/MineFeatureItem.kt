package com.zenvetia.dailystudy.usercenter.ui.main.mine

import app.ids.DrawableRes

/**
 * The feature row of the Mine tab. tips and credit are vars on enum constants, so each value is
 * shared by the whole process. A null credit hides the count.
 */
enum class MineFeatureItem(val showText: String, val resId: Int, var tips: String = "", var credit: Int? = null) {
    MY_POST("我的作业", DrawableRes.mine_feature_post_icon),
    LEARN_SCORE("学分", DrawableRes.mine_feature_score_icon),
    MALL_ORDER("商城订单", DrawableRes.mine_feature_mall_order_icon),
    COURSE_ORDER("课程订单", DrawableRes.mine_feature_course_order_icon),
    COUPON("优惠券", DrawableRes.mine_feature_coupon_icon),
    MY_COURSE("我的课程", DrawableRes.mine_feature_course_icon)
}
