/*
 * Converts ClassWorkSubmitStatusEntityObject to and from JSON with the keys flag, taskId, taskNum
 * and list. The list holds ListBean objects decoded through a nested list adapter. Reading records
 * seen keys in a bit mask, then calls either the four-argument constructor or a cached reflective
 * one that fills defaults. taskId is read like the other keys but clears no bit, so its presence
 * never affects which constructor is chosen.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor it holds only immutable adapters, so one instance can be
 * reused across reads and writes.
 */
class ClassWorkSubmitStatusEntityObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassWorkSubmitStatusEntityObject>() {
    /**
     * Index n from selectName maps to mask bit 1 shl n, except index 1, which has no bit.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("flag", "taskId", "taskNum", "list")

    /**
     * Shared by flag, taskId and taskNum; "flag" only labels errors from the lookup.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "flag")

    /**
     * Types.newParameterizedType builds List<ListBean>, so Moshi returns a list adapter whose
     * elements go through the adapter it finds for ListBean.
     */
    private val listAdapter: JsonAdapter<List<ListBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ListBean::class.java), emptySet(), "list")

    /**
     * Looked up once on the first read with an absent key, then reused; volatile publishes it to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ClassWorkSubmitStatusEntityObject>? = null

    override fun fromJson(reader: JsonReader): ClassWorkSubmitStatusEntityObject {
        var result: ClassWorkSubmitStatusEntityObject? = null
        // Each bit still set marks a property missing from the JSON; taskId has no default bit.
        var mask0 = -1
        reader.beginObject()
        var flag: Int? = null
        var taskId: Int? = null
        var taskNum: Int? = null
        var list: List<ListBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    flag = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // taskId is stored but marks nothing, so bit 0x2 stays set on every read.
                1 -> taskId = this.intAdapter.fromJson(reader)
                2 -> {
                    taskNum = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    list = this.listAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -14 is -1 with bits 0x1, 0x4 and 0x8 cleared (binary ending 0010), reached when flag,
        // taskNum and list all appeared. Missing only "list" leaves bit 0x8 set and gives -6,
        // which takes the else branch.
        if (mask0 == -14) {
            result = ClassWorkSubmitStatusEntityObject(flag, taskId, taskNum, list)
        } else {
            // Missing properties: the synthetic defaults constructor fills them in from the mask.
            var constructor:Constructor <ClassWorkSubmitStatusEntityObject>? = constructorRef
            if (constructor == null) {
                constructor =
                        ClassWorkSubmitStatusEntityObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            // The mask tells the constructor which properties take their defaults; the null fills
            // the marker slot.
            result = constructor.newInstance(flag, taskId, taskNum, list, mask0, null)
        }
        return result
    }

    /**
     * Always writes all four names in table order, with list serialized element by element through
     * the ListBean adapter.
     */
    override fun toJson(writer: JsonWriter, value: ClassWorkSubmitStatusEntityObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("flag")
            this.intAdapter.toJson(writer, value.flag)
            writer.name("taskId")
            this.intAdapter.toJson(writer, value.taskId)
            writer.name("taskNum")
            this.intAdapter.toJson(writer, value.taskNum)
            writer.name("list")
            this.listAdapter.toJson(writer, value.list)
            writer.endObject()
        }
    }

    /**
     * 55 is the exact label length: 21 + 33 + 1.
     */
    override fun toString(): String {
        return StringBuilder(55).append("GeneratedJsonAdapter(").append("ClassWorkSubmitStatusEntityObject")
                .append(')')
                .toString()
    }
}
