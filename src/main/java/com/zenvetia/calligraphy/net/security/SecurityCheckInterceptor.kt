package com.zenvetia.calligraphy.net.security

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The last network interceptor. The "gateway" marker tells the signing interceptor before it which
 * requests to sign; once they are signed it is dropped, so it is not sent to the server.
 */
class SecurityCheckInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER_GATEWAY) == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().removeHeader(HEADER_GATEWAY).build())
    }

    companion object {
        const val HEADER_GATEWAY = "gateway"
    }
}
