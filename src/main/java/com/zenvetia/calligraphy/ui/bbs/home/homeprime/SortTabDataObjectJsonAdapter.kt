/*
 * Converts SortTabDataObject to and from JSON with Moshi, handing string, Int and
 * list-of-SecondTabEntityObject values to adapters taken from the Moshi instance at construction.
 * fromJson records which of the five keys appeared in a bitmask. It then picks either the primary
 * constructor or the default-argument constructor, which is looked up once by reflection and
 * cached. toJson writes all five keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SortTabDataObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SortTabDataObject>() {
  @Volatile
  private var constructorRef: Constructor<SortTabDataObject>? = null

  /**
   * Indices match the when branches in fromJson: selectName returns 0 for skuName through 4 for
   * skuTabs, or -1 for a key not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("skuName", "skuId", "sort", "checked", "skuTabs")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "skuName")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "skuId")

  private val skuTabsAdapter: JsonAdapter<List<SecondTabEntityObject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SecondTabEntityObject::class.java), emptySet(), "skuTabs")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SortTabDataObject").append(')') }

  override fun fromJson(reader: JsonReader): SortTabDataObject {
    var skuName: String? = null
    var skuId: Int? = null
    var sort: Int? = null
    var checked: Int? = null
    var skuTabs: List<SecondTabEntityObject>? = null
    // Every bit starts set, and each key read clears its own bit, from bit 0 for skuName up to bit
    // 4 for skuTabs. A key present with a JSON null still clears its bit, so that field becomes
    // null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          skuName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          skuId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sort = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          checked = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          skuTabs = skuTabsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The low five bits are clear, giving 0xffffffe0, only when all five keys appeared, and then
    // the primary constructor is used. With only skuName and sort present, the mask is 0xfffffffa,
    // so this branch is skipped.
    if (mask0 == 0xffffffe0.toInt()) {
      return SortTabDataObject(
        skuName = skuName,
        skuId = skuId,
        sort = sort,
        checked = checked,
        skuTabs = skuTabs
      )
    }
    val localConstructor: Constructor<SortTabDataObject> = this.constructorRef ?:
        SortTabDataObject::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, 
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Set bits in the mask tell the constructor which parameters take their declared defaults. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
      skuName,
      skuId,
      sort,
      checked,
      skuTabs,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: SortTabDataObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skuName")
    stringAdapter.toJson(writer, value.skuName)
    writer.name("skuId")
    intAdapter.toJson(writer, value.skuId)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("checked")
    intAdapter.toJson(writer, value.checked)
    writer.name("skuTabs")
    skuTabsAdapter.toJson(writer, value.skuTabs)
    writer.endObject()
  }
}
