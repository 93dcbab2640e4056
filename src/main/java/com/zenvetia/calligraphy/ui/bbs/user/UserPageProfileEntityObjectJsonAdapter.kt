/*
 * Converts UserPageProfileEntityObject to and from JSON with Moshi. fromJson matches each key
 * against the options table and reads its value through the string, int or UserVip-list adapter.
 * It also clears one bit of a mask for every key it sees. When all eight keys appeared, it calls
 * the primary constructor directly. Otherwise it calls a cached reflective constructor that takes
 * the mask, so missing fields get the class's declared defaults. toJson always writes all eight
 * keys in the same fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class UserPageProfileEntityObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPageProfileEntityObject>() {
    /**
     * The order of these names matters: selectName returns the index that picks a branch in
     * fromJson, from 0 for avatarUrl to 7 for vipList. Unknown keys return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatarUrl", "fansNum",
        "attentionNum", "nickName", "thumbsUpNum", "attentionStatus", "userId", "vipList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatarUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "fansNum")

    private val vipListAdapter: JsonAdapter<List<UserVip>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserVip::class.java),
        emptySet(), "vipList")

    /**
     * Looked up on the first object that has missing keys, then reused. Volatile makes the cached
     * reference visible across threads; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserPageProfileEntityObject>? = null

    /**
     * The capacity 49 is the exact result length: 21 characters for the prefix, 27 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("UserPageProfileEntityObject").append(')') }

    public override fun fromJson(reader: JsonReader): UserPageProfileEntityObject {
        var avatarUrl: String? = null
        // These zeros are placeholders. They only reach the mask constructor, which replaces any
        // argument whose mask bit is still set with the declared default.
        var fansNum: Int? = 0
        var attentionNum: Int? = 0
        var nickName: String? = null
        var thumbsUpNum: Int? = 0
        var attentionStatus: Int? = 0
        var userId: Int? = 0
        var vipList: List<UserVip>? = null
        // All bits start set. Each key that is read clears its own bit, from bit 0 (value 1) for
        // avatarUrl to bit 7 (value 128) for vipList. A repeated key clears the same bit again,
        // and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    if (avatarUrl == null) {
                        // avatarUrl, nickName and every int field reject an explicit JSON null by
                        // throwing a JsonDataException that names the field and the reader path.
                        throw Util.unexpectedNull("avatarUrl", "avatarUrl", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    fansNum = intAdapter.fromJson(reader)
                    if (fansNum == null) {
                        throw Util.unexpectedNull("fansNum", "fansNum", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    attentionNum = intAdapter.fromJson(reader)
                    if (attentionNum == null) {
                        throw Util.unexpectedNull("attentionNum", "attentionNum", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nickName", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    thumbsUpNum = intAdapter.fromJson(reader)
                    if (thumbsUpNum == null) {
                        throw Util.unexpectedNull("thumbsUpNum", "thumbsUpNum", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    attentionStatus = intAdapter.fromJson(reader)
                    if (attentionStatus == null) {
                        throw Util.unexpectedNull("attentionStatus", "attentionStatus", reader)
                    }
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    // vipList is nullable, so a JSON null is kept without a check but still counts
                    // as present.
                    vipList = vipListAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 means exactly the low eight bits are cleared, so every key was present: -1 with
        // bits 0 to 7 removed is -256. If vipList is absent, bit 7 stays set, the mask is -128,
        // and the else branch runs.
        if (mask0 == -256) {
            // Every non-null field here was read and checked against null, so these casts and !!
            // succeed.
            return UserPageProfileEntityObject(
                avatarUrl = avatarUrl as String,
                fansNum = fansNum!!,
                attentionNum = attentionNum!!,
                nickName = nickName as String,
                thumbsUpNum = thumbsUpNum!!,
                attentionStatus = attentionStatus!!,
                userId = userId!!,
                vipList = vipList
            )
        } else {
            // The parameter types match Kotlin's synthetic default-arguments constructor: the
            // eight fields, then the int mask, then the marker parameter.
            val localConstructor = this.constructorRef ?:
                UserPageProfileEntityObject::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with their defaults; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                avatarUrl,
                fansNum,
                attentionNum,
                nickName,
                thumbsUpNum,
                attentionStatus,
                userId,
                vipList,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UserPageProfileEntityObject?) {
        // Writing a null value requires the nullSafe() wrapper, which handles the null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("fansNum")
        intAdapter.toJson(writer, value_.fansNum)
        writer.name("attentionNum")
        intAdapter.toJson(writer, value_.attentionNum)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("thumbsUpNum")
        intAdapter.toJson(writer, value_.thumbsUpNum)
        writer.name("attentionStatus")
        intAdapter.toJson(writer, value_.attentionStatus)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("vipList")
        vipListAdapter.toJson(writer, value_.vipList)
        writer.endObject()
    }
}
