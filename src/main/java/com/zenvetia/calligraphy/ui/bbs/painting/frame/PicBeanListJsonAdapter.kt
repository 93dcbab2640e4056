/*
 * Converts PicBeanList to and from a JSON object with seven fixed property names. Reading walks
 * the object once. Each known name is sent to a shared String or Int adapter and marked in a bit
 * mask, and unknown names are skipped. If every name appeared, the primary constructor runs
 * directly. Otherwise a reflective constructor that takes the mask fills defaults and is cached
 * after its first lookup.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PicBeanListJsonAdapter(moshi: Moshi) : JsonAdapter<PicBeanList>() {

    /**
     * The position of a name here is what selectName returns, and it also picks the mask bit:
     * index n clears bit 1 shl n, so leftTopCoordinate at 6 clears 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnailImageUrl",
            "originImageUrl",
            "frameAssembleType",
            "useVipStatus",
            "sceneId",
            "frameId",
            "leftTopCoordinate")

    /**
     * One String adapter serves thumbnailImageUrl, originImageUrl and leftTopCoordinate; the last
     * argument is the property name Moshi reports in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "thumbnailImageUrl")

    /**
     * The four Int properties share this adapter, built for the boxed Integer type so values land
     * in nullable Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "frameAssembleType")

    // Cached synthetic constructor that fills in default values for properties missing from the JSON
    @Volatile
    private var constructorRef: Constructor<PicBeanList>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PicBeanList)"
    }

    override fun fromJson(reader: JsonReader): PicBeanList {
        reader.beginObject()
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        var thumbnailImageUrl: String? = null
        var originImageUrl: String? = null
        var frameAssembleType: Int? = null
        var useVipStatus: Int? = null
        var sceneId: Int? = null
        var frameId: Int? = null
        var leftTopCoordinate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1, so the name is none of the seven; both the name and its
                    // value are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    thumbnailImageUrl = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returned, so a key whose JSON value
                    // is null still counts as present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    originImageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    frameAssembleType = intAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    useVipStatus = intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    sceneId = intAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    frameId = intAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    leftTopCoordinate = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, meaning all seven names were read. If
        // frameId was absent, bit 0x20 stays set, mask is -96, and the reflective path below runs.
        if (mask == -128) {
            return PicBeanList(
                    thumbnailImageUrl = thumbnailImageUrl,
                    originImageUrl = originImageUrl,
                    frameAssembleType = frameAssembleType,
                    useVipStatus = useVipStatus,
                    sceneId = sceneId,
                    frameId = frameId,
                    leftTopCoordinate = leftTopCoordinate)
        }
        // The synthetic constructor takes the seven values, an Int mask and a marker. It is looked
        // up only while constructorRef is null and then stored; the field is volatile, so the
        // stored reference is visible to other threads.
        val localConstructor: Constructor<PicBeanList> = this.constructorRef
                ?: PicBeanList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in mask tell the constructor which parameters take their declared
        // defaults; null is passed for the marker.
        return localConstructor.newInstance(thumbnailImageUrl, originImageUrl, frameAssembleType, useVipStatus,
                sceneId, frameId, leftTopCoordinate, mask, null)
    }

    /**
     * All seven names are written, always in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: PicBeanList?) {
        // A null PicBeanList is refused with NullPointerException rather than written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnailImageUrl")
        stringAdapter.toJson(writer, value.thumbnailImageUrl)

        writer.name("originImageUrl")
        stringAdapter.toJson(writer, value.originImageUrl)

        writer.name("frameAssembleType")
        intAdapter.toJson(writer, value.frameAssembleType)

        writer.name("useVipStatus")
        intAdapter.toJson(writer, value.useVipStatus)

        writer.name("sceneId")
        intAdapter.toJson(writer, value.sceneId)

        writer.name("frameId")
        intAdapter.toJson(writer, value.frameId)

        writer.name("leftTopCoordinate")
        stringAdapter.toJson(writer, value.leftTopCoordinate)
        writer.endObject()
    }
}
