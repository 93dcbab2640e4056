/*
 * Extension functions that run the camera permission flow for SubmitAppealActivity. A request
 * either takes the photo at once, shows a rationale, or asks the system. The system's answer is
 * routed back here by request code.
 */
package account.appeal

import android.Manifest
import androidx.core.app.ActivityCompat
import com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity
import permissions.dispatcher.PermissionUtils

/**
 * Shared with PermissionCallback.proceed; the result handler ignores every other code, so each
 * camera request must use this value.
 */
internal const val REQUEST_CODE_CAMERA_PERMISSIONS = 5

val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun SubmitAppealActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  if (requestCode != REQUEST_CODE_CAMERA_PERMISSIONS) {
    return
  }
  if (PermissionUtils.verifyPermissions(*grantResults)) {
    takePhoto()
  } else {
    // After a denial, a false rationale check means the system will no longer prompt, so the
    // never-ask-again message is shown; otherwise onPermissionsReady runs.
    if (!PermissionUtils.shouldShowRequestPermissionRationale(
            this, *CAMERA_PERMISSIONS)) {
      showPermissionNeverAskAgain()
    } else {
      onPermissionsReady()
    }
  }
}

/**
 * Takes the photo at once if the permission is held, and shows a rationale if one is due. Otherwise it
 * asks the system directly.
 */
fun SubmitAppealActivity.requestCameraPermission() {
  if (PermissionUtils.hasSelfPermissions(this, *CAMERA_PERMISSIONS)) {
    takePhoto()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(
          this, *CAMERA_PERMISSIONS)) {
    showPermissionRationale(
        PermissionCallback(this))
  } else {
    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS,
        REQUEST_CODE_CAMERA_PERMISSIONS)
  }
}
