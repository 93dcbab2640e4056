/*
 * Gathers fixed folder names, file suffixes and path fragments; downloadPath comes from a string
 * resource read when the object first loads.
 */
package app.util

import app.router.R
import java.io.File.separator

/**
 * Path constants.
 */
object AppPaths {

    val tempDir = "/demoappTemp"
    private val downloadPath = AppInfo.getInstance().getStringResource(R.string.core_zenvetia)
    private val crashFileName = separator + "crash"

    private val apkFileName = "DemoappApk"
    private val apkFilePath = apkFileName + separator + "demoapp.apk"
    /**
     * Joins to "/DemoappApk/demoapp.apk" where the separator is "/".
     */
    private val apkDownloadPath = separator + apkFilePath
    private val actionDirName = separator + "DemoappAction" + separator

    val downloadDir = "/demoapp/"
    val fileSuffix = ".demoapp"
    val audioSuffix = ".mp3.demoapp"
    val downloadFolderName = "DemoappDownload"
}
