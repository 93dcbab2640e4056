/*
 * Signs requests bound for an API gateway with an HMAC-SHA256 authorization header. intercept
 * signs only when the gateway header is "1", taking the key pair from an optional changeGatewayApi
 * header through parseKeys and always stripping that header. signRequest reads the body as text.
 * buildSignHeaders then stamps an x-date time, adds a SHA-256 digest for non-empty POST bodies and
 * builds proxy-authorization from signHeaders or signGetRequest, and addHeaders appends the
 * results. The digest covers the body as it stands when this interceptor runs.
 */
package app.http

import android.text.TextUtils
import java.io.IOException
import java.util.Date
import app.codec.Base64Codec
import app.config.ApiConfig
import app.crypto.DigestUtil
import app.crypto.HmacAlgorithm
import app.crypto.HmacSigner
import app.util.TimeFormatUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class SignatureInterceptor : Interceptor {
    private val space = " "
    private val newline = "\n"
    private val dateHeaderName = "x-date"
    private val authHeaderName = "proxy-authorization"
    private val digestHeaderName = "digest"
    private val colon = ":"
    /**
     * Filled in order with the key name, the space-separated list of signed header names and the
     * Base64 HMAC.
     */
    private val hmacFormat = "hmac username=\"%s\", algorithm=\"hmac-sha256\", headers=\"%s\", signature=\"%s\""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val gateway: Boolean = TextUtils.equals(request.header("gateway"), "1")
        val keys: Pair<String?, String?> = parseKeys(request.header("changeGatewayApi"))
        // The override header is removed from signed and unsigned requests alike, after its keys
        // have been read.
        request = request.newBuilder().removeHeader("changeGatewayApi").build()
        return if (gateway) {
            chain.proceed(signRequest(request, keys))
        } else {
            chain.proceed(request)
        }
    }

    /**
     * Uses addHeader, so a header name the request already carries gains a second value rather
     * than being replaced.
     */
    private fun addHeaders(headers: Map<String, String>?, builder: Request.Builder) {
        if (headers == null || headers.isEmpty()) {
            return
        }
        for ((key, value) in headers) {
            builder.addHeader(key, value)
        }
    }

    private fun toBase64(bytes: ByteArray): String {
        return String(Base64Codec.encodeBase64(bytes), Charsets.UTF_8)
    }

    /**
     * Builds the string to sign as "name: value" lines joined by "\n" with no trailing newline,
     * and in the same loop the list of names. Both therefore follow the map's iteration order and
     * agree, even though a HashMap fixes no order. Example: {x-date: D, digest: G} could give
     * "x-date: D\ndigest: G" with headers="x-date digest".
     */
    private fun signHeaders(
        headers: Map<String, String>?,
        settingKey: Pair<String?, String?>
    ): String {
        if (headers == null || headers.size == 0) {
            throw IllegalArgumentException("签名header不能为空！")
        }
        val sb = StringBuilder()
        val signHeaders = StringBuilder()
        var index: Int = 1
        for ((key, value) in headers) {
            sb.append(key)
                .append(colon).append(space)
                .append(value)
            if (index < headers.size) {
                sb.append(newline)
            }
            index++
            signHeaders.append(key).append(space)
        }
        val appKey = settingKey.first
        StringBuilder().append("使用appkey : $appKey")
        val appSecret = settingKey.second
        StringBuilder().append("使用appSecret : $appSecret")
        val secret = HmacSigner(HmacAlgorithm.HMAC_SHA_256, settingKey.second)
        val mac: ByteArray = secret.sign(sb.toString())
        val signature: String = toBase64(mac)
        // trim drops the space left after the last header name.
        return java.lang.String.format(
            hmacFormat, settingKey.first,
            signHeaders.toString().trim { it <= ' ' }, signature
        )
    }

    /**
     * Signs the given string directly and always declares x-date as the only signed header.
     */
    private fun signGetRequest(
        strToSign: String,
        settingKey: Pair<String?, String?>
    ): String {
        val headerName: String = dateHeaderName
        val secret = HmacSigner(HmacAlgorithm.HMAC_SHA_256, settingKey.second)
        val mac: ByteArray = secret.sign(strToSign)
        val signature: String = toBase64(mac)
        val appKey = settingKey.first
        StringBuilder().append("使用appkey : $appKey")
        val appSecret = settingKey.second
        StringBuilder().append("使用appSecret : $appSecret")
        return java.lang.String.format(hmacFormat, settingKey.first, headerName, signature)
    }

    private fun sha256Digest(body: String): String {
        return "SHA-256=" + toBase64(DigestUtil("SHA-256").digest(body))
    }

    /**
     * Returns fixed message text instead of throwing when there is no body or writing it fails, so
     * signing goes ahead in every case.
     */
    private fun bodyToString(request: Request?): String {
        if (request?.body == null) {
            return "request or request.body() null"
        }
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body!!.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "requestBodyToString throws IOException"
        } catch (e: Exception) {
            "requestBodyToString throws Exception"
        }
    }

    fun signRequest(
        originalRequest: Request,
        settingKey: Pair<String?, String?>
    ): Request {
        val requestBuilder = originalRequest.newBuilder()
        val bodyToString = bodyToString(requestBuilder.build())
        addHeaders(
            buildSignHeaders(
                bodyToString,
                originalRequest.method,
                settingKey
            ),
            requestBuilder
        )
        return requestBuilder.build()
    }

    fun buildSignHeaders(
        requestBody: String?,
        reqMethod: String,
        settingKey: Pair<String?, String?>
    ): Map<String, String> {
        // headers collects what is sent; signHeaders holds only the values covered by the
        // signature, so proxy-authorization itself is never signed.
        val headers: MutableMap<String, String> = HashMap(2)
        val now: String = TimeFormatUtils.formatGmt(Date())
        val signHeaders: MutableMap<String, String> = HashMap(2)
        signHeaders[dateHeaderName] = now
        headers[dateHeaderName] = now
        // Only POST and GET get an authorization header; any other method leaves with x-date
        // alone.
        if ("POST" == reqMethod) {
            // A null or empty body adds no digest, leaving x-date as the only signed header.
            if (requestBody != null && "" != requestBody) {
                val digest: String = sha256Digest(requestBody)
                signHeaders[digestHeaderName] = digest
                headers[digestHeaderName] = digest
            }
            headers[authHeaderName] = this.signHeaders(
                signHeaders,
                settingKey
            )
        } else if ("GET" == reqMethod) {
            headers[authHeaderName] = signGetRequest(
                dateHeaderName + ": " + now,
                settingKey
            )
        }
        return headers
    }

    /**
     * Expects "key;secret": with at least two parts the first two replace the configured key and
     * secret, and further parts are ignored. Null, or a value with no ";", falls back to
     * ApiConfig.
     */
    fun parseKeys(gatewayKeys: String?): Pair<String?, String?> {
        var channgekey: String? = ApiConfig.getAppKey()
        var secret: String? = ApiConfig.getAppSecret()
        val keys: List<String> = gatewayKeys?.split(";") ?: ArrayList()
        if (!keys.isEmpty() && keys.size > 1) {
            channgekey = keys[0]
            secret = keys[1]
            StringBuilder().append("channgekey: ").append(channgekey).append(" ---")
                .append(" secret").append(secret)
        }
        return Pair(channgekey, secret)
    }
}
