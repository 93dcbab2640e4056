package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The result of signing up for an experience package.
 */
data class SignUpTrialPackageBean(
    var classId: Int? = null,
    var orderNo: String? = null,
    var className: String? = null
) : IKeepEntity
