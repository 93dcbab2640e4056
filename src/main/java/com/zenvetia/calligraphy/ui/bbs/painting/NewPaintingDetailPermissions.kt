/*
 * Gates saving a list of images on NewPaintingDetailActivity behind read and write storage
 * permission. downloadWithPermission saves at once when both permissions are held. Otherwise it
 * parks a NewDownloadPermissionCallback in pendingCallback and either shows the rationale or
 * requests with code 0. handlePermissionResult, fed from the activity's result callback, runs the
 * parked save or calls showStoragePermissionDialog, then empties the slot.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * There is one slot per file, so a second request made before the result arrives replaces the
 * first.
 */
private var pendingCallback: GrantableRequest? = null
val newPaintingDetailStoragePermissions: Array<String> =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun NewPaintingDetailActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode == 0) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingCallback?.grant()
        } else {
            // No rationale after a denial means the system will not ask again, so the dialog is
            // the only remaining path.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *newPaintingDetailStoragePermissions)) {
                 showStoragePermissionDialog()
            }
        }
        pendingCallback = null
    }
}


/**
 * 校验图片下载权限
 */
fun NewPaintingDetailActivity.downloadWithPermission(urlList: ArrayList<String>) {
    if (PermissionUtils.hasSelfPermissions(this, *newPaintingDetailStoragePermissions)) {
        saveAllImages(urlList)
    } else {
        pendingCallback = NewDownloadPermissionCallback(this, urlList)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *newPaintingDetailStoragePermissions)) {
           pendingCallback?.let {
               showStorageRationale(it)
           }
        } else {
            ActivityCompat.requestPermissions(this, newPaintingDetailStoragePermissions, 0)
        }
    }
}
