package com.zenvetia.dailystudy.usercenter.utils

import android.app.Application
import app.util.AppInfo

/**
 * Read when this file's top-level values are first initialised, so AppInfo must already hold the
 * application by then.
 */
val application: Application = AppInfo.getInstance().application
