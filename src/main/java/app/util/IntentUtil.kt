/*
 * Builds Intents and content Uris for handing app files to other apps and for opening the app's
 * system settings page. A File becomes a content Uri through getFileUri, and grantUriPermissions
 * then lets every activity that can handle an Intent carrying that Uri read and write it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

object IntentUtil {

    /**
     * 创建跳转至App设置界面的Intent
     */
    fun createAppSettingsIntent(context: Context?): Intent {
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context?.packageName, null)
        }
    }

    // 获取FileProvider的Authority
    fun getFileProviderAuthority(context: Context?): String {
        // The authority is the package name plus a fixed suffix; FileProvider.getUriForFile throws
        // IllegalArgumentException if no provider with this authority is declared or the file lies
        // outside its configured paths.
        return if (context == null) "" else context.packageName + ".fileprovider"
    }

    /**
     * 获取文件对应的Uri，通过FileProvider获取
     */
    fun getFileUri(context: Context?, file: File?): Uri? {
        return if (file == null || context == null) {
            null
        } else {
            FileProvider.getUriForFile(
                context,
                getFileProviderAuthority(context),
                file
            )
        }
    }

    fun grantUriPermissions(context: Context?, mIntent: Intent): Intent {
        // The flags are added before the null check, so the returned Intent carries read and write
        // grants even when no context is given.
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (context == null) return mIntent
        // MATCH_DEFAULT_ONLY limits the list to activities an implicit start could pick, and each
        // one's package then gets an explicit grant on the data Uri.
        val resInfoList =
            context.packageManager.queryIntentActivities(
                mIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        val data = mIntent.data
        if (resInfoList.isNotEmpty() && data != null) {
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    data,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
        return mIntent
    }
}
