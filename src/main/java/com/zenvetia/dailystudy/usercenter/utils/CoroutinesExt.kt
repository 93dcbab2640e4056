package com.zenvetia.dailystudy.usercenter.utils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * 此方法为 Deferred 的扩展方法，返回令一种 封装Deferred 协程执行结果的包装类
 * 对协程中发生的异常捕获 给调用者进行错误回执
 */
suspend fun <T> Deferred<T?>.awaitOrError(): Result<T> {
    // CancellationException is an Exception too; it is rethrown when the calling coroutine is
    // cancelled, and otherwise returned as an error.
    val data: Result<T> = try {
        Result.of(await())
    } catch (exception: Exception) {
        coroutineContext.ensureActive()
        Result.error(exception)
    }
    return data
}
