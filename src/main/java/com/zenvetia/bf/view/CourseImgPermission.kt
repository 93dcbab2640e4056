/*
 * Runs the runtime storage-permission flow for BFShareCourseCreateImgDialog as extension
 * functions. When both read and write storage are held, requestStoragePermission saves the QR code
 * image at once. Otherwise it shows a rationale backed by a weakly held request, or asks directly
 * with request code 0. The result handler must be called by the dialog; it saves on a grant or
 * reports a denial that will not be prompted again.
 */
package com.zenvetia.bf.view

import android.Manifest

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private val storagePermissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

fun BFShareCourseCreateImgDialog.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions)) {
        saveQrCodeImage()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        showPermissionRationale(WeakPermissionRequest(this))
    } else {
        requestPermissions(storagePermissions, 0)
    }
}

fun BFShareCourseCreateImgDialog.onRequestPermissionsResult(requestCode: Int,
                       grantResults: IntArray) {
    if (requestCode == 0) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveQrCodeImage()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            showStoragePermissionDenied()
        }
    }
}

private class WeakPermissionRequest(target: BFShareCourseCreateImgDialog) :
        PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep the dialog alive; proceed does nothing once
     * it has been collected.
     */
    private val weakTarget: WeakReference<BFShareCourseCreateImgDialog> =
            WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(
                storagePermissions,
                0
        )
    }

    override fun cancel() {
        // do nothing.
    }
}
