package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

/**
 * The legacy envelope {rs, rsdesp, resultMessage} with a typed resultMessage.
 */
@JsonClass(generateAdapter = true)
open class RespJavaBean<T>(
    rs: Int?,
    rsdesp: String?,
    val resultMessage: T?,
) : RespBase<T>(rs, rsdesp, null) {
    override fun getValue(): T? = resultMessage
}
