/*
 * Gates saving a single image on PaintingDetailActivity behind read and write storage permission,
 * using request code 1. When both permissions are held, reqPremission runs at once. Otherwise a
 * DownloadPermissionCallback waits in pendingCallback while the rationale or the system prompt is
 * shown. handlePermissionResult then either grants it or calls showStoragePermissionDialog.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private var pendingCallback: GrantableRequest? = null
val paintingDetailStoragePermissions: Array<String> =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun PaintingDetailActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results carrying any other request code are ignored and leave the parked callback in place.
    if (requestCode == 1) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingCallback?.grant()
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *paintingDetailStoragePermissions)) {
                 showStoragePermissionDialog()
            }
        }
        // The slot is cleared after a grant and after a denial alike, so a later result for code 1
        // finds nothing to run.
        pendingCallback = null
    }
}

/**
 * 校验空间权限
 */
fun PaintingDetailActivity.downloadWithPermission(url: String) {
    if (PermissionUtils.hasSelfPermissions(this, *paintingDetailStoragePermissions)) {
        reqPremission(url)
    } else {
        pendingCallback = DownloadPermissionCallback(this, url)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *paintingDetailStoragePermissions)) {
           pendingCallback?.let {
               showStorageRationale(it)
           }
        } else {
            ActivityCompat.requestPermissions(this, paintingDetailStoragePermissions, 1)
        }
    }
}
