/*
 * Holds a pending storage-permission step for FreeAddTeacherDialog through a weak reference, so
 * each call does nothing once the dialog has been garbage-collected; grant passes the bitmap to
 * the dialog and proceed requests the permissions with code 1.
 */
package com.zenvetia.dailystudy.learn.ui

import android.graphics.Bitmap
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限请求
 *
 * 权限授予后交给 FreeAddTeacherDialog 保存 Bitmap
 */
internal class BitmapPermissionRequest(
    target: FreeAddTeacherDialog,
    private val bitmap: Bitmap?
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun grant() {
        targetRef.get()?.onQrBitmapReady(bitmap)
    }

    override fun proceed() {
        targetRef.get()?.requestPermissions(FreeAddTeacherPermissionHelper.storagePermissions, 1)
    }

    override fun cancel() {
        // 用户取消权限申请，不处理
    }
}
