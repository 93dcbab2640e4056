package com.zenvetia.calligraphy.net.retrofit.bean

/**
 * The {code, msg, data} envelope read as properties: isSuccess for code 200 or 20000, value for
 * data.
 */
open class RespDataInnerJavaBean<T>(
    val code: Int?,
    val msg: String?,
    val data: T?,
) {
    val isSuccess: Boolean
        get() = code == 200 || code == 20000

    val value: T?
        get() = data
}

/** A request that failed before a reply could be read: no code, so never a success. */
class RespDataInnerJavaBeanError<T>(
    val errorStr: String = "",
    val myException: Throwable? = null,
) : RespDataInnerJavaBean<T>(null, errorStr, null)
