package account.appeal

import android.Manifest
import androidx.core.app.ActivityCompat
import com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity
import re.c_2

/**
 * Must match the code passed to requestPermissions here and in PermissionCallback.
 */
internal const val REQUEST_CODE_CAMERA_PERMISSIONS = 5

val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

/**
 * Handles only the camera request code. Results for any other code are ignored.
 */
fun SubmitAppealActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  if (requestCode != REQUEST_CODE_CAMERA_PERMISSIONS) {
    return
  }
  if (c_2.f(*grantResults)) {
    takePhoto()
  } else {
    if (!c_2.d(
            this, *CAMERA_PERMISSIONS)) {
      showPermissionDeniedDialog()
    } else {
      onPermissionsReady()
    }
  }
}

/**
 * Takes the photo at once if c_2.b is true, and shows a rationale if c_2.d is true. Otherwise it
 * asks the system directly.
 */
fun SubmitAppealActivity.requestCameraPermission() {
  if (c_2.b(this, *CAMERA_PERMISSIONS)) {
    takePhoto()
  } else if (c_2.d(
          this, *CAMERA_PERMISSIONS)) {
    showPermissionRationale(
        PermissionCallback(this))
  } else {
    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS,
        REQUEST_CODE_CAMERA_PERMISSIONS)
  }
}
