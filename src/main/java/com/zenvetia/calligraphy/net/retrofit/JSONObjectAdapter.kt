/*
 * Moshi adapter methods that map JSON objects to org.json's JSONObject and back, reading through
 * Moshi's generic value tree and writing raw JSON text.
 */
package com.zenvetia.calligraphy.net.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        val value = reader.readJsonValue()
        // Arrays, strings and other non-object values give null, and a map that org.json rejects
        // gives an empty JSONObject.
        return if (value is Map<*, *>) {
            try {
                JSONObject(value)
            } catch (e: JSONException) {
                JSONObject()
            }
        } else {
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, obj: JSONObject?) {
        if (obj != null) {
            writer.value(Buffer().writeUtf8(obj.toString()))
        }
    }
}
