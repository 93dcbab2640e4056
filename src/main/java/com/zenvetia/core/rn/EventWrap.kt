package com.zenvetia.core.rn

/**
 * An event for the React Native pages: its name and a JSON text of its data.
 */
data class EventWrap(val eventName: String, val data: String? = null)
