/*
 * Saves a bitmap to the gallery only once both storage permissions are held, as extensions on
 * EvaluationShareDialog. Without them, saveBitmap parks a ShareDialogPermissionRequest in
 * pendingRequest and then asks for the permissions with request code 0, going through
 * requestStoragePermission first when a rationale is due. onRequestPermissionsResult must then
 * receive that result to grant the parked save.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.Manifest
import android.graphics.Bitmap

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

// Request waiting for the storage permission result
private var pendingRequest: GrantableRequest? = null

internal val STORAGE_PERMISSIONS : Array<String> = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

internal fun EvaluationShareDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // 处理权限请求结果
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingRequest?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *STORAGE_PERMISSIONS
                )) {
                // This is reached only when the permissions are denied and no rationale is
                // offered; a denial that still offers a rationale shows nothing.
                showStoragePermissionDenied()
            }
            // Cleared after either outcome so that a later result cannot replay an old save.
            pendingRequest = null
        }
    }
}

internal fun EvaluationShareDialog.saveBitmap(bitmap: Bitmap) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *STORAGE_PERMISSIONS)) {
        saveBitmapToGallery(bitmap)
    } else {
        pendingRequest = ShareDialogPermissionRequest(this, bitmap)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
            pendingRequest?.let {
                requestStoragePermission(it)
            }
        } else {
            this.requestPermissions(STORAGE_PERMISSIONS, 0)
        }
    }
}
