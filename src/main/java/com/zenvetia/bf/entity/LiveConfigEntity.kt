package com.zenvetia.bf.entity

/** The room's pop-up settings (/joint/app/liveAtmosphere/getLiveConfig). */
data class LiveConfigEntity(
    var liveAutoPopup: Int = 0,
    var depositAutoPopupFlag: Int = 0,
    var productPopupImgUrl: String? = "",
    var depositPopupImgUrl: String? = "",
    var popupRemark: String? = "",
)
