/*
 * Converts between org.json's JSONArray and Gson's tree model in both directions from one object.
 * Reading parses the element's JSON text again, and writing rebuilds a Gson JsonArray item by item
 * through the serialization context.
 */
package com.zenvetia.calligraphy.net.retrofit

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONArray
import org.json.JSONException
import java.lang.reflect.Type

object JSONArrayAdapter : JsonSerializer<JSONArray>, JsonDeserializer<JSONArray> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        deserializationContext: JsonDeserializationContext?
    ): JSONArray? {
        return try {
            // A null element gives null. Otherwise org.json parses the element's text, and a parse
            // failure is rethrown as Gson's JsonParseException.
            if (element == null) null else JSONArray(element.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            throw JsonParseException(e)
        }
    }

    override fun serialize(
        src: JSONArray?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if(src == null) return null
        val array = JsonArray()
        (0 until src.length()).forEach { i ->
            val any = src.opt(i)
            // Each item is serialized by its runtime class, not by a declared type.
            array.add(context?.serialize(any, any.javaClass))
        }
        return array
    }

}
