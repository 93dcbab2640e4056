/*
 * Converts TeacherInfo to and from a JSON object with the keys teacherQrCode and teacherWechat,
 * using one nullable String adapter for both. While reading, a bit mask records which keys were
 * seen. When both keys are present, the primary constructor is used. Otherwise the defaults
 * constructor is found by reflection, cached and called with the mask so absent properties take
 * their default values.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

public class TeacherInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeacherInfo>() {
  /**
   * Positions here are the indexes that selectName returns and the when branches match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teacherQrCode", "teacherWechat")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "teacherQrCode")

  @Volatile
  private var constructorRef: Constructor<TeacherInfo>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TeacherInfo").append(')') }

  override fun fromJson(reader: JsonReader): TeacherInfo {
    var teacherQrCode: String? = null
    var teacherWechat: String? = null
    // Starts with all bits set. Reading teacherQrCode clears bit 0 and reading teacherWechat
    // clears bit 1, even when the value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          teacherQrCode = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          teacherWechat = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. For example, JSON with only teacherWechat leaves the
    // mask at 0xfffffffd, so bit 0 tells the defaults constructor to apply teacherQrCode's
    // default.
    if (mask == 0xfffffffc.toInt()) {
      return TeacherInfo(
          teacherQrCode = teacherQrCode,
          teacherWechat = teacherWechat
      )
    } else {
      // Some properties were absent: use the constructor that applies default values.
      val localConstructor: Constructor<TeacherInfo> = this.constructorRef
          ?: TeacherInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The volatile cache lets concurrent readers reuse the lookup, and a race only repeats
          // the lookup.
          this.constructorRef = it }
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return localConstructor.newInstance(
          /* teacherQrCode = */teacherQrCode,
          /* teacherWechat = */teacherWechat,
          /* mask = */mask,
          /* ConstructorMarker = */null
      ) as TeacherInfo
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TeacherInfo?) {
    // A null value is rejected outright instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teacherQrCode")
    stringAdapter.toJson(writer, value.teacherQrCode)
    writer.name("teacherWechat")
    stringAdapter.toJson(writer, value.teacherWechat)
    writer.endObject()
  }
}
