/*
 * Converts HotTopicDataObject to and from JSON with Moshi, reading and writing seven fields by
 * name. fromJson matches names against a fixed options table and reads values through two shared
 * delegate adapters. It records in a bit mask which fields appeared. When every field appeared it
 * calls the primary constructor. Otherwise it calls the constructor Kotlin provides for default
 * arguments, which is looked up once by reflection and cached, so absent fields take the class's
 * defaults. toJson writes all seven fields in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class HotTopicDataObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HotTopicDataObject>() {

    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * depend on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topicId",
        "topicName",
        "participateNum",
        "nickName",
        "userId",
        "avatarUrl",
        "content",
    )

    /**
     * Shared by all three Int fields, though it is created with the topicId name.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "topicId",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topicName",
    )

    @Volatile
    private var constructorRef: Constructor<HotTopicDataObject>? = null

    override fun fromJson(reader: JsonReader): HotTopicDataObject {
        var topicId: Int? = null
        var topicName: String? = null
        var participateNum: Int? = null
        var nickName: String? = null
        var userId: Int? = null
        var avatarUrl: String? = null
        var content: String? = null
        // Starts with all bits set, and each field read clears its own bit, from topicId at bit 0
        // to content at bit 6. A field present with an explicit null still counts as present and
        // stays null rather than taking its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topicId = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    topicName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    participateNum = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    nickName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    userId = intAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    content = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 所有字段都已读取时直接调用主构造函数
        if (mask == 0xffffff80.toInt()) {
            // Reached only when all seven low bits were cleared. Example: a payload with only
            // topicId and topicName leaves the mask at 0xfffffffc, so it takes the else branch
            // instead.
            return HotTopicDataObject(
                topicId = topicId,
                topicName = topicName,
                participateNum = participateNum,
                nickName = nickName,
                userId = userId,
                avatarUrl = avatarUrl,
                content = content,
            )
        } else {
            // The lookup happens on first use and is stored, and @Volatile lets other threads see
            // the cached constructor. The trailing Int parameter receives the mask, and the marker
            // argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: HotTopicDataObject::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            return localConstructor.newInstance(
                topicId,
                topicName,
                participateNum,
                nickName,
                userId,
                avatarUrl,
                content,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HotTopicDataObject?) {
        // A null value throws NullPointerException with this message.
        val value = Objects.requireNonNull<HotTopicDataObject>(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()

        writer.name("topicId")
        intAdapter.toJson(writer, value.topicId)

        writer.name("topicName")
        stringAdapter.toJson(writer, value.topicName)

        writer.name("participateNum")
        intAdapter.toJson(writer, value.participateNum)

        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)

        writer.name("userId")
        intAdapter.toJson(writer, value.userId)

        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value.avatarUrl)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HotTopicDataObject)"
}
