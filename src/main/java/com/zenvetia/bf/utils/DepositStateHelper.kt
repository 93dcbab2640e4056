package com.zenvetia.bf.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * The deposit entrances shown in the open room (by deposit amount), shared by its portrait and
 * landscape views so both show the same ones. clear() forgets them when pushes stop.
 */
object DepositStateHelper {
    private val shown = ConcurrentHashMap<Double, Boolean>()

    @JvmStatic
    fun markShown(deposit: Double) {
        shown[deposit] = true
    }

    @JvmStatic
    fun isShown(deposit: Double): Boolean = shown[deposit] == true

    @JvmStatic
    fun clear() {
        shown.clear()
    }
}
