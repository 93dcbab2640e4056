package com.zenvetia.calligraphy.net.security

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API interfaces mark their requests with "Unsafe: True": the body goes out as it is, with no
 * further treatment. The marker only instructs the client and is not sent to the server.
 */
class SecurityInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER_UNSAFE) == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().removeHeader(HEADER_UNSAFE).build())
    }

    companion object {
        const val HEADER_UNSAFE = "Unsafe"
    }
}
