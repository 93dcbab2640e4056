/*
 * Converts a DivinationRecordItemEntity to and from a JSON object through Moshi. fromJson walks
 * the object's keys, maps each one to its index in options, stores the value in a nullable local,
 * and builds the entity once the object closes. toJson writes the five keys back in the same
 * order. Every field is optional, and one Int adapter and one String adapter serve all five
 * fields.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DivinationRecordItemEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<DivinationRecordItemEntity>() {
    /**
     * selectName returns a key's position in this list, so the branches 0 to 4 in fromJson depend
     * on this exact order; reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "orderNo", "sex", "gregorianCalendar",
            "lunarCalendar")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter serves orderNo, sex, gregorianCalendar and lunarCalendar.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "orderNo")


    override fun fromJson(reader: JsonReader): DivinationRecordItemEntity {
        var id: Int? = null
        var orderNo: String? = null
        var sex: String? = null
        var gregorianCalendar: String? = null
        var lunarCalendar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and -1 marks a key that is not in
            // options.
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader)
                1 -> orderNo = this.stringAdapter.fromJson(reader)
                2 -> sex = this.stringAdapter.fromJson(reader)
                3 -> gregorianCalendar = this.stringAdapter.fromJson(reader)
                4 -> lunarCalendar = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped, so that the next hasNext call
                    // lands on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null. For example, {"id":3} gives id 3 and four null strings.
        return DivinationRecordItemEntity(id = id, orderNo = orderNo, sex = sex, gregorianCalendar = gregorianCalendar, lunarCalendar = lunarCalendar)
    }


    override fun toJson(writer: JsonWriter, value: DivinationRecordItemEntity?) {
        if (value == null) {
            // Only a non-null entity can be written here. Nullable slots need this adapter wrapped
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value?.id)
        writer.name("orderNo")
        this.stringAdapter.toJson(writer, value?.orderNo)
        writer.name("sex")
        this.stringAdapter.toJson(writer, value?.sex)
        writer.name("gregorianCalendar")
        this.stringAdapter.toJson(writer, value?.gregorianCalendar)
        writer.name("lunarCalendar")
        this.stringAdapter.toJson(writer, value?.lunarCalendar)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("DivinationRecordItemEntity").append(')').toString()
    }


}
