package com.zenvetia.bf.entity

/** Whether the deposit button shakes, for how long and how many times. */
data class BFLottieInfoEntity(
    var isShaking: Boolean = false,
    var shakingTime: Int = 0,
    var shakingNo: Int = 0,
)
