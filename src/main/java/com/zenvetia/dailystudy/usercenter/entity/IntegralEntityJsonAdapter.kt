/*
 * Converts IntegralEntity to and from JSON with an optional integralAmount and two lists of
 * IntegralTaskEntity. Only integralAmount takes part in the presence mask. So when that key
 * arrives, the public constructor is used. When it is absent, a reflected default-arguments
 * constructor, cached after lookup, is called with the mask. Writing always emits the three keys
 * in the same order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class IntegralEntityJsonAdapter(moshi: Moshi) : JsonAdapter<IntegralEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "integralAmount", "dailyTaskList", "weeklyTaskList"
    )

    /**
     * The boxed Int type means integralAmount may be null, both when read and when written.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "integralAmount")

    /**
     * One list adapter serves both dailyTaskList and weeklyTaskList, because they share the
     * element type.
     */
    private val listAdapter: JsonAdapter<List<IntegralTaskEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, IntegralTaskEntity::class.java
        ), emptySet(), "dailyTaskList"
    )

    @Volatile
    private var constructorCache: Constructor<IntegralEntity>? = null

    override fun fromJson(reader: JsonReader): IntegralEntity {
        var dailyTaskList: List<IntegralTaskEntity>? = null

        // Only integralAmount clears a bit (0x1). The two list keys never touch the mask, so they
        // have no effect on which constructor is chosen.
        var mask0 = -1
        var num: Int? = null
        reader.beginObject()

        var weeklyTaskList: List<IntegralTaskEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    num = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    dailyTaskList = listAdapter.fromJson(reader)
                }

                2 -> {
                    weeklyTaskList = listAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this branch runs whenever integralAmount appeared, even
        // as null.
        return if (mask0 == -2) {
            IntegralEntity(
                num, dailyTaskList, weeklyTaskList
            )
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<IntegralEntity> = constructorCache.let {
                // The lookup key is the three field types followed by the int mask and the marker
                // type.
                it ?: IntegralEntity::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            }
            // The final null fills the marker parameter.
            localConstructor.newInstance(num, dailyTaskList, weeklyTaskList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, entity: IntegralEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("integralAmount")
        intAdapter.toJson(writer, entity.integralAmount)
        writer.name("dailyTaskList")
        listAdapter.toJson(writer, entity.dailyTaskList)
        writer.name("weeklyTaskList")
        listAdapter.toJson(writer, entity.weeklyTaskList)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("IntegralEntity").append(')')
        }.toString()
}
