/*
 * Runs the storage-permission check before the trial room saves a bitmap, and keeps the bitmap in
 * pendingBitmap while the permission is being asked for. saveBitmapWithPermissionCheck saves at
 * once when both permissions are held. Otherwise it either shows the activity's rationale or
 * requests the permissions directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which saves the held bitmap on a grant or reports a denial.
 */
package com.zenvetia.bf.trial

import android.Manifest
import android.graphics.Bitmap
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * The storage-permission steps before the trial room saves the teacher's QR code (the
 * PermissionsDispatcher helper of BFTrialVideoActivity): granted saves at once; otherwise the
 * rationale is shown when Android asks for one, or the permission is requested.
 */
object TopicClickListener {
    /**
     * Tags this request, so onRequestPermissionsResult ignores the results of the activity's other
     * requests.
     */
    private const val REQUEST_SAVE = 7
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private var pendingBitmap: Bitmap? = null

    @JvmStatic
    fun saveBitmapWithPermissionCheck(target: BFTrialVideoActivity, bitmap: Bitmap) {
        if (PermissionUtils.hasSelfPermissions(target, *storagePermissions)) {
            target.saveScreenshot(bitmap)
        } else {
            pendingBitmap = bitmap
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, *storagePermissions)) {
                target.requestStoragePermission(SaveRequest(target))
            } else {
                target.requestPermissions(storagePermissions, REQUEST_SAVE)
            }
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: BFTrialVideoActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SAVE) return
        val bitmap = pendingBitmap
        // Cleared before the check, so a later result cannot save the same bitmap twice.
        pendingBitmap = null
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            bitmap?.let { target.saveScreenshot(it) }
        } else {
            target.showStoragePermissionDeniedAsync()
        }
    }

    private class SaveRequest(target: BFTrialVideoActivity) : PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a closed activity alive; proceed
         * then does nothing.
         */
        private val weakTarget = WeakReference(target)

        override fun proceed() {
            weakTarget.get()?.requestPermissions(storagePermissions, REQUEST_SAVE)
        }

        override fun cancel() {
            pendingBitmap = null
        }
    }
}
