/*
 * A day's energy share card for one user, parsed by Moshi. It is Serializable, so it travels whole
 * through Java serialization, and every field may be null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class HealthShareEntity(
    var avatar: String? = null,
    var nickname: String? = null,
    var date: String? = null,
    var eatKcal: Int? = null,
    var consume: Int? = null,
    var recommendKcal: Float? = null,
    var remainingKcal: Float? = null,
    var qr: String? = null,
) : IKeepEntity, java.io.Serializable
