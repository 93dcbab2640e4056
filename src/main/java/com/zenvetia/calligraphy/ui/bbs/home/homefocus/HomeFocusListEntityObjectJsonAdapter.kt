/*
 * Reads and writes HomeFocusListEntityObject as a JSON object with Moshi. fromJson matches each
 * key against options, stores the value in a local and clears that key's bit in mask. After the
 * object ends, it calls the primary constructor when all six keys appeared. Otherwise it calls the
 * Kotlin defaults constructor, whose mask argument makes every absent property take its declared
 * default. That constructor is found by reflection once and kept in constructorRef, and toJson
 * writes the six keys in the same order as options.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class HomeFocusListEntityObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeFocusListEntityObject>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering these
     * strings without the branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickName",
        "attentionStatus",
        "avatarUrl",
        "picUrls",
        "motto",
        "userId"
    )

    /**
     * One String adapter serves nickName, avatarUrl and motto.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nickName")

    /**
     * The boxed Integer type is requested so the adapter's type matches the nullable Int?
     * properties attentionStatus and userId.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attentionStatus")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "picUrls"
        )

    @Volatile
    private var constructorRef: Constructor<HomeFocusListEntityObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HomeFocusListEntityObject)"

    override fun fromJson(reader: JsonReader): HomeFocusListEntityObject {
        reader.beginObject()
        var nickName: String? = null
        var attentionStatus: Int? = null
        var avatarUrl: String? = null
        var picUrls: List<String>? = null
        var motto: String? = null
        var userId: Int? = null
        // Starts with all 32 bits set; each key read clears its own bit, so after the loop any low
        // bit still set marks an absent key.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    nickName = stringAdapter.fromJson(reader)
                    // A key that is present clears its bit even when its value is null, so the
                    // property takes what the adapter returned rather than its declared default.
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    attentionStatus = intAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    picUrls = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    motto = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    userId = intAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // server do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties present: use the primary constructor, else the defaults constructor
        return if (mask == 0xFFFFFFC0.toInt()) {
            HomeFocusListEntityObject(
                nickName = nickName,
                attentionStatus = attentionStatus,
                avatarUrl = avatarUrl,
                picUrls = picUrls,
                motto = motto,
                userId = userId
            )
        } else {
            // Example: if only nickName and userId appear, mask ends as 0xFFFFFFDE rather than
            // 0xFFFFFFC0, so this branch runs, and bits 1 to 4 make attentionStatus, avatarUrl,
            // picUrls and motto use their declared defaults.
            val localConstructor: Constructor<HomeFocusListEntityObject> =
                constructorRef ?: HomeFocusListEntityObject::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The arguments follow the parameter order looked up above; the final null fills the
            // marker parameter, which only sets this constructor's signature apart.
            localConstructor.newInstance(
                nickName,
                attentionStatus,
                avatarUrl,
                picUrls,
                motto,
                userId,
                mask,
                null
            )
        }
    }

    /**
     * Writes all six names in a fixed order whatever their values; a null object itself is
     * rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: HomeFocusListEntityObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("attentionStatus")
        intAdapter.toJson(writer, value.attentionStatus)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("picUrls")
        nullableListOfStringAdapter.toJson(writer, value.picUrls)
        writer.name("motto")
        stringAdapter.toJson(writer, value.motto)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
