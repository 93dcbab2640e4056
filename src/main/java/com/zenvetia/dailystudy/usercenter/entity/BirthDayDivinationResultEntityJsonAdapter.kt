/*
 * Converts BirthDayDivinationResultEntity to and from a JSON object with Moshi. The five delegate
 * adapters are taken from the Moshi instance once, at construction. fromJson matches each key
 * against the options table by its position and hands the value to one of those adapters. toJson
 * writes all nineteen keys back in the same order. Only id and payStatus are required: both must
 * be present and non-null, while every other field may be absent or null and reaches the
 * constructor as null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BirthDayDivinationResultEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BirthDayDivinationResultEntity>() {
  /**
   * Each name's index here is the case number in fromJson's when, e.g. "payStatus" is 8. Inserting
   * or reordering a name shifts every branch after it, so the list and the branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "bz",
      "scbzmp",
      "wxtj",
      "rzml",
      "nmsx",
      "bzcs",
      "smth",
      "payStatus",
      "bizRemarkType",
      "callBackUrl",
      "year",
      "month",
      "day",
      "hour",
      "lunarYear",
      "lunarMonth",
      "lunarDay",
      "lunarHour")

  /**
   * Int::class.java is the primitive int type, so this adapter serves the two non-nullable ints,
   * id and payStatus. The null checks after each read guard its result.
   */
  private val idAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One String adapter is shared by all seven string fields: bz, rzml, nmsx, bzcs, smth,
   * bizRemarkType and callBackUrl.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bz")

  private val mpEntityAdapter: JsonAdapter<MpEntity?> =
      moshi.adapter(MpEntity::class.java, emptySet(), "scbzmp")

  /**
   * Only wxtj uses this adapter; its concrete numeric type after parsing is whatever Moshi's
   * Number adapter returns.
   */
  private val numberAdapter: JsonAdapter<Number?> =
      moshi.adapter(Number::class.java, emptySet(), "wxtj")

  /**
   * javaObjectType selects the boxed Integer, whose Moshi adapter accepts JSON null, so the eight
   * calendar fields can read back as null.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

  override fun toString(): String = StringBuilder(52)
      .append("GeneratedJsonAdapter(")
      .append("BirthDayDivinationResultEntity")
      .append(')')
      .toString()

  /**
   * Each local starts null, so a key that never appears stays null. A duplicated key simply
   * overwrites, so its last value wins.
   */
  override fun fromJson(reader: JsonReader): BirthDayDivinationResultEntity {
    reader.beginObject()
    var id: Int? = null
    var bz: String? = null
    var scbzmp: MpEntity? = null
    var wxtj: Number? = null
    var rzml: String? = null
    var nmsx: String? = null
    var bzcs: String? = null
    var smth: String? = null
    var payStatus: Int? = null
    var bizRemarkType: String? = null
    var callBackUrl: String? = null
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
    var hour: Int? = null
    var lunarYear: Int? = null
    var lunarMonth: Int? = null
    var lunarDay: Int? = null
    var lunarHour: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          // This rejects an id that is present but null; an absent id is caught after the loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> bz = stringAdapter.fromJson(reader)
        2 -> scbzmp = mpEntityAdapter.fromJson(reader)
        3 -> wxtj = numberAdapter.fromJson(reader)
        4 -> rzml = stringAdapter.fromJson(reader)
        5 -> nmsx = stringAdapter.fromJson(reader)
        6 -> bzcs = stringAdapter.fromJson(reader)
        7 -> smth = stringAdapter.fromJson(reader)
        8 -> {
          payStatus = idAdapter.fromJson(reader)
          if (payStatus == null) {
            throw Util.unexpectedNull("payStatus", "payStatus", reader)
          }
        }
        9 -> bizRemarkType = stringAdapter.fromJson(reader)
        10 -> callBackUrl = stringAdapter.fromJson(reader)
        11 -> year = integerAdapter.fromJson(reader)
        12 -> month = integerAdapter.fromJson(reader)
        13 -> day = integerAdapter.fromJson(reader)
        14 -> hour = integerAdapter.fromJson(reader)
        15 -> lunarYear = integerAdapter.fromJson(reader)
        16 -> lunarMonth = integerAdapter.fromJson(reader)
        17 -> lunarDay = integerAdapter.fromJson(reader)
        18 -> lunarHour = integerAdapter.fromJson(reader)
      }
    }
    // The two required checks run only after endObject, so the whole object is consumed before a
    // missing id or payStatus is reported.
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (payStatus == null) {
      throw Util.missingProperty("payStatus", "payStatus", reader)
    }
    return BirthDayDivinationResultEntity(id, bz, scbzmp, wxtj, rzml, nmsx, bzcs, smth,
        payStatus, bizRemarkType, callBackUrl, year, month, day, hour, lunarYear, lunarMonth,
        lunarDay, lunarHour)
  }

  /**
   * A null entity throws here; writing a null needs the adapter wrapped with nullSafe(). Otherwise
   * every key is written, and whether null fields appear in the output depends on the writer's
   * null setting.
   */
  override fun toJson(writer: JsonWriter, entity: BirthDayDivinationResultEntity?) {
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, entity.id)
    writer.name("bz")
    stringAdapter.toJson(writer, entity.bz)
    writer.name("scbzmp")
    mpEntityAdapter.toJson(writer, entity.scbzmp)
    writer.name("wxtj")
    numberAdapter.toJson(writer, entity.wxtj)
    writer.name("rzml")
    stringAdapter.toJson(writer, entity.rzml)
    writer.name("nmsx")
    stringAdapter.toJson(writer, entity.nmsx)
    writer.name("bzcs")
    stringAdapter.toJson(writer, entity.bzcs)
    writer.name("smth")
    stringAdapter.toJson(writer, entity.smth)
    writer.name("payStatus")
    idAdapter.toJson(writer, entity.payStatus)
    writer.name("bizRemarkType")
    stringAdapter.toJson(writer, entity.bizRemarkType)
    writer.name("callBackUrl")
    stringAdapter.toJson(writer, entity.callBackUrl)
    writer.name("year")
    integerAdapter.toJson(writer, entity.year)
    writer.name("month")
    integerAdapter.toJson(writer, entity.month)
    writer.name("day")
    integerAdapter.toJson(writer, entity.day)
    writer.name("hour")
    integerAdapter.toJson(writer, entity.hour)
    writer.name("lunarYear")
    integerAdapter.toJson(writer, entity.lunarYear)
    writer.name("lunarMonth")
    integerAdapter.toJson(writer, entity.lunarMonth)
    writer.name("lunarDay")
    integerAdapter.toJson(writer, entity.lunarDay)
    writer.name("lunarHour")
    integerAdapter.toJson(writer, entity.lunarHour)
    writer.endObject()
  }
}
