/*
 * Sets up process-wide services when the app starts: config, the context holder, the service
 * locator, Stetho debugging, a shared OkHttp client, Fresco image loading and MMKV storage, in
 * that order. The HTTP client is built once with a 20 s connect timeout and a 30 s read timeout
 * and five network interceptors. It is then handed to HttpClientHolder so other code can fetch it
 * from there.
 */
package com.zenvetia.calligraphy.ui.bbs.fakemain

import android.app.Application

import app.http.HeaderInterceptor
import app.http.SignatureInterceptor

import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.net.security.SecurityCheckInterceptor as NetworkSecurityInterceptor
import com.zenvetia.calligraphy.net.security.SecurityInterceptor as RequestSecurityInterceptor
import com.tencent.mmkv.MMKV

import network.HttpClientHolder

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import com.facebook.drawee.backends.pipeline.Fresco

class FakeApplication : Application() {
    private fun initComponents() {
        AppConfig.init(this)
        AppContextHolder.init(this, true)
        ServiceLocator.init(this)
        initStetho()
        initHttpClient()
        initAppModule()
        initMmkv()
    }

    private fun initAppModule() {
        Fresco.initialize(this)
    }

    private fun initMmkv() {
        MMKV.initialize(this)
    }

    private fun initHttpClient() {
        // Destructures a Pair: ctx is the connect timeout of 20000 ms and readTimeout is 30000 ms.
        val (ctx, readTimeout) = 20000L to 30000L
        val client = OkHttpClient.Builder()
            .connectTimeout(ctx, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)

        //init default interceptors
        client.addNetworkInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .addNetworkInterceptor(RequestSecurityInterceptor())
            .addNetworkInterceptor(SignatureInterceptor())
            .addNetworkInterceptor(NetworkSecurityInterceptor())
        // Network interceptors run in the order added on each outgoing request, and in reverse on
        // the response. So the Stetho interceptor records headers added by HeaderInterceptor but
        // not changes made by the three interceptors added after it.
        val httpClient = client.build()
        HttpClientHolder.setOkHttpClient(httpClient)
    }

    private fun initStetho() {
        // Turns on the dumpapp plugins and the WebKit inspector, both with Stetho's default
        // providers.
        val initializer = Stetho.newInitializerBuilder(this)
            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
            .build()
        Stetho.initialize(initializer)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs only after the framework's own Application setup in super.onCreate.
        initComponents()

        GlobalScope.launch {
        }
    }
}
