/*
 * Reads and writes PostDetailAdEntityObject as a JSON object with sixteen named, nullable
 * properties using Moshi. The constructor builds a name table and one adapter each for strings,
 * boxed ints and boxed booleans. fromJson matches each name against the table by index, stores the
 * value and clears that property's bit in a mask. When every property was present, the regular
 * constructor is called directly. Otherwise the mask goes to Kotlin's synthetic default-argument
 * constructor, which is found by reflection once and cached, so absent properties take their
 * declared defaults. toJson writes the properties back in the table's order.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostDetailAdEntityObjectJsonAdapter : JsonAdapter<PostDetailAdEntityObject> {
    /**
     * The name order fixes the indices that selectName returns in fromJson, from "adPic" at 0 to
     * "groupMemberTeacherId" at 15. Each when branch and mask bit must stay aligned with it.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int?>
    private val booleanAdapter: JsonAdapter<Boolean?>
    @Volatile
    private var constructorRef: Constructor<PostDetailAdEntityObject>? = null

    /**
     * Adapters are looked up once here and shared by every read and write. The last argument of
     * each adapter call only names a property for lookup error messages.
     */
    public constructor ( moshi: Moshi ) {
        this.options = JsonReader.Options.of("adPic", "videoUrl", "id", "itemNo", "skuId", "groupId", "onLineNum",
                "bfSignUpNum", "originId", "linkUrl", "shareLink", "title",
                "signUp", "teacherWxId", "adQrCode","groupMemberTeacherId")
        this.stringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "adPic")
        // javaObjectType asks for the boxed Integer and Boolean adapters, so a JSON null can be
        // read into the nullable fields instead of being rejected as it would be for a primitive.
        this.intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "id")
        this.booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "signUp")

    }

    /**
     * The capacity of 46 equals the built length: "GeneratedJsonAdapter(" is 21 characters, the
     * class name 24 and ')' one.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PostDetailAdEntityObject").append(')')
    }

    /**
     * No property is required: a missing one only leaves its mask bit set. Wrong token types fail
     * in the reader or the nested adapters.
     */
    override fun fromJson(reader: JsonReader ): PostDetailAdEntityObject {
        var `adPic`: String? = null
        var `videoUrl`: String? = null
        var `id`: Int? = null
        var `itemNo`: String? = null
        var `skuId`: Int? = null
        var `groupId`: String? = null
        var `onLineNum`: Int? = null
        var `bfSignUpNum`: Int? = null
        var `originId`: String? = null
        var `linkUrl`: String? = null
        var `shareLink`: String? = null
        var `title`: String? = null
        var `signUp`: Boolean? = null
        var `teacherWxId`: String? = null
        var `adQrCode`: String? = null
        var `groupMemberTeacherId`: String? = null
        // mask0 starts with all 32 bits set. Bit i is cleared when the property at options index i
        // is read, so a low bit still set marks a property absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, and clearing its bit again changes
            // nothing.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so it counts as
                    // present and replaces any default.
                    `adPic` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    `videoUrl` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    `id` = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    `itemNo` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    `skuId` = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    `groupId` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    `onLineNum` = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    `bfSignUpNum` = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    `originId` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    `linkUrl` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    `shareLink` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    `title` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    `signUp` = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    `teacherWxId` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    `adQrCode` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    `groupMemberTeacherId` = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value are skipped, so unknown keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff0000 means all 16 low bits were cleared, so every property was present. With only
        // adPic and id present, mask0 = -1 and not 0x1 and not 0x4 = 0xfffffffa, which takes the
        // reflective path.
        if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostDetailAdEntityObject(
                    `adPic`,
                    `videoUrl`,
                    `id`,
                    `itemNo`,
                    `skuId`,
                    `groupId`,
                    `onLineNum`,
                    `bfSignUpNum`,
                    `originId`,
                    `linkUrl`,
                    `shareLink`,
                    `title`,
                    `signUp`,
                    `teacherWxId`,
                    `adQrCode`,
                    `groupMemberTeacherId`
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            PostDetailAdEntityObject::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                // The lookup matches the synthetic constructor's shape: the sixteen property
                // types, then a primitive int for the mask and a DefaultConstructorMarker. Caching
                // it spares later partial objects the reflective search.
                this.constructorRef = it
            }
            // mask0 is passed as the default bitmask, so each bit still set makes the constructor
            // use the declared default for that parameter. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                    `adPic`,
                    `videoUrl`,
                    `id`,
                    `itemNo`,
                    `skuId`,
                    `groupId`,
                    `onLineNum`,
                    `bfSignUpNum`,
                    `originId`,
                    `linkUrl`,
                    `shareLink`,
                    `title`,
                    `signUp`,
                    `teacherWxId`,
                    `adQrCode`,
                    `groupMemberTeacherId`,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter , value: PostDetailAdEntityObject? ) {
        // Null is rejected here; callers that must write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all sixteen properties under the same names and in the same order as options.
        // Whether null values appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("adPic")
        this.stringAdapter.toJson(writer, value.adPic)
        writer.name("videoUrl")
        this.stringAdapter.toJson(writer, value.videoUrl)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("itemNo")
        this.stringAdapter.toJson(writer, value.itemNo)
        writer.name("skuId")
        this.intAdapter.toJson(writer, value.skuId)
        writer.name("groupId")
        this.stringAdapter.toJson(writer, value.groupId)
        writer.name("onLineNum")
        this.intAdapter.toJson(writer, value.onLineNum)
        writer.name("bfSignUpNum")
        this.intAdapter.toJson(writer, value.bfSignUpNum)
        writer.name("originId")
        this.stringAdapter.toJson(writer, value.originId)
        writer.name("linkUrl")
        this.stringAdapter.toJson(writer, value.linkUrl)
        writer.name("shareLink")
        this.stringAdapter.toJson(writer, value.shareLink)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("signUp")
        this.booleanAdapter.toJson(writer, value.signUp)
        writer.name("teacherWxId")
        this.stringAdapter.toJson(writer, value.teacherWxId)
        writer.name("adQrCode")
        this.stringAdapter.toJson(writer, value.adQrCode)

        writer.name("groupMemberTeacherId")
        this.stringAdapter.toJson(writer, value.groupMemberTeacherId)
        writer.endObject()
    }
}
