package app.router

import androidx.databinding.ObservableBoolean

/**
 * One app-wide observable flag that screens waiting for a grant (e.g. the calendar permission)
 * watch; it becomes true when what they wait for is available.
 */
object ConnectionState {
    private val state = ObservableBoolean(false)

    @JvmStatic
    fun connectedState(): ObservableBoolean = state

    @JvmStatic
    fun getState(): ObservableBoolean = state

    @JvmStatic
    fun getObservable(): ObservableBoolean = state
}
