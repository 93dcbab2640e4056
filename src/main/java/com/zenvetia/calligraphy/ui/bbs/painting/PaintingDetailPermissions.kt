package com.zenvetia.calligraphy.ui.bbs.painting

import android.Manifest
import androidx.core.app.ActivityCompat
import re.a_2
import re.c_2

/**
 * File-private, holding at most one pending download; each new request replaces the previous one.
 */
private var pendingCallback: a_2? = null
val paintingDetailStoragePermissions: Array<String> =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun PaintingDetailActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Request code 1 must match the code passed to requestPermissions here and in
    // DownloadPermissionCallback.proceed.
    if (requestCode == 1) {
        if (c_2.f(*grantResults)) {
            pendingCallback?.a()
        } else {
            if (!c_2.d(this, *paintingDetailStoragePermissions)) {
                 showStoragePermissionDialog()
            }
        }
        // Dropped after every result for this code, so a later result cannot replay an old save.
        pendingCallback = null
    }
}

/**
 * 校验空间权限
 */
fun PaintingDetailActivity.downloadWithPermission(url: String) {
    if (c_2.b(this, *paintingDetailStoragePermissions)) {
        saveToAlbum(url)
    } else {
        pendingCallback = DownloadPermissionCallback(this, url)
        if (c_2.d(this, *paintingDetailStoragePermissions)) {
           pendingCallback?.let {
               showStorageRationale(it)
           }
        } else {
            ActivityCompat.requestPermissions(this, paintingDetailStoragePermissions, 1)
        }
    }
}
