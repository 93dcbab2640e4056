/*
 * Carries one pending save across the permission flow. proceed asks for the storage permissions
 * again, and grant saves the held bitmap. Each does nothing once the dialog behind the weak
 * reference has been collected.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.graphics.Bitmap
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

class PermissionShareCallback(
    target: MuseShareDialog,
    private val bitmap: Bitmap?
) : GrantableRequest {

    private val dialogRef = WeakReference<MuseShareDialog>(target)

    override fun proceed() {
        dialogRef.get()?.requestPermissions(
            STORAGE_PERMISSIONS,
            REQUEST_CODE_STORAGE_PERMISSIONS
        )
    }

    override fun cancel() {
    }

    override fun grant() {
        // 权限授予成功时的回调
        dialogRef.get()?.saveBitmap(bitmap)
    }
}
