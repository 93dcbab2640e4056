/*
 * Reads and writes BfEvaluateTeacherEntity as a JSON object with the keys tabs, starRate and
 * isSelected, and hands each value to an adapter obtained once from the Moshi instance. fromJson
 * records in a bit mask which keys appeared. If all three appeared, it calls the plain
 * constructor. If any key was absent, it calls a default-arguments constructor that is looked up
 * by reflection once and then kept in constructorRef. toJson writes the three keys in that same
 * fixed order.
 */
package com.zenvetia.bf.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.internal.Util

class BfEvaluateTeacherEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BfEvaluateTeacherEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tabs", "starRate", "isSelected")
    private val tabsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tabs")
    private val starRateAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "starRate")
    private val isSelectedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<BfEvaluateTeacherEntity>? = null

    override fun fromJson(reader: JsonReader): BfEvaluateTeacherEntity {
        reader.beginObject()
        var tabs: List<String>? = null
        var starRate: Int? = null
        var isSelected: Boolean? = null
        // Every bit starts set, and each key that is read clears its own bit: tabs clears 1,
        // starRate clears 2 and isSelected clears 4. All three keys give -1 & ~7 = -8, while tabs
        // alone gives -2. A JSON null still counts as present, so only an absent key leaves its
        // bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tabs = tabsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    starRate = starRateAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isSelected = isSelectedAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // All fields present: call the primary constructor; otherwise use the default-arguments constructor with the mask
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return BfEvaluateTeacherEntity(tabs, starRate, isSelected)
        } else {
            // On this path, a bit still set in mask0 tells Kotlin's default-arguments constructor
            // to use that parameter's default. For example, mask -2 makes starRate and isSelected
            // take their defaults. The trailing null passed to newInstance fills the marker
            // parameter.
            val localConstructor: Constructor<BfEvaluateTeacherEntity> = this.constructorRef
                ?: BfEvaluateTeacherEntity::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(tabs, starRate, isSelected, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, entity: BfEvaluateTeacherEntity?) {
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tabs")
        tabsAdapter.toJson(writer, entity!!.tabs)
        writer.name("starRate")
        starRateAdapter.toJson(writer, entity.starRate)
        writer.name("isSelected")
        isSelectedAdapter.toJson(writer, entity.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("BfEvaluateTeacherEntity").append(')')
        return sb.toString()
    }
}
