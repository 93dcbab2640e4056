/*
 * Saves a HealthyShareDialog bitmap only after the external storage read and write permissions are
 * held. shareWithPermission saves at once if both are granted. Otherwise it stores a pending
 * request, then either shows the dialog's rationale or asks the system directly. The dialog must
 * forward its permission result to onRequestPermissionsResult, which saves through the pending
 * request or shows the denial message, and then clears it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.Manifest
import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

@Suppress("ObjectPropertyName")
private val PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

private const val REQUEST_CODE = 2

/**
 * One slot shared by every HealthyShareDialog. Each new request overwrites it, so only the latest
 * bitmap is saved when a grant arrives.
 */
private var pendingAction: GrantableRequest? = null


fun HealthyShareDialog.shareWithPermission(bitmap: Bitmap?) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSIONS)) {
        saveBitmap(bitmap)
    } else {
        pendingAction = HealthySharePermissionRequest(this, bitmap)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
            pendingAction?.let { showStoragePermissionRationale(it) }
        } else {
            requestPermissions(PERMISSIONS, REQUEST_CODE)
        }
    }
}

fun HealthyShareDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE){
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingAction?.grant()
        } else {
            // After a denial, a false rationale flag means the system will not ask again, so only
            // then is the denial message shown.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)){
                this.showSavePermissionDenied()
            }
        }
        // Cleared on grant and on denial alike, so a later unrelated result cannot save a stale
        // bitmap.
        pendingAction = null
    }
}

private class HealthySharePermissionRequest(
    target: HealthyShareDialog,
    private val bitmap: Bitmap?
) : GrantableRequest {

    /**
     * Held weakly so the file-level pendingAction does not keep a closed dialog reachable. grant
     * and proceed do nothing once it is collected.
     */
    private val dialogRef = WeakReference(target)

    override fun grant() {
        dialogRef.get()?.saveBitmap(bitmap)
    }

    override fun cancel() {}
    override fun proceed() {
        val dialog = dialogRef.get() ?: return
        dialog.requestPermissions(PERMISSIONS, REQUEST_CODE)
    }

}
