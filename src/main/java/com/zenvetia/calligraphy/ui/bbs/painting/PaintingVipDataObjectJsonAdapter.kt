/*
 * Converts PaintingVipDataObject to and from JSON with Moshi, matching five keys by index through
 * a shared Options table. fromJson records which keys it saw in a bit mask. It then calls either
 * the plain constructor or a default-filling constructor that is found by reflection and cached.
 * toJson writes all five keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaintingVipDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingVipDataObject>() {
  /**
   * The order here fixes the indexes returned by selectName, which the when branches in fromJson
   * depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isVip",
      "balance", "isSee", "originImageUrl", "lineDrawingUrl")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isVip")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "balance")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "originImageUrl")

  /**
   * Filled on first use; if two threads race, both look the constructor up and either result is
   * kept.
   */
  @Volatile
  private var constructorCache: Constructor<PaintingVipDataObject>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaintingVipDataObject").append(')')
     }

  override fun fromJson(reader: JsonReader): PaintingVipDataObject {
    var isVip: Boolean? = null
    var balance: Int? = null
    var isSee: Boolean? = null
    var originImageUrl: String? = null
    var lineDrawingUrl: String? = null
    // All bits start set; each key read clears its own bit, bit 0 for isVip through bit 4 for
    // lineDrawingUrl.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isVip = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          balance = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isSee = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          originImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lineDrawingUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing all five keys leaves only the upper bits, 0xffffffe0, so the plain constructor
    // receives every value.
    return if (mask0 == 0xffffffe0.toInt()) {
      PaintingVipDataObject(
        isVip = isVip,
        balance = balance,
        isSee = isSee,
        originImageUrl = originImageUrl,
        lineDrawingUrl = lineDrawingUrl
      )
    } else {
      // Otherwise the bits still set tell the default-argument constructor which parameters take
      // their defaults; for example, with only isVip and balance read, mask0 is 0xfffffffc, so
      // isSee and both URLs use their defaults.
      val localConstructor = constructorCache ?:
          PaintingVipDataObject::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
      localConstructor.newInstance(
          isVip,
          balance,
          isSee,
          originImageUrl,
          lineDrawingUrl,
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaintingVipDataObject?) {
    // Null is rejected here; callers that need null output must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isVip")
    booleanAdapter.toJson(writer, value.isVip)
    writer.name("balance")
    integerAdapter.toJson(writer, value.balance)
    writer.name("isSee")
    booleanAdapter.toJson(writer, value.isSee)
    writer.name("originImageUrl")
    stringAdapter.toJson(writer, value.originImageUrl)
    writer.name("lineDrawingUrl")
    stringAdapter.toJson(writer, value.lineDrawingUrl)
    writer.endObject()
  }
}
