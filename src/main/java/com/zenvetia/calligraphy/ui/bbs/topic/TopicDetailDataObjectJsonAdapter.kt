/*
 * Converts TopicDetailDataObject to and from JSON with Moshi, handling twenty named properties
 * through three shared delegate adapters for nullable Int, String and List<Int>. fromJson stores
 * each recognised property in a local and clears one bit of a mask per property seen. It then
 * calls the primary constructor directly when all twenty were present. Otherwise it falls back to
 * the synthetic defaults constructor, found by reflection and cached, and passes the mask so
 * absent properties take their declared defaults. toJson writes the properties back under the same
 * names and in the same order.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TopicDetailDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicDetailDataObject>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson; names not in the list give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topicId", "skuId", "topicName",
            "subscribeNum", "visitNum", "participateNum", "startTime", "topicStatus", "createTime",
            "endTime", "topicType", "topicPicUrl", "topicDetail", "topicRule", "upholder",
            "voteType", "topicPicRule", "isSubscribe", "studentTypeArray", "skuName")

    /**
     * Shared by all nine Int? properties, although the label names only topicId.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "topicId")

    /**
     * Shared by all ten String? properties, although the label names only topicName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "topicName")

    /**
     * Built from a parameterized type so that the element type Int is kept when reading and
     * writing studentTypeArray.
     */
    private val listIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "studentTypeArray")

    @Volatile
    private var constructorRef: Constructor<TopicDetailDataObject>? = null

    override fun fromJson(reader: JsonReader): TopicDetailDataObject? {
        var topicId: Int? = null
        var skuId: Int? = null
        var topicName: String? = null
        var subscribeNum: Int? = null
        var visitNum: Int? = null
        var participateNum: Int? = null
        var startTime: String? = null
        var topicStatus: Int? = null
        var createTime: String? = null
        var endTime: String? = null
        var topicType: Int? = null
        var topicPicUrl: String? = null
        var topicDetail: String? = null
        var topicRule: String? = null
        var upholder: String? = null
        var voteType: Int? = null
        var topicPicRule: String? = null
        var isSubscribe: Int? = null
        var studentTypeArray: List<Int>? = null
        var skuName: String? = null
        // All 32 bits start set, and bit i is cleared when the property at options index i is
        // read; after the loop, any set bit among the low twenty marks a property absent from the
        // JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {

            // If a name appears twice, the later value overwrites the earlier one, and its bit is
            // already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared whatever value was read, so a key present in the JSON
                    // always bypasses its default, even when the adapter yields null.
                    topicId = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    topicName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    subscribeNum = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    visitNum = intAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    participateNum = intAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    topicStatus = intAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    createTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    endTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    topicType = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    topicPicUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    topicDetail = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    topicRule = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    upholder = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    voteType = intAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    topicPicRule = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    isSubscribe = intAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    studentTypeArray = listIntAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    skuName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
            }
        }
        // Example: if only topicId (bit 0) and topicName (bit 2) arrive, mask ends as 0xfffffffa,
        // which fails the check below and leads to the defaults constructor.
        reader.endObject()
        // Every property was read, so the primary constructor can be used without defaults
        if (mask == 0xfff0_0000.toInt()) {
            return TopicDetailDataObject(
                topicId,
                skuId,
                topicName,
                subscribeNum,
                visitNum,
                participateNum,
                startTime,
                topicStatus,
                createTime,
                endTime,
                topicType,
                topicPicUrl,
                topicDetail,
                topicRule,
                upholder,
                voteType,
                topicPicRule,
                isSubscribe,
                studentTypeArray,
                skuName
            )
        } else {
            // The synthetic constructor takes the twenty property values, then an Int bit mask,
            // then a marker parameter; its parameter types here must match the class's constructor
            // exactly, or the lookup throws.
            val localConstructor: Constructor<TopicDetailDataObject> =
                this.constructorRef ?:
                TopicDetailDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, List::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask tell the constructor which of the passed values to replace with
            // declared defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                topicId,
                skuId,
                topicName,
                subscribeNum,
                visitNum,
                participateNum,
                startTime,
                topicStatus,
                createTime,
                endTime,
                topicType,
                topicPicUrl,
                topicDetail,
                topicRule,
                upholder,
                voteType,
                topicPicRule,
                isSubscribe,
                studentTypeArray,
                skuName,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including those holding null, through the same delegate used to read
     * it; only a null object as a whole is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: TopicDetailDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topicId")
        intAdapter.toJson(writer, value_.topicId)
        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)
        writer.name("topicName")
        stringAdapter.toJson(writer, value_.topicName)
        writer.name("subscribeNum")
        intAdapter.toJson(writer, value_.subscribeNum)
        writer.name("visitNum")
        intAdapter.toJson(writer, value_.visitNum)
        writer.name("participateNum")
        intAdapter.toJson(writer, value_.participateNum)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("topicStatus")
        intAdapter.toJson(writer, value_.topicStatus)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("topicType")
        intAdapter.toJson(writer, value_.topicType)
        writer.name("topicPicUrl")
        stringAdapter.toJson(writer, value_.topicPicUrl)
        writer.name("topicDetail")
        stringAdapter.toJson(writer, value_.topicDetail)
        writer.name("topicRule")
        stringAdapter.toJson(writer, value_.topicRule)
        writer.name("upholder")
        stringAdapter.toJson(writer, value_.upholder)
        writer.name("voteType")
        intAdapter.toJson(writer, value_.voteType)
        writer.name("topicPicRule")
        stringAdapter.toJson(writer, value_.topicPicRule)
        writer.name("isSubscribe")
        intAdapter.toJson(writer, value_.isSubscribe)
        writer.name("studentTypeArray")
        listIntAdapter.toJson(writer, value_.studentTypeArray)
        writer.name("skuName")
        stringAdapter.toJson(writer, value_.skuName)
        writer.endObject()
    }

    /**
     * The capacity 43 is exactly the length of the resulting text.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("TopicDetailDataObject")
            append(')')
        }
}
