/*
 * Reads and writes a VoiceList as a JSON object with eight named fields. Four fields share one
 * nullable String adapter and the other four share one nullable Int adapter. fromJson matches each
 * name against the options table and records in a bit mask which fields it read. It then builds
 * the object with the plain constructor or, through reflection, with the constructor that fills in
 * defaults for missing fields. toJson writes the eight names in the same order as the options
 * table.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VoiceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoiceList>() {
    /**
     * Each name's position here is the index selectName returns and the bit that fromJson clears
     * in localMask, so reordering the names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundImg",
        "type", "briefIntroduction", "courseAmount", "courseId", "title", "totalDuration",
        "viewTotal")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "backgroundImg")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "type")

    /**
     * Holds the default-values constructor, looked up by the first fromJson call that finds
     * missing fields. If several calls do the first lookup at once, each may look it up, and the
     * last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<VoiceList>? = null

    override fun fromJson(reader: JsonReader): VoiceList {
        // Starts with every bit set, and reading field n clears bit n. A field given as an
        // explicit null still counts as present. For example, input holding only type and title
        // clears bits 1 and 5, which leaves 0xffffffdd.
        var localMask = -1
        reader.beginObject()
        var backgroundImg: String? = null
        var type: Int? = null
        var briefIntroduction: String? = null
        var courseAmount: Int? = null
        var courseId: Int? = null
        var title: String? = null
        var totalDuration: String? = null
        var viewTotal: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffd.toInt()
                }
                2 -> {
                    briefIntroduction = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }
                3 -> {
                    courseAmount = intAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffff7.toInt()
                }
                4 -> {
                    courseId = intAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffef.toInt()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffdf.toInt()
                }
                6 -> {
                    totalDuration = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffbf.toInt()
                }
                7 -> {
                    viewTotal = intAdapter.fromJson(reader)
                    localMask = localMask and 0xffffff7f.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this only when all eight low bits were cleared, meaning every field
        // appeared and no defaults are needed.
        if (localMask == 0xffffff00.toInt()) {
            return VoiceList(backgroundImg, type, briefIntroduction, courseAmount, courseId, title,
                totalDuration, viewTotal)
        }
        // The parameters are the eight properties plus an Int mask and a marker, the shape Kotlin
        // gives a constructor with default values. A set bit in localMask tells it to use the
        // default for that parameter.
        val localConstructor: Constructor<VoiceList> = this.constructorRef ?:
                VoiceList::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(backgroundImg, type, briefIntroduction, courseAmount,
            courseId, title, totalDuration, viewTotal, localMask, null)
    }

    /**
     * A null VoiceList is rejected up front, and each property is written under the same name it
     * is read from.
     */
    override fun toJson(writer: JsonWriter, value_: VoiceList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundImg")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("briefIntroduction")
        stringAdapter.toJson(writer, value_.briefIntroduction)
        writer.name("courseAmount")
        intAdapter.toJson(writer, value_.courseAmount)
        writer.name("courseId")
        intAdapter.toJson(writer, value_.courseId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("totalDuration")
        stringAdapter.toJson(writer, value_.totalDuration)
        writer.name("viewTotal")
        intAdapter.toJson(writer, value_.viewTotal)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VoiceList").append(')')
    }
}
