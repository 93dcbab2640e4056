package com.zenvetia.bf.entity

/** Share information of a course: the mini program to open and the share image. */
data class BFWeChatInfoBean(
    var userName: String? = "",
    var path: String? = "",
    var webpageUrl: String? = "",
    var messageTitle: String? = "",
    var messageDescription: String? = "",
    var miniprogramType: Int = 0,
    var hdImageDataUrl: String? = "",
    var shareImgUrl: String? = "",
)
