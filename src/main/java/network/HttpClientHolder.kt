package network

import okhttp3.OkHttpClient

/**
 * Holds the one OkHttpClient of the app, built by BaseApplication with its interceptors. Until it
 * is set, a plain client is used.
 */
object HttpClientHolder {
    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun setOkHttpClient(okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient {
        return client ?: synchronized(this) {
            client ?: OkHttpClient().also { client = it }
        }
    }
}
