/*
 * Holds one pending single-image save for PaintingDetailActivity behind a weak reference, so the
 * activity is not kept alive; grant passes the url to reqPremission, and proceed asks for storage
 * permission again.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 权限回调
 */
class DownloadPermissionCallback(activity: PaintingDetailActivity, private val url: String) :
    GrantableRequest {
    private val activityRef: WeakReference<PaintingDetailActivity> = WeakReference(activity)

    // 权限已授予时执行保存
    override fun grant() {
        activityRef.get()?.reqPremission(url)
    }

    override fun proceed() {
        activityRef.get()?.let {
            // Code 1 is the only code that PaintingDetailActivity.handlePermissionResult accepts.
            ActivityCompat.requestPermissions(it, paintingDetailStoragePermissions, 1)
        }
    }

    override fun cancel() {
    }
}
