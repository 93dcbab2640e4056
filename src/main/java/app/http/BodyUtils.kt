/*
 * Serializes an optional OkHttp request body to a UTF-8 string through an Okio buffer, returning
 * null when absent or unreadable.
 */
package app.http

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer

fun bodyToString(body: RequestBody?): String? {
    try {
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            return buffer.readUtf8()
        }
    } catch (e: IOException) {
        // 读取失败时返回 null
    }
    return null
}
