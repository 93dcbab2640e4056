package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/** The detail of a questionnaire: intro, number of questions, price and the user's state. */
data class EvaluationDetailEntity(
    var id: Int? = null,
    var title: String? = null,
    var introduce: String? = null,
    var briefIntroduce: String? = null,
    var coverUrl: String? = null,
    var examSum: Int? = null,
    var evaltionNum: Int? = null,
    var evaluateStatus: Int? = null,
    var exclusiveVip: Int? = null,
    var isBuy: Int? = null,
    var price: Double? = null,
    var crossPrice: Double? = null,
    var orderId: String? = null,
    var productId: Int? = null,
    var skuId: Int? = null,
) : IKeepEntity
