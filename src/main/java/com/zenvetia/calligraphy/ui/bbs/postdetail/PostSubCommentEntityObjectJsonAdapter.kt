/*
 * Reads and writes PostSubCommentEntityObject as JSON through Moshi by matching sixteen known
 * property names by their index in options. Each value goes to a per-type adapter built once from
 * the Moshi instance. fromJson gathers values into nullable locals and records which keys were
 * seen in a bit mask. It then calls the primary constructor directly, or, if any key was absent, a
 * cached reflective defaults constructor. toJson writes all sixteen names back in the same order.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.VipDataObject
import java.lang.reflect.Constructor

class PostSubCommentEntityObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PostSubCommentEntityObject>() {
    override fun fromJson(reader: JsonReader): PostSubCommentEntityObject {
        // beginObject fails inside Moshi's reader unless the current token starts a JSON object.
        reader.beginObject()
        // Each property read clears its bit; bits still set tell the default constructor which defaults to apply
        var mask = -1

        // Locals start null so a key that never appears stays null; the mask, not the null, tells
        // the defaults constructor which properties take their declared defaults.
        var replyAvatar: String? = null
        var replyContent: String? = null
        var replyNickName: String? = null
        var isTeacher: Int? = null
        var replyUserId: Int? = null
        var replyTime: Long? = null
        var thumbsUpCommentNum: Int? = null
        var isLikeIt: Boolean? = null
        var commentId: Int? = null
        var isMulti: Int? = null
        var isMaster: Int? = null
        var preNickName: String? = null
        var preUserId: Int? = null
        var preIsMaster: Int? = null
        var replyTeacherId: String? = null
        var vips: List<VipDataObject>? = null

        // A repeated key overwrites the earlier value; its bit is already clear, so nothing else
        // changes.
        while (reader.hasNext()) {
            // selectName gives the matched name's index in options, or -1 for any unlisted key;
            // each index n clears bit 1 shl n below, e.g. index 5 (replyTime) clears 0x20.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop moves on without
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    replyAvatar = stringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so that property ends
                    // up null rather than taking its declared default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    replyContent = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    replyNickName = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isTeacher = integerAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    replyUserId = integerAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    replyTime = longAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    thumbsUpCommentNum = integerAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isLikeIt = booleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    commentId = integerAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    isMulti = integerAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isMaster = integerAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    preNickName = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    preUserId = integerAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    preIsMaster = integerAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    replyTeacherId = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    vips = vipsAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        reader.endObject()
        // All sixteen properties were present, so no defaults are needed
        if (mask == 0xffff0000.toInt()) {
            return PostSubCommentEntityObject(replyAvatar, replyContent, replyNickName, isTeacher, replyUserId, replyTime, thumbsUpCommentNum, isLikeIt, commentId, isMulti, isMaster, preNickName, preUserId, preIsMaster, replyTeacherId, vips)
        }
        // The synthetic constructor takes the sixteen properties, the int mask and a marker type.
        // It is looked up once and cached in constructorRef. Concurrent first calls may each look
        // it up, and the last write wins.
        val constructor = constructorRef ?: PostSubCommentEntityObject::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; bits still set in mask pick defaults, so
        // 0xffff8000 defaults only vips.
        return constructor.newInstance(replyAvatar, replyContent, replyNickName, isTeacher, replyUserId, replyTime, thumbsUpCommentNum, isLikeIt, commentId, isMulti, isMaster, preNickName, preUserId, preIsMaster, replyTeacherId, vips, mask, null)
    }

    /**
     * The order of these names fixes the indices returned by selectName; adding or reordering a
     * property means updating the when cases and mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("replyAvatar", "replyContent", "replyNickName", "isTeacher", "replyUserId", "replyTime", "thumbsUpCommentNum", "isLikeIt", "commentId", "isMulti", "isMaster", "preNickName", "preUserId", "preIsMaster", "replyTeacherId", "vips")

    /**
     * One adapter serves all five String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "replyAvatar")

    /**
     * The boxed Int type is requested so a JSON null decodes to null instead of failing; the
     * adapter is shared by all eight Int properties.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isTeacher")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "replyTime")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLikeIt")

    /**
     * Volatile so a constructor cached by one thread becomes visible to others without locking.
     */
    @Volatile
    private var constructorRef: Constructor<PostSubCommentEntityObject>? = null

    /**
     * The parameterized List<VipDataObject> type makes Moshi convert each element with its adapter
     * for VipDataObject.
     */
    private val vipsAdapter: JsonAdapter<List<VipDataObject>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VipDataObject::class.java), emptySet(), "vips")

    override fun toJson(writer: JsonWriter, value: PostSubCommentEntityObject?) {
        // Only a null root object is rejected; null properties are fine because each value adapter
        // handles nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the value adapters as JSON null; whether their names
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("replyAvatar")
        stringAdapter.toJson(writer, value.replyAvatar)
        writer.name("replyContent")
        stringAdapter.toJson(writer, value.replyContent)
        writer.name("replyNickName")
        stringAdapter.toJson(writer, value.replyNickName)
        writer.name("isTeacher")
        integerAdapter.toJson(writer, value.isTeacher)
        writer.name("replyUserId")
        integerAdapter.toJson(writer, value.replyUserId)
        writer.name("replyTime")
        longAdapter.toJson(writer, value.replyTime)
        writer.name("thumbsUpCommentNum")
        integerAdapter.toJson(writer, value.thumbsUpCommentNum)
        writer.name("isLikeIt")
        booleanAdapter.toJson(writer, value.isLikeIt)
        writer.name("commentId")
        integerAdapter.toJson(writer, value.commentId)
        writer.name("isMulti")
        integerAdapter.toJson(writer, value.isMulti)
        writer.name("isMaster")
        integerAdapter.toJson(writer, value.isMaster)
        writer.name("preNickName")
        stringAdapter.toJson(writer, value.preNickName)
        writer.name("preUserId")
        integerAdapter.toJson(writer, value.preUserId)
        writer.name("preIsMaster")
        integerAdapter.toJson(writer, value.preIsMaster)
        writer.name("replyTeacherId")
        stringAdapter.toJson(writer, value.replyTeacherId)
        writer.name("vips")
        vipsAdapter.toJson(writer, value.vips)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; the builder capacity is only a size hint.
     */
    override fun toString(): String = StringBuilder(48).append("GeneratedJsonAdapter(").append("PostSubCommentEntityObject").append(')').toString()
}
