/*
 * Makes saving a QR bitmap in FreeAddTeacherDialog depend on storage permissions.
 * checkAndSaveBitmap calls onQrBitmapReady at once when the permissions are held. Otherwise it
 * stores a BitmapPermissionRequest in the shared pendingCallback and then either shows a rationale
 * or requests the permissions with code 1. The dialog must pass its permission result to
 * onRequestPermissionsResult, which grants the stored request on success and then clears it.
 */
package com.zenvetia.dailystudy.learn.ui

import android.Manifest
import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * 添加老师弹窗的存储权限处理
 *
 * 功能：
 * - 封装存储权限检查和请求逻辑
 * - 处理权限请求结果
 */
object FreeAddTeacherPermissionHelper {

    /**
     * 存储权限列表
     *
     * 包含写入和读取权限
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 待处理的权限请求回调
     */
    private var pendingCallback: GrantableRequest? = null

    /**
     * 处理权限请求结果
     *
     * @param dialog 需要处理的 Dialog
     * @param requestCode 请求码
     * @param grantResults 授权结果数组
     */
    @JvmStatic
    fun onRequestPermissionsResult(dialog: FreeAddTeacherDialog, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    pendingCallback?.grant()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(dialog, *storagePermissions)) {
                    dialog.showOpenSettingsDialog()
                }
                // Cleared on both success and denial, so the stored request can be granted at most
                // once.
                pendingCallback = null
            }
        }
    }

    /**
     * 检查存储权限并保存Bitmap
     *
     * @param dialog 当前的 Dialog
     * @param bitmap 要保存的 Bitmap 对象
     */
    @JvmStatic
    fun checkAndSaveBitmap(dialog: FreeAddTeacherDialog, bitmap: Bitmap?) {
        if (PermissionUtils.hasSelfPermissions(dialog.requireActivity(), *storagePermissions)) {
            dialog.onQrBitmapReady(bitmap)
        } else {
            // Stores an immutable copy of the bitmap, using ARGB_8888 when its config is null; a
            // null bitmap stays null.
            pendingCallback = BitmapPermissionRequest(dialog, bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) })
            if (PermissionUtils.shouldShowRequestPermissionRationale(dialog, *storagePermissions)) {
                pendingCallback?.let { dialog.showPermissionRationale(it) }
            } else {
                dialog.requestPermissions(storagePermissions, 1)
            }
        }
    }
}
