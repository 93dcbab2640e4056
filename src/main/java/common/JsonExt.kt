package common

import com.google.gson.Gson
import com.google.gson.JsonParseException

private val gson = Gson()

/**
 * This object as a JSON string.
 */
fun Any.toJson(): String = gson.toJson(this)

/**
 * This JSON string read as clazz; null when it is not JSON of that shape.
 */
fun <T> String.toObject(clazz: Class<T>): T? =
    try {
        gson.fromJson(this, clazz)
    } catch (e: JsonParseException) {
        null
    }
