/*
 * Answers the rationale prompt shown by requestCameraPermission: proceed asks the system for the
 * camera permission, and cancel calls onPermissionsReady.
 */
package account.appeal

import androidx.core.app.ActivityCompat
import com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class PermissionCallback(target: SubmitAppealActivity) : PermissionRequest {
  /**
   * Held weakly so a pending prompt doesn't keep the activity alive; once it is collected, both
   * methods return without doing anything.
   */
  private val activityRef: WeakReference<SubmitAppealActivity> = WeakReference(target)

  override fun proceed() {
    val activity = activityRef.get() ?: return
    ActivityCompat.requestPermissions(
        activity, CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA_PERMISSIONS)
  }

  override fun cancel() {
    val activity = activityRef.get() ?: return
    activity.onPermissionsReady()
  }
}
