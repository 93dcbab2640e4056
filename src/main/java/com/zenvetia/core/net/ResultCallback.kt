package com.zenvetia.core.net

/**
 * The result of a load that either gives a value or fails with the exception that stopped it.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(e: Exception)
}
