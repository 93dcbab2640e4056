package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.graphics.Bitmap

import re.a_2

import java.lang.ref.WeakReference

internal class ShareDialogPermissionRequest(target: EvaluationShareDialog, private val bitmap: Bitmap): a_2 {

    /**
     * Held weakly so the request never keeps a closed dialog alive; once it is gone, callbacks do
     * nothing.
     */
    private val dialogRef = WeakReference(target)

    override fun a() {
        dialogRef.get()?.saveBitmapToGallery(bitmap)
    }

    override fun cancel() {
    }

    override fun proceed() {
        dialogRef.get()?.requestPermissions(STORAGE_PERMISSIONS, 0)
    }
}
