/*
 * Converts PublicCourseBean to and from JSON objects with Moshi, using nine keys. fromJson accepts
 * keys in any order, stores each value in a local, and clears one bit of mask0 for each key seen.
 * It then builds the bean either through the plain constructor or, when keys were missing, through
 * a constructor found by reflection that fills in defaults according to the mask. That reflective
 * constructor is looked up on first need and kept in constructorRef. toJson writes every field
 * back under the same nine key names, in constructor order.
 */
package com.zenvetia.dailystudy.learn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PublicCourseBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<PublicCourseBean>() {

    /**
     * The capacity of 38 equals the result's length: 21 characters for the prefix, 16 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("PublicCourseBean")
        append(')')
    }

    /**
     * A key's position here is both its branch number in fromJson and its bit number in mask0, so
     * adding or moving a key means changing all three places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime",
            "id", "liveId", "publicCourseScheduleId", "title", "updateTime", "videoSecond",
            "videoTimeStr", "videoType")

    /**
     * One Long? adapter serves both createTime and updateTime; the name argument is used only in
     * Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(),
            "createTime")

    /**
     * This adapter is shared by id, liveId, publicCourseScheduleId, videoSecond and videoType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet<Annotation>(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "title")

    /**
     * Written without a lock, so two threads may both look the constructor up and store it; either
     * way the stored value is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PublicCourseBean>? = null

    override fun fromJson(reader: JsonReader): PublicCourseBean {
        var createTime: Long? = null
        var id: Int? = null
        var liveId: Int? = null
        var publicCourseScheduleId: Int? = null
        var title: String? = null
        var updateTime: Long? = null
        var videoSecond: Int? = null
        var videoTimeStr: String? = null
        var videoType: Int? = null
        // All 32 bits start set, and key i clears bit i even when its value is JSON null. So a
        // null in the body is kept as given instead of falling back to the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is consumed together with its value, so the loop can
                    // read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    liveId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    publicCourseScheduleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    updateTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    videoSecond = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    videoTimeStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    videoType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared, meaning all nine keys were read. For example,
        // {"id":3,"title":"x"} gives -1 and not 2 and not 16 = -19, so the reflective path runs.
        if (mask0 == -512) {
            // All parameters with defaults are set, invoke the constructor directly
            return PublicCourseBean(
                createTime = createTime,
                id = id,
                liveId = liveId,
                publicCourseScheduleId = publicCourseScheduleId,
                title = title,
                updateTime = updateTime,
                videoSecond = videoSecond,
                videoTimeStr = videoTimeStr,
                videoType = videoType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PublicCourseBean> = constructorRef ?:
                PublicCourseBean::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The set bits of mask0 mark the parameters this constructor replaces with their
            // defaults. Every default in PublicCourseBean is null, so a missing key ends up null
            // just like an explicit one. The final null fills the marker parameter.
            return localConstructor.newInstance(
                createTime,
                id,
                liveId,
                publicCourseScheduleId,
                title,
                updateTime,
                videoSecond,
                videoTimeStr,
                videoType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PublicCourseBean?) {
        if (value_ == null) {
            // Throws for a null bean; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names match the options table exactly, so the output can be read back by fromJson. Null
        // fields are passed on, and the writer's serializeNulls setting decides whether they
        // appear.
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("liveId")
        nullableIntAdapter.toJson(writer, value_.liveId)
        writer.name("publicCourseScheduleId")
        nullableIntAdapter.toJson(writer, value_.publicCourseScheduleId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("videoSecond")
        nullableIntAdapter.toJson(writer, value_.videoSecond)
        writer.name("videoTimeStr")
        nullableStringAdapter.toJson(writer, value_.videoTimeStr)
        writer.name("videoType")
        nullableIntAdapter.toJson(writer, value_.videoType)
        writer.endObject()
    }
}
