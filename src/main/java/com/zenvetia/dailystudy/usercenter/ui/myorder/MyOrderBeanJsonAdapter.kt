/*
 * Converts between JSON objects and MyOrderBean by hand, without reflection. fromJson reads keys
 * in any order into local variables through the shared per-type adapters, then checks the required
 * ones while building the bean. toJson writes all 22 keys back in one fixed order with the same
 * adapters, so both directions depend on the key list and the adapter fields staying in step.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MyOrderBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MyOrderBean>() {
    /**
     * Key index here is the branch number in fromJson's when, so a key can only be added or moved
     * together with its branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classId", "liveId", "couponAmount", "createTime", "currentTime", "expireTime", "expireTimeDt", "itemName", "itemNo", "orderDetailNo", "orderId", "orderNumber", "orderStatus", "orderStatusName", "orderType", "orderTypeLabel", "paidAmount", "paidTime", "pictureUrl", "totalAmount", "courseId", "courseType")
    /**
     * The boxed (javaObjectType) adapters accept JSON null and return null; they serve the bean's
     * optional properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "classId")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "couponAmount")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "createTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "itemName")
    /**
     * The non-null adapters serve required properties; together with the checks in fromJson, a
     * null value for one of these keys ends in an exception instead of a bean.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "itemNo")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "orderId")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet<Annotation>(), "paidAmount")

    /**
     * Collects each key's value into a local, so a key that appears twice keeps its last value and
     * a missing key leaves null. Optional properties stay null, while a missing required one makes
     * missingProperty throw once the whole object has been read. For example {"orderId":5,"foo":1}
     * skips "foo" and then fails on itemNo, the first required argument checked.
     */
    override fun fromJson(reader: JsonReader): MyOrderBean {
        var classId: Int? = null
        var liveId: Int? = null
        var couponAmount: Double? = null
        var createTime: Long? = null
        var currentTime: Long? = null
        var expireTime: Long? = null
        var expireTimeDt: Long? = null
        var itemName: String? = null
        var itemNo: String? = null
        var orderDetailNo: String? = null
        var orderId: Int? = null
        var orderNumber: String? = null
        var orderStatus: String? = null
        var orderStatusName: String? = null
        var orderType: Int? = null
        var orderTypeLabel: String? = null
        var paidAmount: Double? = null
        var paidTime: Long? = null
        var pictureUrl: String? = null
        var totalAmount: Double? = null
        var courseId: String? = null
        var courseType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> classId = nullableIntAdapter.fromJson(reader)
                1 -> liveId = nullableIntAdapter.fromJson(reader)
                2 -> couponAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> createTime = nullableLongAdapter.fromJson(reader)
                4 -> currentTime = nullableLongAdapter.fromJson(reader)
                5 -> expireTime = nullableLongAdapter.fromJson(reader)
                6 -> expireTimeDt = nullableLongAdapter.fromJson(reader)
                7 -> itemName = nullableStringAdapter.fromJson(reader)
                // A required field that is present but null fails here, at the point of reading,
                // which differs from the missingProperty failure for an absent key.
                8 -> itemNo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemNo", "itemNo", reader)
                9 -> orderDetailNo = nullableStringAdapter.fromJson(reader)
                10 -> orderId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                11 -> orderNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderNumber", "orderNumber", reader)
                12 -> orderStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderStatus", "orderStatus", reader)
                13 -> orderStatusName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderStatusName", "orderStatusName", reader)
                14 -> orderType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                15 -> orderTypeLabel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderTypeLabel", "orderTypeLabel", reader)
                16 -> paidAmount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paidAmount", "paidAmount", reader)
                17 -> paidTime = nullableLongAdapter.fromJson(reader)
                18 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                19 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
                20 -> courseId = nullableStringAdapter.fromJson(reader)
                21 -> courseType = nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // Consumes the closing brace; the required checks run only after this, so the reader has
        // left the object when they fail.
        reader.endObject()
        return MyOrderBean(
                classId = classId,
                liveId = liveId,
                couponAmount = couponAmount,
                createTime = createTime,
                currentTime = currentTime,
                expireTime = expireTime,
                expireTimeDt = expireTimeDt,
                itemName = itemName,
                itemNo = itemNo ?: throw Util.missingProperty("itemNo", "itemNo", reader),
                orderDetailNo = orderDetailNo,
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader),
                orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "orderStatus", reader),
                orderStatusName = orderStatusName ?: throw Util.missingProperty("orderStatusName", "orderStatusName", reader),
                orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                orderTypeLabel = orderTypeLabel ?: throw Util.missingProperty("orderTypeLabel", "orderTypeLabel", reader),
                paidAmount = paidAmount ?: throw Util.missingProperty("paidAmount", "paidAmount", reader),
                paidTime = paidTime,
                pictureUrl = pictureUrl,
                totalAmount = totalAmount,
                courseId = courseId,
                courseType = courseType
        )
    }

    /**
     * Writes every property, required ones through the non-null adapters; an optional null goes
     * through nullValue, which the writer may drop together with its name unless it serializes
     * nulls.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MyOrderBean?) {
        // A null bean cannot be written as an object; callers needing that must use nullSafe() on
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classId")
        nullableIntAdapter.toJson(writer, value_.classId)
        writer.name("liveId")
        nullableIntAdapter.toJson(writer, value_.liveId)
        writer.name("couponAmount")
        nullableDoubleAdapter.toJson(writer, value_.couponAmount)
        writer.name("createTime")
        nullableLongAdapter.toJson(writer, value_.createTime)
        writer.name("currentTime")
        nullableLongAdapter.toJson(writer, value_.currentTime)
        writer.name("expireTime")
        nullableLongAdapter.toJson(writer, value_.expireTime)
        writer.name("expireTimeDt")
        nullableLongAdapter.toJson(writer, value_.expireTimeDt)
        writer.name("itemName")
        nullableStringAdapter.toJson(writer, value_.itemName)
        writer.name("itemNo")
        stringAdapter.toJson(writer, value_.itemNo)
        writer.name("orderDetailNo")
        nullableStringAdapter.toJson(writer, value_.orderDetailNo)
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("orderStatus")
        stringAdapter.toJson(writer, value_.orderStatus)
        writer.name("orderStatusName")
        stringAdapter.toJson(writer, value_.orderStatusName)
        writer.name("orderType")
        intAdapter.toJson(writer, value_.orderType)
        writer.name("orderTypeLabel")
        stringAdapter.toJson(writer, value_.orderTypeLabel)
        writer.name("paidAmount")
        doubleAdapter.toJson(writer, value_.paidAmount)
        writer.name("paidTime")
        nullableLongAdapter.toJson(writer, value_.paidTime)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("totalAmount")
        nullableDoubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("courseId")
        nullableStringAdapter.toJson(writer, value_.courseId)
        writer.name("courseType")
        nullableIntAdapter.toJson(writer, value_.courseType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length: "GeneratedJsonAdapter(" is 21 characters, "MyOrderBean"
        // 11 and ")" 1.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("MyOrderBean").append(')')
        return sb.toString()
    }

}
