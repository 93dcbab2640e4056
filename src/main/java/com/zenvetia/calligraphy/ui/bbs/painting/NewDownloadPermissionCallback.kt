/*
 * Holds one pending multi-image save for NewPaintingDetailActivity behind a weak reference, so the
 * activity is not kept alive; grant passes the url list to saveAllImages, and proceed asks for
 * storage permission again.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 权限回调
 */
class NewDownloadPermissionCallback(activity: NewPaintingDetailActivity, private val urlList:ArrayList<String>) :
    GrantableRequest {
    private val activityRef: WeakReference<NewPaintingDetailActivity> = WeakReference(activity)

    // 权限已授予时执行保存
    override fun grant() {
        activityRef.get()?.saveAllImages(urlList)
    }

    override fun proceed() {
        activityRef.get()?.let {
            // Code 0 is the only code that NewPaintingDetailActivity.handlePermissionResult
            // accepts.
            ActivityCompat.requestPermissions(it, newPaintingDetailStoragePermissions, 0)
        }
    }

    override fun cancel() {
    }
}
