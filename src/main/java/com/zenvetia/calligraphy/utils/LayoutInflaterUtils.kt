/*
 * Each method returns LayoutInflater.from of a context. For a view, that context is view.context.
 * The aliases all go through the two from overloads, so changing either of those changes every
 * alias.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * The LayoutInflater of a view's or a context's context, under the names its callers use.
 */
object LayoutInflaterUtils {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    /**
     * The inflater comes from the view's own context, not the application's.
     */
    @JvmStatic
    fun from(view: View): LayoutInflater = LayoutInflater.from(view.context)

    @JvmStatic
    fun getInflater(view: View): LayoutInflater = from(view)

    @JvmStatic
    fun getLayoutInflate(view: View): LayoutInflater = from(view)

    @JvmStatic
    fun getLayoutInflate(context: Context): LayoutInflater = from(context)

    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = from(view)

    @JvmStatic
    fun inflaterOf(context: Context): LayoutInflater = from(context)
}
