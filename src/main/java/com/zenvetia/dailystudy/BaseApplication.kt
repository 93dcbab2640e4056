/*
 * Sets up app-wide services at process start, split by process and by privacy consent. In the main
 * process, onCreate runs a fixed sequence: router, brand and service setup, key-value storage,
 * Stetho in debuggable builds and a shared OkHttp client. It then starts the deferred SDK group
 * only if consent is recorded, and it always registers a lifecycle tracker. The deferred group
 * starts crash reporting and verification and sets the WebView directory. It also closes the
 * launch timing span opened in attachBaseContext.
 */
package com.zenvetia.dailystudy

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import app.http.HeaderInterceptor
import app.http.SignatureInterceptor
import app.util.AccountUtils
import app.util.AppInfo
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zenvetia.calligraphy.base.AppInstance
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.net.security.SecurityCheckInterceptor
import com.zenvetia.calligraphy.net.security.SecurityInterceptor
import com.zenvetia.calligraphy.utils.LaunchTracer
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.Utils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import network.HttpClientHolder
import resources.ResourceStrings
import router.ARouterHolder
import okhttp3.OkHttpClient
import sdk.SdkInitializer
import startup.StartupInitializer
import java.util.concurrent.TimeUnit

 open class BaseApplication: Application() {
     private fun initStartup(){
         initCrashReport()
         initVerification()
     }
     private fun initLogging(){
         // Debug and log modes are switched on only in debuggable builds, and always before init
         // is called.
         if(DensityUtils.isDebuggable(this)){
             ARouterHolder.openDebug()
             ARouterHolder.openLog()
         }
         ARouterHolder.init(this)
     }

     private fun initCrashReport() {
         // The strategy carries the channel, package name and version name, and is passed into
         // init below.
         val strategy = CrashReport.UserStrategy(this)
         strategy.setAppChannel(DensityUtils.getChannel(this))
         strategy.setAppPackageName(packageName)
         strategy.setAppVersion(DensityUtils.getVersionName())
         // Debuggable builds report under the debug app ID and other builds under the release ID.
         // Both come from BrandProvider, which onCreate initializes before the deferred group.
         if (DensityUtils.isDebuggable(this)) {
             CrashReport.initCrashReport(applicationContext, BrandProvider.getDebugBuglyAppId(), false, strategy)
         } else {
             CrashReport.initCrashReport(applicationContext, BrandProvider.getReleaseBuglyAppId(), false, strategy)
         }
         CrashReport.setUserId(AccountUtils.getUserKey(this))
     }

     private fun initVerification(){
         JVerificationInterface.setDebugMode(DensityUtils.isDebuggable(this))
         JVerificationInterface.init(this) { i, s ->
             val can = JVerificationInterface.checkVerifyEnable(this)
             "code:$i msg:$s can:$can"
             // Pre-login is tried only when the init callback reports code 8000 and the verify
             // check passes. The fast-login flag is stored as true only when pre-login reports
             // 7000, and as false for any other code.
             if (i == 8000 && JVerificationInterface.checkVerifyEnable(this)) {
                 JVerificationInterface.preLogin(this, 5000) { i, s ->
                     "preLogin  i:$i s:$s"
                     AccountUtils.setFastLoginEnabled(applicationContext, i == 7000)
                 }
             }
         }
     }


     private fun initKeyValueStore() {
         MMKV.initialize(this)
     }

     private fun initNetworkSdk() {
         // Any exception from this setup is printed and logged, not rethrown, so the rest of the
         // deferred startup still runs.
         try {
             ResourceStrings.init(this)
             AppInfo.getInstance().setApplication(this)
             val buildType = if (DensityUtils.isDebuggable(this)) "debug" else "release"
             AppInfo.getInstance().setBuildType(buildType)
             AppInfo.getInstance().setChannelId(21)
         } catch (e: Exception) {
             e.printStackTrace()
             Log.e("iii", e.toString())
         }
     }

     private fun initHttpClient() {
         // Connect timeout is 20 s and read timeout 30 s, and failed connections are not retried.
         // Network interceptors run on each request in the order added, so each later one sees the
         // request as changed by the earlier ones.
         val okHttpClient = OkHttpClient.Builder()
             .connectTimeout(20000L, TimeUnit.MILLISECONDS)
             .readTimeout(30000L, TimeUnit.MILLISECONDS)
             .retryOnConnectionFailure(false)
             .addNetworkInterceptor(HeaderInterceptor())
             .addNetworkInterceptor(StethoInterceptor())
             .addNetworkInterceptor(SecurityInterceptor())
             .addNetworkInterceptor(SignatureInterceptor())
             .addNetworkInterceptor(SecurityCheckInterceptor())
             .build()
         HttpClientHolder.setOkHttpClient(okHttpClient)
     }

     private fun initStetho() {
         if (DensityUtils.isDebuggable(this)) {
             Stetho.initialize(
                 Stetho.newInitializerBuilder(this)
                     .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                     .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                     .build()
             )
         }
     }

     // Processes other than the main one get their own WebView data directory.
     private fun initWebViewDataDirectory() {
         // setDataDirectorySuffix exists only from API 28. In the main process the name equals the
         // package name, so no suffix is applied there.
         if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
             val processName = Application.getProcessName()
             if (processName != packageName) {
                 WebView.setDataDirectorySuffix (processName)
             }
         }
     }

     private fun isMainProcess(): Boolean {
         // The process name is found by matching this process ID in the running-process list. If
         // none matches, the name stays empty and the process counts as non-main.
         val pid = android.os.Process.myPid()
         val act = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
         var processName = ""
         for (process in act.runningAppProcesses) {
             if (process.pid == pid) {
                 processName = process.processName
                 break
             }
         }
         return processName == packageName
     }

     override fun attachBaseContext(base: Context?) {
         super.attachBaseContext(base)
         // Opens launch span 1, which markEnd(1) closes at the end of initDeferredSdks, so the
         // span runs from attach through the deferred setup.
         LaunchTracer.getInstance().markStart(1)
     }

     fun initDeferredSdks() {
         SdkInitializer.init(this)
         initWebViewDataDirectory()
         Utils.init(this)
         initNetworkSdk()
         initStartup()
         LaunchTracer.getInstance().markEnd(1).report("Application-onCreate")
     }

     override fun onCreate() {
         super.onCreate()
         // Non-main processes only get their WebView data directory; all other setup, including the activity lifecycle tracker, is skipped.
         if (!isMainProcess()) {
             initWebViewDataDirectory()
             return
         }

         initLogging()
         BrandProvider.init(this)
         AppInstance.init(this, DensityUtils.isDebuggable(this))
         ServiceLocator.init(this)
         initKeyValueStore()
         StartupInitializer.init(this)
         initStetho()
         initHttpClient()
         // Without recorded consent, onCreate does not start the deferred SDKs and does not close
         // launch span 1.
         if (AccountUtils.isPrivacyConfirmed(this)) {
             initDeferredSdks()
         }
         // Registered in the main process whether or not consent was given.
         registerActivityLifecycleCallbacks(ForegroundDurationTracker())
     }
}
