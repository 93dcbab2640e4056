package http

import callback.Callback
import com.google.gson.Gson
import okhttp3.Response
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A callback that reads the JSON envelope and hands its payload ("data", or the legacy
 * "resultMessage") to onResponse as T. Whether the answer is a success is decided by
 * isSuccessResponse, by default from the "code" field (isSuccessCode) or the "result" field
 * (isResponseSuccess); a failure reaches onError with the envelope's message.
 */
abstract class ResultCallback<T> : Callback<T>() {

    private val gson = Gson()

    /** T, as the subclass names it. */
    private val resultType: Type
        get() {
            var type: Type? = javaClass.genericSuperclass
            var cls: Class<*>? = javaClass
            while (type !is ParameterizedType || type.rawType != ResultCallback::class.java) {
                cls = cls?.superclass
                type = cls?.genericSuperclass ?: return Any::class.java
            }
            return type.actualTypeArguments[0]
        }

    open fun isSuccessCode(s: String?): Boolean = s == "200" || s == "20000" || s == "1"

    open fun isResponseSuccess(result: String?): Boolean = result == "1"

    open fun isSuccessResponse(originJson: JSONObject): Boolean {
        val code = if (originJson.has("code")) originJson.opt("code")?.toString() else null
        val result = if (originJson.has("result")) originJson.opt("result")?.toString() else null
        return (code != null && isSuccessCode(code)) || (result != null && isResponseSuccess(result))
    }

    @Throws(Exception::class)
    override fun parseNetworkResponse(response: Response, id: Int): T? {
        val body = response.body?.string().orEmpty()
        val json = if (body.isBlank()) JSONObject() else JSONObject(body)
        if (!isSuccessResponse(json)) {
            val message = json.optString("msg").ifEmpty { json.optString("rsdesp") }.ifEmpty { json.optString("resultMessage") }
            throw Exception(message.ifEmpty { "request failed" })
        }
        val payload = json.opt("data") ?: json.opt("resultMessage")
        if (payload == null || payload == JSONObject.NULL) {
            return null
        }
        return gson.fromJson<T>(payload.toString(), resultType)
    }
}
