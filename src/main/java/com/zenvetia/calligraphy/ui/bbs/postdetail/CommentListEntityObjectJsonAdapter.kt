/*
 * Converts CommentListEntityObject to and from JSON with Moshi, handing each field to a typed
 * adapter obtained once from the Moshi instance. fromJson reads the 14 known keys into locals,
 * matching each key by its index in options, and records which keys appeared by clearing one bit
 * per field in mask0. If all 14 keys appeared, it calls the constructor directly. Otherwise it
 * calls the Kotlin synthetic defaults constructor by reflection and passes the mask, so that
 * absent fields take their declared defaults. toJson writes all 14 keys in the same fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import java.lang.reflect.Constructor

class CommentListEntityObjectJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListEntityObject>() {
    /**
     * The position of each name here is the index that selectName returns, the branch taken in
     * fromJson and the bit cleared in mask0. Reordering this list means changing all three
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("replyAvatar",
            "replyContent", "commentId", "isTeacher", "replyNickName", "replyTime", "replyUserId",
            "replyTeacherId", "isLikeIt", "thumbsUpCommentNum", "vipList", "childCommentNum",
            "isMaster", "childCommentList")

    /**
     * There is one adapter per value type, shared by every field of that type. For example,
     * intAdapter reads commentId, isTeacher, replyUserId, thumbsUpCommentNum, childCommentNum and
     * isMaster.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "replyAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "commentId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "replyTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLikeIt")

    private val nullableUserVipListAdapter: JsonAdapter<List<UserVip>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserVip::class.java),
            emptySet(), "vipList")

    private val nullableCommentListEntityObjectListAdapter: JsonAdapter<List<PostSubCommentEntityObject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PostSubCommentEntityObject::class.java),
            emptySet(), "childCommentList")

    @Volatile
    private var constructorRef: Constructor<CommentListEntityObject>? = null

    /**
     * Names the adapter in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "CommentListEntityObject" + ")"

    override fun fromJson(reader: JsonReader): CommentListEntityObject {
        var replyAvatar: String? = null
        var replyContent: String? = null
        var commentId: Int? = null
        var isTeacher: Int? = null
        var replyNickName: String? = null
        var replyTime: Long? = null
        var replyUserId: Int? = null
        var replyTeacherId: String? = null
        var isLikeIt: Boolean? = null
        var thumbsUpCommentNum: Int? = null
        var vipList: List<UserVip>? = null
        var childCommentNum: Int? = null
        var isMaster: Int? = null
        var childCommentList: List<PostSubCommentEntityObject>? = null
        // Starts with every bit set. Bit i is cleared when the key at options index i is read, so
        // a bit that is still set marks a field absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    replyAvatar = stringAdapter.fromJson(reader)
                    // A present key clears its bit whatever the adapter returns, so a null read
                    // here is passed on rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    replyContent = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    commentId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isTeacher = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    replyNickName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    replyTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    replyUserId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    replyTeacherId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isLikeIt = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    thumbsUpCommentNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    vipList = nullableUserVipListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    childCommentNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isMaster = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    childCommentList = nullableCommentListEntityObjectListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // With bits 0 through 13 cleared and bits 14 to 31 still set, mask0 equals 0xffffc000
        // exactly when all 14 keys were present. For example, JSON holding only replyContent and
        // commentId leaves mask0 at 0xfffffff9, so the reflective branch is taken.
        if (mask0 == 0xffffc000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CommentListEntityObject(
                    replyAvatar = replyAvatar,
                    replyContent = replyContent,
                    commentId = commentId,
                    isTeacher = isTeacher,
                    replyNickName = replyNickName,
                    replyTime = replyTime,
                    replyUserId = replyUserId,
                    replyTeacherId = replyTeacherId,
                    isLikeIt = isLikeIt,
                    thumbsUpCommentNum = thumbsUpCommentNum,
                    vipList = vipList,
                    childCommentNum = childCommentNum,
                    isMaster = isMaster,
                    childCommentList = childCommentList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentListEntityObject> =
                    this.constructorRef
                            ?: CommentListEntityObject::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                            List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments must match the parameter types looked up above: the 14 fields in
            // declaration order, then the mask, then null for the marker parameter. The set bits
            // of the mask tell the synthetic constructor which parameters to replace with their
            // defaults.
            return localConstructor.newInstance(
                    replyAvatar,
                    replyContent,
                    commentId,
                    isTeacher,
                    replyNickName,
                    replyTime,
                    replyUserId,
                    replyTeacherId,
                    isLikeIt,
                    thumbsUpCommentNum,
                    vipList,
                    childCommentNum,
                    isMaster,
                    childCommentList,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentListEntityObject?) {
        // A null value is rejected here. Callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written in the same order as options, including fields whose value is
        // null. How a null value appears in the output is left to the writer's settings.
        writer.beginObject()
        writer.name("replyAvatar")
        stringAdapter.toJson(writer, value.replyAvatar)

        writer.name("replyContent")
        stringAdapter.toJson(writer, value.replyContent)

        writer.name("commentId")
        intAdapter.toJson(writer, value.commentId)

        writer.name("isTeacher")
        intAdapter.toJson(writer, value.isTeacher)

        writer.name("replyNickName")
        stringAdapter.toJson(writer, value.replyNickName)

        writer.name("replyTime")
        longAdapter.toJson(writer, value.replyTime)

        writer.name("replyUserId")
        intAdapter.toJson(writer, value.replyUserId)

        writer.name("replyTeacherId")
        stringAdapter.toJson(writer, value.replyTeacherId)

        writer.name("isLikeIt")
        nullableBooleanAdapter.toJson(writer, value.isLikeIt)

        writer.name("thumbsUpCommentNum")
        intAdapter.toJson(writer, value.thumbsUpCommentNum)

        writer.name("vipList")
        nullableUserVipListAdapter.toJson(writer, value.vipList)

        writer.name("childCommentNum")
        intAdapter.toJson(writer, value.childCommentNum)

        writer.name("isMaster")
        intAdapter.toJson(writer, value.isMaster)

        writer.name("childCommentList")
        nullableCommentListEntityObjectListAdapter.toJson(writer, value.childCommentList)

        writer.endObject()
    }
}
