/*
 * Base of the server response envelopes. Subclasses supply the status code, description and raw
 * inner data, and getValue turns that data into T. The success, non-null, non-empty and error
 * checks here are built on those.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.zenvetia.calligraphy.base.IKeepEntity

abstract class RespBase<T>(
    open val rs: Int?,

    /**
     * 描述
     */
    open val rsdesp: String?,

    /**
     * 不带表头的内部结果数据
     * 统一通过 [value] 获取解析后的数据
     */
    val innerResult: JsonElement?
): IKeepEntity {
    companion object {
        const val TAG = "RespBase"
    }
    /**
     * 统一内部结果数据获取方法
     */
    abstract fun getValue(): T?

    /**
     * 返回是否成功
     */
    open fun isSuccess(): Boolean = rs == 1 || rs == 200

    /**
     * 返回数据是否成功 && 内部结果非空
     */
    fun isSuccessDataNotNull(): Boolean = isSuccess() && getValue() != null

    /**
     * 返回数据是否成功 && 列表非空
     */
    fun isSuccessDataNotEmpty(): Boolean = isSuccessDataNotNull() && !(getValue() as? List<*>).isNullOrEmpty()

    /**
     * 错误描述信息
     */
    open fun getError(): String {
        // Checked in order. A successful response reports ok even when it has a description.
        // Otherwise a non-empty rsdesp wins, then the raw inner data as text, then a fixed
        // fallback.
        return when {
            isSuccess() -> "result is ok"
            !rsdesp.isNullOrEmpty() -> rsdesp as String
            else -> (innerResult?.toString()) ?: "resultmessage is null"
        }
    }

    // Callers read these as properties as well as calling the functions above; both are the same.
    @get:JvmName("valueProperty")
    val value: T? get() = getValue()

    /**
     * Each getter has its own JVM name because isSuccess, value, error and the rest would
     * otherwise compile to the same method signature as the function beside them.
     */
    @get:JvmName("isSuccessProperty")
    val isSuccess: Boolean get() = isSuccess()

    @get:JvmName("isSuccessDataNotNullProperty")
    val isSuccessDataNotNull: Boolean get() = isSuccessDataNotNull()

    @get:JvmName("isSuccessDataNotEmptyProperty")
    val isSuccessDataNotEmpty: Boolean get() = isSuccessDataNotEmpty()

    @get:JvmName("errorProperty")
    val error: String get() = getError()

}
