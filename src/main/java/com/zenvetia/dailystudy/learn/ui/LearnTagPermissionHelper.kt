/*
 * Handles storage-permission results for LearnTagFragment under request code 3 and ignores other
 * codes. When every permission is granted, the stored pendingCallback is granted. When the request
 * is denied and no rationale should be shown, the fragment's showStorageRationale is called.
 */
package com.zenvetia.dailystudy.learn.ui

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * 学习标签页存储权限请求结果处理
 */
object LearnTagPermissionHelper {

    /**
     * 存储权限列表
     *
     * 包含写入和读取权限
     */
    private val storagePermissions = arrayOf(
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
     * @param fragment 需要处理的 Fragment
     * @param requestCode 请求码
     * @param grantResults 授权结果数组
     */
    @JvmStatic
    fun onRequestPermissionsResult(fragment: LearnTagFragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            3 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    // 权限已授予，执行待处理的请求
                    pendingCallback?.grant()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, *storagePermissions)) {
                    // 用户拒绝且不再询问
                    fragment.showStorageRationale()
                }
                // The stored request is cleared whatever the outcome, so it runs at most once.
                pendingCallback = null
            }
        }
    }
}
