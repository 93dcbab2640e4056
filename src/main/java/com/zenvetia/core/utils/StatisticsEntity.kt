/*
 * A plain holder whose fields are all nullable and unset at first; callers fill in what they know.
 * toString lists all fourteen fields by name.
 */
package com.zenvetia.core.utils

/**
 * One action reported to /appTrace/actionInfo/add: who, on which network and device, did what on
 * which page.
 */
class StatisticsEntity {
    var userId: String? = null
    var userState: Int? = null
    var netType: Int? = null
    var province: String? = null
    var city: String? = null
    var deviceModel: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var appSource: String? = null
    var actionId: String? = null
    var actionKey: String? = null
    var pageKey: String? = null
    var channelCode: String? = null
    var deviceOS: String? = null

    /**
     * An unset field prints as the word null, so gaps show plainly in the text.
     */
    override fun toString(): String =
        "StatisticsEntity(userId=$userId, userState=$userState, netType=$netType, province=$province, " +
            "city=$city, deviceModel=$deviceModel, osVersion=$osVersion, appVersion=$appVersion, " +
            "appSource=$appSource, actionId=$actionId, actionKey=$actionKey, pageKey=$pageKey, " +
            "channelCode=$channelCode, deviceOS=$deviceOS)"
}
