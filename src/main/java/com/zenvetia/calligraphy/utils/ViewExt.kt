package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

/** The inflater of a parent's context, for inflating its children. */
fun ViewGroup.getLayoutInflate(): LayoutInflater = LayoutInflater.from(context)

fun Context.getLayoutInflate(): LayoutInflater = LayoutInflater.from(this)

fun ViewGroup.getLayoutInflater(): LayoutInflater = getLayoutInflate()

fun ViewGroup.layoutInflater(): LayoutInflater = getLayoutInflate()

val ViewGroup.inflater: LayoutInflater get() = getLayoutInflate()

/** Density-independent pixels to pixels, by the screen's density. */
val Number.dp: Float get() = toFloat() * Resources.getSystem().displayMetrics.density

fun Number.dpToPx(): Float = dp

fun Number.dp2px(): Float = dp

@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Float = dp.dp
