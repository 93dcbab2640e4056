/*
 * Converts RespJavaBeanError<T> to and from JSON with Moshi, reading only errorStr and
 * myException; T is checked for arity, but no adapter uses it. fromJson requires errorStr and
 * throws a missing-property error if it never appeared. It chooses between the primary constructor
 * and the cached reflective defaults constructor from a mask that records only whether myException
 * was read. toJson writes both keys.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class RespJavaBeanErrorJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
  JsonAdapter<RespJavaBeanError<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException")
  private val errorStrAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "errorStr")
  private val myExceptionAdapter: JsonAdapter<Exception?> =
    moshi.adapter(Exception::class.java, emptySet(), "myException")

  override fun fromJson(reader: JsonReader): RespJavaBeanError<T> {
    var errorStr: String? = null
    var myException: Exception? = null
    // Only bit 1 is ever cleared here, when myException is read; bit 0 stays set for every parse.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading errorStr does not touch the mask; its presence is checked after the loop
        // instead.
        0 -> errorStr = errorStrAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorStr", "errorStr", reader)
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
    return if (mask0 == 0xfffffffd.toInt()) {
      RespJavaBeanError(
        errorStr ?: throw Util.missingProperty("errorStr", "errorStr", reader),
        myException
      )
    } else {
      // The lookup result is stored in the volatile constructorRef, so later parses skip
      // reflection.
      val localConstructor: Constructor<RespJavaBeanError<T>> = this.constructorRef ?:
          (RespJavaBeanError::class.java.getDeclaredConstructor(String::class.java,
          Exception::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<RespJavaBeanError<T>>)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
        errorStr ?: throw Util.missingProperty("errorStr", "errorStr", reader),
        myException, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RespJavaBeanError<T>?): Unit {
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
  private var constructorRef: Constructor<RespJavaBeanError<T>>? = null

  override fun toString(): String {
    return buildString(39) {
      append("GeneratedJsonAdapter(").append("RespJavaBeanError").append(')')
    }
  }
}
