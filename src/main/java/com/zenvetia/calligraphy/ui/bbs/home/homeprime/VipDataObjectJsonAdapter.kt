/*
 * Converts VipDataObject to and from JSON with Moshi, using one Int adapter for vipStatus and
 * skuId and a String adapter for expireDate. fromJson tracks present keys in a bitmask and falls
 * back to the constructor that takes a default mask when any key is missing. toJson writes the
 * three keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipDataObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VipDataObject>() {
  @Volatile
  private var constructorRef: Constructor<VipDataObject>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("vipStatus", "skuId", "expireDate")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vipStatus")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expireDate")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VipDataObject").append(')') }

  override fun fromJson(reader: JsonReader): VipDataObject {
    var vipStatus: Int? = null
    var skuId: Int? = null
    var expireDate: String? = null
    // Bits 0, 1 and 2 stand for vipStatus, skuId and expireDate. Reading a key clears its bit,
    // even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          vipStatus = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          skuId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expireDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // All three keys present leaves 0xfffffff8. If expireDate is absent, the mask is 0xfffffffc,
    // so the reflective path below gives expireDate its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return VipDataObject(
        vipStatus = vipStatus,
        skuId = skuId,
        expireDate = expireDate
      )
    }
    // Looked up the first time it is needed and cached in constructorRef. @Volatile makes the
    // cached reference visible to other threads.
    val localConstructor: Constructor<VipDataObject> = this.constructorRef ?:
        VipDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      vipStatus,
      skuId,
      expireDate,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: VipDataObject?) {
    // A null bean throws rather than being written as JSON null; wrapping this adapter with
    // nullSafe() lets it accept null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vipStatus")
    intAdapter.toJson(writer, value.vipStatus)
    writer.name("skuId")
    intAdapter.toJson(writer, value.skuId)
    writer.name("expireDate")
    stringAdapter.toJson(writer, value.expireDate)
    writer.endObject()
  }
}
