/*
 * Converts RespDataJsonObjError to and from JSON with Moshi, handling only the errorStr and
 * myException keys and skipping all others. fromJson clears one mask bit per key read. It calls
 * the primary constructor when both keys were read, and otherwise the Kotlin defaults constructor,
 * which is found once by reflection and cached. toJson writes both keys.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RespDataJsonObjErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RespDataJsonObjError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException")
  private val errorStrAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorStr")
  private val myExceptionAdapter: JsonAdapter<Exception?> =
    moshi.adapter(Exception::class.java, emptySet(), "myException")

  override fun fromJson(reader: JsonReader): RespDataJsonObjError {
    var errorStr: String? = null
    var myException: Exception? = null
    // Bit 0 tracks errorStr and bit 1 tracks myException; a bit still set at construction means
    // that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws, but an absent key leaves bit 0 set so the default applies.
          errorStr = errorStrAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorStr", "errorStr", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          myException = myExceptionAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffffc.toInt()) {
      RespDataJsonObjError(errorStr as String, myException)
    }
    else {
      val localConstructor: Constructor<RespDataJsonObjError> = this.constructorRef ?:
          RespDataJsonObjError::class.java.getDeclaredConstructor(String::class.java,
          Exception::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(errorStr, myException, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RespDataJsonObjError?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("errorStr")
    errorStrAdapter.toJson(writer, value.errorStr)

    writer.name("myException")
    myExceptionAdapter.toJson(writer, value.myException)

    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<RespDataJsonObjError>? = null

  override fun toString(): String {
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("RespDataJsonObjError").append(')')
    }
  }
}
