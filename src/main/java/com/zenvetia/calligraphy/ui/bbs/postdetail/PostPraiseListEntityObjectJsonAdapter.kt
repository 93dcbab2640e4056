/*
 * Reads and writes PostPraiseListEntityObject as JSON with Moshi. fromJson matches the five known
 * keys by their position in options, reads each with a per-type adapter and clears one bit of
 * mask0 per key seen. When every key was present it calls the constructor directly; otherwise it
 * passes the mask to the defaults constructor, so absent fields take their declared defaults.
 * toJson writes the five keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import java.lang.reflect.Constructor

public class PostPraiseListEntityObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostPraiseListEntityObject>() {
    /**
     * The positions here are the branch numbers in fromJson, so this order must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumUserId", "thumNickName",
            "thumTime", "thumAvatar", "vipList")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "thumUserId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "thumNickName")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "thumTime")

    private val vipListAdapter: JsonAdapter<List<UserVip>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            UserVip::class.java), emptySet(), "vipList")

    /**
     * Caches the reflective constructor; concurrent first calls may each look it up, and the last
     * write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PostPraiseListEntityObject>? = null

    override fun fromJson(reader: JsonReader): PostPraiseListEntityObject {
        var thumUserId: Int? = null
        var thumNickName: String? = null
        var thumTime: Long? = null
        var thumAvatar: String? = null
        var vipList: List<UserVip>? = null
        // All 32 bits start set; key i clears bit i, so a set bit marks a field absent from the
        // JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still counts as present: the field stays null and its bit is
                    // cleared. A repeated key overwrites the earlier value.
                    thumUserId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    thumNickName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    thumTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    thumAvatar = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vipList = vipListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, reached only when all five keys were
        // read. Reading only thumUserId and thumTime leaves 0xfffffffa, which takes the else
        // branch.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostPraiseListEntityObject(
                thumUserId = thumUserId,
                thumNickName = thumNickName,
                thumTime = thumTime,
                thumAvatar = thumAvatar,
                vipList = vipList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                PostPraiseListEntityObject::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
                String::class.java, java.lang.Long::class.javaObjectType, String::class.java, List::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask's set bits tell the constructor which parameters use their defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                thumUserId,
                thumNickName,
                thumTime,
                thumAvatar,
                vipList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostPraiseListEntityObject?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options, with each field's value handed to its
        // adapter even when null.
        writer.beginObject()
        writer.name("thumUserId")
        intAdapter.toJson(writer, value_.thumUserId)
        writer.name("thumNickName")
        stringAdapter.toJson(writer, value_.thumNickName)
        writer.name("thumTime")
        longAdapter.toJson(writer, value_.thumTime)
        writer.name("thumAvatar")
        stringAdapter.toJson(writer, value_.thumAvatar)
        writer.name("vipList")
        vipListAdapter.toJson(writer, value_.vipList)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("PostPraiseListEntityObject").append(')')
        }
}
