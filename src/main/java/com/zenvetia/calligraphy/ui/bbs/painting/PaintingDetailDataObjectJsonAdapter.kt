/*
 * Converts JSON objects to PaintingDetailDataObject instances and back with Moshi, for 22 keys
 * that all hold nullable Int or String values. fromJson matches each key against a fixed name list
 * and reads its value with one of two shared delegate adapters. It also records in a bit mask
 * which keys were seen. When every key appeared, the primary constructor is called directly;
 * otherwise the mask goes to the Kotlin defaults constructor, found by reflection once and cached,
 * so absent keys get the class's declared defaults.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to fetch the two delegate adapters; it is not stored.
 */
class PaintingDetailDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaintingDetailDataObject>() {

    /**
     * The order of these names fixes the indexes selectName returns, and each index is tied to one
     * branch and one mask bit in fromJson, so adding or reordering a name means renumbering those
     * branches, their bits and the all-present mask constant together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "opusId",
            "opusName",
            "opusAuthor",
            "opusTime",
            "opusSize",
            "opusCategory",
            "opusContent",
            "opusQuality",
            "headImageUrl",
            "lineDrawingUrl",
            "previewImageUrl",
            "opusSynopsis",
            "opusDetails",
            "taskId",
            "nextOpusId",
            "upperOpusId",
            "smallImageUrl",
            "visitNum",
            "commentNum",
            "thumbsupNum",
            "isLike",
            "copyImageUrlSize"
        )

    /**
     * Shared by the nine Int keys; asking for the boxed Integer class keeps the values nullable.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "opusId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "opusName")

    /**
     * Holds the reflective defaults constructor once the first incomplete object needs it; if two
     * threads race, each looks it up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaintingDetailDataObject>? = null

    override fun fromJson(reader: JsonReader): PaintingDetailDataObject {
        reader.beginObject()

        // A local stays null when its key never appears, so only the mask, not the value, tells a
        // missing key from an explicit JSON null.
        var opusId: Int? = null
        var opusName: String? = null
        var opusAuthor: String? = null
        var opusTime: String? = null
        var opusSize: String? = null
        var opusCategory: String? = null
        var opusContent: String? = null
        var opusQuality: String? = null
        var headImageUrl: String? = null
        var lineDrawingUrl: String? = null
        var previewImageUrl: String? = null
        var opusSynopsis: String? = null
        var opusDetails: String? = null
        var taskId: Int? = null
        var nextOpusId: Int? = null
        var upperOpusId: Int? = null
        var smallImageUrl: String? = null
        var visitNum: Int? = null
        var commentNum: Int? = null
        var thumbsupNum: Int? = null
        var isLike: Int? = null
        var copyImageUrlSize: Int? = null

        // All 32 bits start set, and reading key i clears bit i whatever the value, so a repeated
        // key overwrites its local and clears the same bit again; a bit still set later means "use
        // the declared default" for that parameter.
        var mask = -1

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key, whose name
            // and value are both skipped so the reader stays on the next key.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> { opusId = intAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { opusName = stringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { opusAuthor = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { opusTime = stringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { opusSize = stringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { opusCategory = stringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { opusContent = stringAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { opusQuality = stringAdapter.fromJson(reader); mask = mask and 128.inv() }
                8 -> { headImageUrl = stringAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { lineDrawingUrl = stringAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { previewImageUrl = stringAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { opusSynopsis = stringAdapter.fromJson(reader); mask = mask and 2048.inv() }
                12 -> { opusDetails = stringAdapter.fromJson(reader); mask = mask and 4096.inv() }
                13 -> { taskId = intAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { nextOpusId = intAdapter.fromJson(reader); mask = mask and 16384.inv() }
                15 -> { upperOpusId = intAdapter.fromJson(reader); mask = mask and 32768.inv() }
                16 -> { smallImageUrl = stringAdapter.fromJson(reader); mask = mask and 65536.inv() }
                17 -> { visitNum = intAdapter.fromJson(reader); mask = mask and 131072.inv() }
                18 -> { commentNum = intAdapter.fromJson(reader); mask = mask and 262144.inv() }
                19 -> { thumbsupNum = intAdapter.fromJson(reader); mask = mask and 524288.inv() }
                20 -> { isLike = intAdapter.fromJson(reader); mask = mask and 1048576.inv() }
                // Bit 21 (2097152) is the last one used; bits 22 to 31 are never cleared.
                21 -> { copyImageUrlSize = intAdapter.fromJson(reader); mask = mask and 2097152.inv() }
            }
        }
        reader.endObject()

        // -4194304 is -1 with just the low 22 bits cleared, meaning every key was read; JSON with
        // only opusId and opusName leaves mask at -4 and takes the reflective path below.
        if (mask == -4194304) {
            // 所有字段都有，直接构造
            return PaintingDetailDataObject(
                opusId,
                opusName,
                opusAuthor,
                opusTime,
                opusSize,
                opusCategory,
                opusContent,
                opusQuality,
                headImageUrl,
                lineDrawingUrl,
                previewImageUrl,
                opusSynopsis,
                opusDetails,
                taskId,
                nextOpusId,
                upperOpusId,
                smallImageUrl,
                visitNum,
                commentNum,
                thumbsupNum,
                isLike,
                copyImageUrlSize
            )
        }

        // 有字段缺失，走反射+defaults构造
        val constructor = constructorRef ?: PaintingDetailDataObject::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The synthetic constructor takes the 22 values, the mask as a primitive int and a null
        // marker; parameters whose bit is still set get the class's defaults, so with mask -4 only
        // opusId and opusName come from the JSON.
        return constructor.newInstance(
            opusId,
            opusName,
            opusAuthor,
            opusTime,
            opusSize,
            opusCategory,
            opusContent,
            opusQuality,
            headImageUrl,
            lineDrawingUrl,
            previewImageUrl,
            opusSynopsis,
            opusDetails,
            taskId,
            nextOpusId,
            upperOpusId,
            smallImageUrl,
            visitNum,
            commentNum,
            thumbsupNum,
            isLike,
            copyImageUrlSize,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all 22 keys in options order, so an object read from incomplete JSON comes back out
     * with every key, filled with its defaults.
     */
    override fun toJson(writer: JsonWriter, value: PaintingDetailDataObject?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("opusId")
        intAdapter.toJson(writer, value.opusId)
        writer.name("opusName")
        stringAdapter.toJson(writer, value.opusName)
        writer.name("opusAuthor")
        stringAdapter.toJson(writer, value.opusAuthor)
        writer.name("opusTime")
        stringAdapter.toJson(writer, value.opusTime)
        writer.name("opusSize")
        stringAdapter.toJson(writer, value.opusSize)
        writer.name("opusCategory")
        stringAdapter.toJson(writer, value.opusCategory)
        writer.name("opusContent")
        stringAdapter.toJson(writer, value.opusContent)
        writer.name("opusQuality")
        stringAdapter.toJson(writer, value.opusQuality)
        writer.name("headImageUrl")
        stringAdapter.toJson(writer, value.headImageUrl)
        writer.name("lineDrawingUrl")
        stringAdapter.toJson(writer, value.lineDrawingUrl)
        writer.name("previewImageUrl")
        stringAdapter.toJson(writer, value.previewImageUrl)
        writer.name("opusSynopsis")
        stringAdapter.toJson(writer, value.opusSynopsis)
        writer.name("opusDetails")
        stringAdapter.toJson(writer, value.opusDetails)
        writer.name("taskId")
        intAdapter.toJson(writer, value.taskId)
        writer.name("nextOpusId")
        intAdapter.toJson(writer, value.nextOpusId)
        writer.name("upperOpusId")
        intAdapter.toJson(writer, value.upperOpusId)
        writer.name("smallImageUrl")
        stringAdapter.toJson(writer, value.smallImageUrl)
        writer.name("visitNum")
        intAdapter.toJson(writer, value.visitNum)
        writer.name("commentNum")
        intAdapter.toJson(writer, value.commentNum)
        writer.name("thumbsupNum")
        intAdapter.toJson(writer, value.thumbsupNum)
        writer.name("isLike")
        intAdapter.toJson(writer, value.isLike)
        writer.name("copyImageUrlSize")
        intAdapter.toJson(writer, value.copyImageUrlSize)
        writer.endObject()
    }

    /**
     * 46 only presizes the builder; the text is fixed.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("PaintingDetailDataObject").append(')')
        }
}
