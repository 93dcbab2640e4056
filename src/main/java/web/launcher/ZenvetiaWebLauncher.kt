/*
 * Collects launch options for the in-app web page and turns them into an ARouter postcard that
 * carries only the options that are set.
 */
package web.launcher

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fluent builder for the /app/ZenvetiaWebActivity route. Each with* call returns this same
 * instance.
 */
class ZenvetiaWebLauncher {
  private var url: String = ""
  private var title: String = ""
  /**
   * All three flags start false, and buildPostcard adds each one only when it is true.
   */
  private var clickBackToHome = false
  private var newTaskFlag: Boolean = false
  private var showShareButton: Boolean = false

  fun withUrl(urlStr: String) = this.also {
    it.url = urlStr
  }

  fun withTitle(titleStr: String) = this.also {
    it.title = titleStr
  }

  @SuppressLint("WrongConstant")
  fun buildPostcard(): Postcard {
    return ARouter.getInstance().build("/app/ZenvetiaWebActivity").apply {
      // An empty url or title is left out rather than sent as an empty string.
      if (!TextUtils.isEmpty(url)) {
        this.withString("url", url)
      }
      if (!TextUtils.isEmpty(title)) {
        this.withString("title", title)
      }
      if (clickBackToHome) {
        this.withBoolean("clickBackToHome", clickBackToHome)
      }
      if (newTaskFlag) {
        // NEW_TASK with CLEAR_TOP opens the page in a new task, or clears the activities above it
        // if it is already running in that task.
        this.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
      if (showShareButton) {
        this.withBoolean("isShowShareBtn", showShareButton)
      }
    }
  }

  /**
   * Builds a fresh postcard on every call, so option changes made between calls take effect.
   */
  fun navigate() {
    buildPostcard().navigation()
  }
}
