/*
 * Converts JSON objects to and from MyOrderDetailEntity with Moshi. fromJson walks the object once
 * and matches each key against a fixed name table. It reads each value through one of four type
 * adapters and, for eleven of the fields, clears a bit in a mask when the key is seen. When all
 * eleven keys are present it calls the primary constructor directly; otherwise it calls a
 * constructor found by reflection that also takes the mask, and caches that constructor for later
 * calls. toJson writes all 21 keys back in the same fixed order.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MyOrderDetailEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyOrderDetailEntity>() {
    /**
     * Each name's position is the branch number in fromJson's when. Adding, removing or reordering
     * names means shifting those branches too, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemNo", "itemName",
            "livePicUrl", "orderNo", "couponAmount", "agreementName", "expireTime", "currentTime",
            "orderStatus", "orderType", "paidAmount", "paidTime", "region", "totalAmount", "canLaunch",
            "showComplainButton", "subOrderNo", "teacherWechat", "wxChatId", "rosterTeacherWechat",
            "rosterTeacherWxId")

    /**
     * Serves the seven fields that may not be null (itemNo, orderNo, expireTime, currentTime,
     * orderStatus, orderType, paidTime); fromJson checks every result from it and throws on null.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "itemNo")

    /**
     * Shared by every optional string field, so a JSON null or a missing key both leave the field
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "itemName")

    /**
     * The boxed Double type lets a JSON null stay null; it is used for couponAmount, paidAmount
     * and totalAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "couponAmount")

    /**
     * The boxed Int type keeps JSON null as null for canLaunch and showComplainButton.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "canLaunch")

    @Volatile
    private var constructorRef: Constructor<MyOrderDetailEntity>? = null

    override fun fromJson(reader: JsonReader): MyOrderDetailEntity {
        var itemNo: String? = null
        var itemName: String? = null
        var livePicUrl: String? = null
        var orderNo: String? = null
        var couponAmount: Double? = null
        var agreementName: String? = null
        var expireTime: String? = null
        var currentTime: String? = null
        var orderStatus: String? = null
        var orderType: String? = null
        var paidAmount: Double? = null
        var paidTime: String? = null
        var region: String? = null
        var totalAmount: Double? = null
        var canLaunch: Int? = null
        var showComplainButton: Int? = null
        var subOrderNo: String? = null
        var teacherWechat: String? = null
        var wxChatId: String? = null
        var rosterTeacherWechat: String? = null
        var rosterTeacherWxId: String? = null

        // All 32 bits start set, and a cleared bit marks a field that was read. Bits 0-3, 5-9, 11
        // and 12 belong to itemNo, itemName, livePicUrl, orderNo, agreementName, expireTime,
        // currentTime, orderStatus, orderType, paidTime and region. Bits 4 and 10 are never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not listed. A key
            // that occurs twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields from the server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemNo = nonNullStringAdapter.fromJson(reader)
                    // A key that is present with a null value fails at once, and the error names
                    // the JSON path. A key that is absent only leaves its mask bit set.
                    if (itemNo == null) {
                        throw Util.unexpectedNull("itemNo", "itemNo", reader)
                    }
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    itemName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    livePicUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    orderNo = nonNullStringAdapter.fromJson(reader)
                    if (orderNo == null) {
                        throw Util.unexpectedNull("orderNo", "orderNo", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // couponAmount clears no bit, so whether it is present never changes which
                    // constructor path runs; when absent it stays null and is passed as null.
                    couponAmount = nullableDoubleAdapter.fromJson(reader)
                }
                5 -> {
                    agreementName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    expireTime = nonNullStringAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    currentTime = nonNullStringAdapter.fromJson(reader)
                    if (currentTime == null) {
                        throw Util.unexpectedNull("currentTime", "currentTime", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    orderStatus = nonNullStringAdapter.fromJson(reader)
                    if (orderStatus == null) {
                        throw Util.unexpectedNull("orderStatus", "orderStatus", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    orderType = nonNullStringAdapter.fromJson(reader)
                    if (orderType == null) {
                        throw Util.unexpectedNull("orderType", "orderType", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    paidAmount = nullableDoubleAdapter.fromJson(reader)
                }
                11 -> {
                    paidTime = nonNullStringAdapter.fromJson(reader)
                    if (paidTime == null) {
                        throw Util.unexpectedNull("paidTime", "paidTime", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    totalAmount = nullableDoubleAdapter.fromJson(reader)
                }
                14 -> {
                    canLaunch = nullableIntAdapter.fromJson(reader)
                }
                15 -> {
                    showComplainButton = nullableIntAdapter.fromJson(reader)
                }
                // Keys 16 to 20 get neither a null check nor a mask bit, so they never affect the
                // constructor choice.
                16 -> subOrderNo = nullableStringAdapter.fromJson(reader)
                17 -> teacherWechat = nullableStringAdapter.fromJson(reader)
                18 -> wxChatId = nullableStringAdapter.fromJson(reader)
                19 -> rosterTeacherWechat = nullableStringAdapter.fromJson(reader)
                20 -> rosterTeacherWxId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffe410 is -1 with exactly bits 0-3, 5-9, 11 and 12 cleared, so this test holds only
        // when all eleven tracked keys were present. For example, with region absent, bit 12 stays
        // set, mask0 is 0xfffff410 and the else branch runs.
        if (mask0 == 0xffffe410.toInt()) {
            // The non-null casts hold here because a cleared bit for each of those fields means
            // its value was read and checked for null.
            return MyOrderDetailEntity(
                    itemNo = itemNo as String,
                    itemName = itemName,
                    livePicUrl = livePicUrl,
                    orderNo = orderNo as String,
                    couponAmount = couponAmount,
                    agreementName = agreementName,
                    expireTime = expireTime as String,
                    currentTime = currentTime as String,
                    orderStatus = orderStatus as String,
                    orderType = orderType as String,
                    paidAmount = paidAmount,
                    paidTime = paidTime as String,
                    region = region,
                    totalAmount = totalAmount,
                    canLaunch = canLaunch,
                    showComplainButton = showComplainButton,
                    subOrderNo = subOrderNo,
                    teacherWechat = teacherWechat,
                    wxChatId = wxChatId,
                    rosterTeacherWechat = rosterTeacherWechat,
                    rosterTeacherWxId = rosterTeacherWxId
            )
        } else {
            // The parameter list is the 21 field types in declaration order, then an Int mask and
            // a Util.DEFAULT_CONSTRUCTOR_MARKER marker; it must match the entity's constructor exactly or the lookup throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    MyOrderDetailEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The cache is written only after getDeclaredConstructor succeeds, so a
                        // failed lookup is retried on the next call.
                        this.constructorRef = it
                    }
            // The constructor receives the raw values plus mask0, whose set bits mark the
            // arguments that were not read, and null in the marker slot. An exception thrown
            // inside the constructor comes out of newInstance wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                    itemNo,
                    itemName,
                    livePicUrl,
                    orderNo,
                    couponAmount,
                    agreementName,
                    expireTime,
                    currentTime,
                    orderStatus,
                    orderType,
                    paidAmount,
                    paidTime,
                    region,
                    totalAmount,
                    canLaunch,
                    showComplainButton,
                    subOrderNo,
                    teacherWechat,
                    wxChatId,
                    rosterTeacherWechat,
                    rosterTeacherWxId,
                    mask0,
                    null
            )
        }
    }

    /**
     * Serializes every property under the same key names that fromJson reads, so output from this
     * method parses back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: MyOrderDetailEntity?) {
        if (value == null) {
            // A null entity is rejected rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is named even when its value is null; whether the null then shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("itemNo")
        nonNullStringAdapter.toJson(writer, value.itemNo)
        writer.name("itemName")
        nullableStringAdapter.toJson(writer, value.itemName)
        writer.name("livePicUrl")
        nullableStringAdapter.toJson(writer, value.livePicUrl)
        writer.name("orderNo")
        nonNullStringAdapter.toJson(writer, value.orderNo)
        writer.name("couponAmount")
        nullableDoubleAdapter.toJson(writer, value.couponAmount)
        writer.name("agreementName")
        nullableStringAdapter.toJson(writer, value.agreementName)
        writer.name("expireTime")
        nonNullStringAdapter.toJson(writer, value.expireTime)
        writer.name("currentTime")
        nonNullStringAdapter.toJson(writer, value.currentTime)
        writer.name("orderStatus")
        nonNullStringAdapter.toJson(writer, value.orderStatus)
        writer.name("orderType")
        nonNullStringAdapter.toJson(writer, value.orderType)
        writer.name("paidAmount")
        nullableDoubleAdapter.toJson(writer, value.paidAmount)
        writer.name("paidTime")
        nonNullStringAdapter.toJson(writer, value.paidTime)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("totalAmount")
        nullableDoubleAdapter.toJson(writer, value.totalAmount)
        writer.name("canLaunch")
        nullableIntAdapter.toJson(writer, value.canLaunch)
        writer.name("showComplainButton")
        nullableIntAdapter.toJson(writer, value.showComplainButton)
        writer.name("subOrderNo")
        nullableStringAdapter.toJson(writer, value.subOrderNo)
        writer.name("teacherWechat")
        nullableStringAdapter.toJson(writer, value.teacherWechat)
        writer.name("wxChatId")
        nullableStringAdapter.toJson(writer, value.wxChatId)
        writer.name("rosterTeacherWechat")
        nullableStringAdapter.toJson(writer, value.rosterTeacherWechat)
        writer.name("rosterTeacherWxId")
        nullableStringAdapter.toJson(writer, value.rosterTeacherWxId)
        writer.endObject()
    }

    /**
     * Only a label for logs and debugging; it plays no part in parsing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyOrderDetailEntity" + ")"
    }
}
