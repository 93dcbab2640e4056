package com.zenvetia.calligraphy.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sizes in dp and the confirm dialog of the order screens.
 */
object UiUtils {

    fun dp2px(dp: Number): Float = DensityUtils.dp2px(dp)

    /** Asks [message] with the buttons [confirmText] and [cancelText]; true when confirmed. */
    suspend fun showConfirmDialog(
        context: Context,
        confirmText: String,
        cancelText: String,
        message: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> if (cont.isActive) cont.resume(true) }
            .setNegativeButton(cancelText) { _, _ -> if (cont.isActive) cont.resume(false) }
            .setOnCancelListener { if (cont.isActive) cont.resume(false) }
            .show()
        cont.invokeOnCancellation { dialog.dismiss() }
    }
}
