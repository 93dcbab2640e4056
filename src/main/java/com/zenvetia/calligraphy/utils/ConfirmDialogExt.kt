package com.zenvetia.calligraphy.utils

import android.content.Context

/**
 * Asks [content] with OK/Cancel and waits for the answer: true when OK was chosen.
 */
suspend fun Context.showConfirmDialog(content: String): Boolean = DensityUtils.confirm(this, content)

/** The inflater of a list's parent, for creating its rows. */
fun getLayoutInflateFromParent(parent: android.view.ViewGroup): android.view.LayoutInflater =
    android.view.LayoutInflater.from(parent.context)
