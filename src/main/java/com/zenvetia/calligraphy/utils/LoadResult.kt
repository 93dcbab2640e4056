package com.zenvetia.calligraphy.utils

/**
 * The outcome of a load: data to show, or nothing to show.
 */
sealed class LoadResult<out T>

/** The load gave nothing to show. */
object LoadEmpty : LoadResult<Nothing>()

/** The load gave data. */
class LoadSuccess<out T>(val data: T) : LoadResult<T>()
