/*
 * Converts RespDataJavaBeanError to and from JSON with Moshi, using one delegate adapter per
 * field. fromJson walks the keys once. It records which of the two constructor fields appeared in
 * a bit mask, and which of code, msg and msgDetail appeared in flags. It then builds the object
 * and assigns only the flagged properties. toJson always writes all five keys, and the reflective
 * constructor is looked up lazily and cached in constructorRef.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class RespDataJavaBeanErrorJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
  JsonAdapter<RespDataJavaBeanError<T>>() {
  init {
    // The bean has exactly one type variable, so the caller must pass exactly one type argument.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options =
    JsonReader.Options.of("errorStr", "myException", "code", "msg", "msgDetail")
  private val errorStrAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "errorStr")
  private val myExceptionAdapter: JsonAdapter<Throwable?> =
    moshi.adapter(Throwable::class.java, emptySet(), "myException")
  private val codeAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
  private val msgAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "msg")

  override fun fromJson(reader: JsonReader): RespDataJavaBeanError<T> {
    var errorStr: String? = null
    var myException: Throwable? = null
    var code: Int? = null
    var msg: String? = null
    var msgDetail: String? = null
    // All bits start set: bit 0 is cleared when errorStr is read and bit 1 when myException is
    // read. Any bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    var _flg_code = false
    var _flg_msg = false
    var _flg_msgDetail = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for errorStr throws; only an absent key leaves the parameter to
          // its default.
          errorStr = errorStrAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorStr", "errorStr", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          myException = myExceptionAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          code = codeAdapter.fromJson(reader)
          _flg_code = true
        }

        3 -> {
          msg = msgAdapter.fromJson(reader)
          _flg_msg = true
        }

        4 -> {
          // msgDetail reuses the String? adapter built for msg.
          msgDetail = msgAdapter.fromJson(reader)
          _flg_msgDetail = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both constructor parameters present: call it directly, otherwise let the
    // synthetic constructor fill in the defaults.
    @Suppress("UNCHECKED_CAST")
    val instance: RespDataJavaBeanError<T> = if (mask0 == 0xfffffffc.toInt()) {
      RespDataJavaBeanError(errorStr as String, myException)
    }
    else {
      val localConstructor: Constructor<RespDataJavaBeanError<T>> = this.constructorRef ?:
          (RespDataJavaBeanError::class.java.getDeclaredConstructor(String::class.java,
          Throwable::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<RespDataJavaBeanError<T>>)
          .also { this.constructorRef = it }
      localConstructor.newInstance(errorStr, myException, mask0, null)
    }
    // Assigning only flagged properties keeps the instance's own values when a key is absent,
    // while an explicit JSON null still overwrites them.
    if (_flg_code) {
      instance.code = code
    }
    if (_flg_msg) {
      instance.msg = msg
    }
    if (_flg_msgDetail) {
      instance.msgDetail = msgDetail
    }
    return instance
  }

  override fun toJson(writer: JsonWriter, value: RespDataJavaBeanError<T>?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("errorStr")
    errorStrAdapter.toJson(writer, value.errorStr)

    writer.name("myException")
    myExceptionAdapter.toJson(writer, value.myException)

    writer.name("code")
    codeAdapter.toJson(writer, value.code)

    writer.name("msg")
    msgAdapter.toJson(writer, value.msg)

    writer.name("msgDetail")
    msgAdapter.toJson(writer, value.msgDetail)

    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<RespDataJavaBeanError<T>>? = null

  override fun toString(): String {
    return buildString(43) {
      append("GeneratedJsonAdapter(").append("RespDataJavaBeanError").append(')')
    }
  }
}
