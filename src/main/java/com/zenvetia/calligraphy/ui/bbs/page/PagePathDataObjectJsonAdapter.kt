/*
 * Moshi adapter that reads and writes PagePathDataObject as a JSON object with four string fields.
 * fromJson records in a bit mask which names appeared, so absent fields keep the class's own
 * defaults. toJson always writes all four fields.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PagePathDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PagePathDataObject>() {
  /**
   * The index in this list is what selectName returns, so 0 to 3 map to appId, originId, pagePath
   * and qrCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "originId",
      "pagePath", "qrCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  /**
   * Looked up reflectively the first time a field is missing, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PagePathDataObject>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PagePathDataObject").append(')') }

  override fun fromJson(reader: JsonReader): PagePathDataObject {
    var appId: String? = null
    var originId: String? = null
    var pagePath: String? = null
    var qrCode: String? = null
    // Starts with every bit set; reading a name clears its bit, even when the value is JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appId = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          originId = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          pagePath = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          qrCode = stringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four names were seen, only the low four bits are clear, so the plain constructor is
    // used.
    return if (mask == 0xfffffff0.toInt()) {
        PagePathDataObject(
            appId = appId,
            originId = originId,
            pagePath = pagePath,
            qrCode = qrCode
        )
    } else {
      // Otherwise the defaults constructor receives the mask. With only appId and pagePath
      // present, mask is 0xfffffffa, so bits 2 and 8 make originId and qrCode take their defaults.
      // The trailing null fills the marker parameter.
      val localConstructor: Constructor<PagePathDataObject> = this.constructorRef ?:
          PagePathDataObject::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(appId, originId, pagePath, qrCode, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PagePathDataObject?) {
    if (value == null) {
      // Null values must go through nullSafe(), which writes them before this adapter is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("originId")
    stringAdapter.toJson(writer, value.originId)
    writer.name("pagePath")
    stringAdapter.toJson(writer, value.pagePath)
    writer.name("qrCode")
    stringAdapter.toJson(writer, value.qrCode)
    writer.endObject()
  }
}
