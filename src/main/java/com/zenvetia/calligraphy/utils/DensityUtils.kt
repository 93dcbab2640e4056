package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sizes in dp for the screen's density, larger touch areas and number texts.
 */
object DensityUtils {

    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

    fun dp2px(dp: Number): Float = dpToPx(dp)

    fun dp(dp: Number): Float = dpToPx(dp)

    /** Grows the view's touch area by [extra] px on every side, through its parent's TouchDelegate. */
    fun expandTouchArea(view: View, extra: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.left -= extra
            rect.top -= extra
            rect.right += extra
            rect.bottom += extra
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    fun expandClickArea(view: View, extra: Int) = expandTouchArea(view, extra)

    /** At most two decimals, without trailing zeros: 12.50 -> "12.5", 3.0 -> "3". */
    fun format(value: Number): String =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    fun formatNumber(value: Number?): String = if (value == null) "0" else format(value)

    fun formatAmount(value: Number?): String =
        BigDecimal(value?.toString() ?: "0").setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** Asks [message] with OK/Cancel; true when OK was chosen. */
    suspend fun confirm(context: Context, message: String): Boolean = suspendCancellableCoroutine { cont ->
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (cont.isActive) cont.resume(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> if (cont.isActive) cont.resume(false) }
            .setOnCancelListener { if (cont.isActive) cont.resume(false) }
            .show()
        cont.invokeOnCancellation { dialog.dismiss() }
    }
}

/** Grows the view's touch area by [extra] px on every side (see DensityUtils.expandTouchArea). */
fun View.expandTouchArea(extra: Int) = DensityUtils.expandTouchArea(this, extra)
