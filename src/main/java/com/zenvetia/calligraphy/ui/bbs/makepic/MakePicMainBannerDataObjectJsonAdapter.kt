/*
 * Converts MakePicMainBannerDataObject to and from JSON with Moshi, using the four fields
 * showImageUrl, useVipStatus, frameId and sceneId. While reading, a bitmask records which fields
 * were present. When all four are present the object is built directly; otherwise a reflective
 * default-argument constructor receives the mask, so the missing fields take their declared
 * defaults. Writing always emits all four names.
 */
package com.zenvetia.calligraphy.ui.bbs.makepic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakePicMainBannerDataObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<MakePicMainBannerDataObject>() {
  /**
   * The order here fixes the indices 0 to 3 that selectName returns in fromJson; a name not in the
   * list returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showImageUrl", "useVipStatus",
      "frameId", "sceneId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "showImageUrl")

  /**
   * A single nullable Int adapter is shared by useVipStatus, frameId and sceneId.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "useVipStatus")

  /**
   * Looked up on first need and cached. Volatile makes a stored constructor visible to other
   * threads; two threads reading at once may both look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MakePicMainBannerDataObject>? = null

  public override fun fromJson(reader: JsonReader): MakePicMainBannerDataObject {
    var showImageUrl: String? = null
    var useVipStatus: Int? = null
    var frameId: Int? = null
    var sceneId: Int? = null
    // Each bit that is cleared marks a property read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          useVipStatus = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          frameId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sceneId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown fields are skipped, so extra keys in the JSON do not cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields were read only when the low four bits are clear. For example, JSON holding
    // only showImageUrl and frameId leaves bits 1 and 3 set, so mask0 is 0xfffffffa and the
    // constructor path runs with defaults for useVipStatus and sceneId.
    if (mask0 == 0xfffffff0.toInt()) {
      return MakePicMainBannerDataObject(
          showImageUrl = showImageUrl,
          useVipStatus = useVipStatus,
          frameId = frameId,
          sceneId = sceneId
      )
    }
    // Missing properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<MakePicMainBannerDataObject> = this.constructorRef
        ?: MakePicMainBannerDataObject::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask goes in as the constructor's int parameter, where a set bit means "use the
    // default"; the final argument is the marker slot, passed as null.
    return localConstructor.newInstance(
        showImageUrl,
        useVipStatus,
        frameId,
        sceneId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value: MakePicMainBannerDataObject?) {
    // Null values are rejected rather than written, so callers that need null support must wrap
    // this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showImageUrl")
    stringAdapter.toJson(writer, value.showImageUrl)
    writer.name("useVipStatus")
    integerAdapter.toJson(writer, value.useVipStatus)
    writer.name("frameId")
    integerAdapter.toJson(writer, value.frameId)
    writer.name("sceneId")
    integerAdapter.toJson(writer, value.sceneId)
    writer.endObject()
  }

  /**
   * Initial builder capacity is 49 characters.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MakePicMainBannerDataObject").append(')') }
}
