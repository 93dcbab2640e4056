/*
 * Application entry class; all start-up behaviour comes from BaseApplication.
 */
package com.zenvetia.fangtang

import com.zenvetia.dailystudy.BaseApplication

class AppApplication : BaseApplication() {

}
