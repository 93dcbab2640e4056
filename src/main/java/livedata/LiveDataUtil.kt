package livedata

import androidx.lifecycle.LiveData

/**
 * LiveData reads that may run before any value was set.
 */
object LiveDataUtil {
    /** The current value, or null when none has been set. */
    @JvmStatic
    fun <T> getValueOrNull(liveData: LiveData<T>?): T? = liveData?.value
}
