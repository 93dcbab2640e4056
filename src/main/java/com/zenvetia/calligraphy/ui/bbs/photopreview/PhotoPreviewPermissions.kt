/*
 * Controls access to image loading in PhotoPreviewActivity with the storage permissions.
 * showImageWithPermission proceeds at once if the permissions are held. Otherwise it stores a
 * callback in pendingPermissionRequest and asks. The activity must pass the result to
 * onPermissionResult, which grants the stored request or shows a dialog, then clears it.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * File-level state, so a single pending request is shared by all activity instances, and a new
 * request replaces the old one.
 */
private var pendingPermissionRequest: GrantableRequest? = null

private val PERMISSIONS: Array<String> = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)

internal fun getStoragePermissions(): Array<String> = PERMISSIONS

internal fun PhotoPreviewActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    // 2 is the request code used for the storage permissions
    if (requestCode == 2) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingPermissionRequest?.grant()
        } else {
            // After a denial, no rationale usually means the user chose not to be asked again, so
            // the dialog is shown instead.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *getStoragePermissions())) {
                showStoragePermissionDialog()
            }
        }
        // Cleared after every code-2 result, granted or not.
        pendingPermissionRequest = null
    }
}

internal fun PhotoPreviewActivity.showImageWithPermission(url: String) {
    if (PermissionUtils.hasSelfPermissions(this, *getStoragePermissions())) {
        requestPermission(url)
        return
    }
    // Stored before asking so that onPermissionResult can find it when the result arrives.
    pendingPermissionRequest = PhotoPreviewPermissionCallback(this, url)
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *getStoragePermissions())) {
        showStorageRationale(pendingPermissionRequest ?: return)
    } else {
        ActivityCompat.requestPermissions(this, getStoragePermissions(), 2)
    }
}
