/*
 * Gates saving a share bitmap on a MuseShareDialog behind the storage permissions.
 * shareWithPermission saves at once when both permissions are already held. Otherwise it stores a
 * PermissionShareCallback in the file-level pendingRequest and then either shows the rationale or
 * asks the system directly. The dialog must forward results to onRequestPermissionsResult, which
 * grants or drops that stored request.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * 保存分享所需的权限请求回调
 */
private var pendingRequest: GrantableRequest? = null

/**
 * 存储访问权限
 */
internal val STORAGE_PERMISSIONS =
    arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

/**
 * The same code is used here, in the callback's proceed and in the result handler; results
 * carrying any other code are ignored.
 */
internal const val REQUEST_CODE_STORAGE_PERMISSIONS = 4

/**
 * 处理权限请求结果
 */
internal fun MuseShareDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_STORAGE_PERMISSIONS) {  // 统一请求码
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.grant()
        } else {
            // After a denial, no rationale means the user chose not to be asked again, so only
            // then is the denied dialog shown.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *STORAGE_PERMISSIONS
                )
            ) {
                showPermissionDeniedDialog()
            }
        }
        // Cleared after every matching result, so a later result cannot re-run an older save.
        pendingRequest = null
    }
}

/**
 * 扩展函数：带权限检查的分享
 */
internal fun MuseShareDialog.shareWithPermission(bitmap: Bitmap?) {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *STORAGE_PERMISSIONS)) {
        saveBitmap(bitmap)
    } else {
        pendingRequest = PermissionShareCallback(
            this,
            bitmap
        )

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
            // 显示权限说明对话框
            pendingRequest?.let {
                showPermissionRationale(it)
            }
        } else {
            requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE_PERMISSIONS)
        }
    }
}
