package com.zenvetia.calligraphy.ui.bbs

import android.content.Context

/**
 * Hands out the community repository, whose calls run through BbsApiService on the app's
 * Retrofit provider.
 */
object BbsApiServiceFactory {

    fun createService(context: Context): BBSRepository = BBSRepository()

    fun createRepository(context: Context): BBSRepository = createService(context)
}
