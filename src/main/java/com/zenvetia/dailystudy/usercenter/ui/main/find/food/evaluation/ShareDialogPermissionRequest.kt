/*
 * Holds a pending gallery save during the storage-permission request. The dialog is referenced
 * weakly, so grant and proceed do nothing once it has been collected; cancel never does anything.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.graphics.Bitmap

import permissions.dispatcher.GrantableRequest

import java.lang.ref.WeakReference

internal class ShareDialogPermissionRequest(target: EvaluationShareDialog, private val bitmap: Bitmap): GrantableRequest {

    private val dialogRef = WeakReference(target)

    override fun grant() {
        dialogRef.get()?.saveBitmapToGallery(bitmap)
    }

    override fun cancel() {
    }

    override fun proceed() {
        dialogRef.get()?.requestPermissions(STORAGE_PERMISSIONS, 0)
    }
}
