/*
 * Holds a pending storage-permission request for PhotoPreviewActivity along with the image URL.
 * grant passes the URL to requestPermission, proceed asks for the permissions again with code 2,
 * and cancel does nothing. The weak reference makes both calls return quietly once the activity is
 * gone.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class PhotoPreviewPermissionCallback(target: PhotoPreviewActivity, url: String) :
    GrantableRequest {
    private val imageUrl: String = url
    private val activityRef: WeakReference<PhotoPreviewActivity> = WeakReference(target)

    override fun grant() {
        val target = activityRef.get() ?: return
        target.requestPermission(imageUrl)
    }

    override fun proceed() {
        val target = activityRef.get() ?: return
        ActivityCompat.requestPermissions(target, getStoragePermissions(), 2)
    }

    override fun cancel() {}
}
