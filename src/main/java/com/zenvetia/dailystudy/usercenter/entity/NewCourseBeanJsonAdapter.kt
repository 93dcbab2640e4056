/*
 * Converts between JSON objects and NewCourseBean for Moshi, covering 34 keys. fromJson reads each
 * known key into a local variable and records in two bit masks which keys actually appeared. It
 * then builds the bean with its no-argument constructor and assigns only the properties whose bits
 * are set, so absent keys keep whatever default the bean has. toJson writes every property under
 * its key, in the same order as the options list. Both directions share the four delegate adapters
 * created at construction.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * All delegate adapters are resolved from the Moshi instance when this adapter is constructed,
 * then reused for every read and write.
 */
class NewCourseBeanJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NewCourseBean>() {
	/**
	 * A name's position in this list is the index selectName returns. fromJson uses that same
	 * index to pick both the when branch and the mask bit, so inserting a name shifts every later
	 * branch and bit, and all three must change together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("buyWay",
			"channelCode", "channelId", "classId", "courseId", "coverPic", "creditDeductionSwitch",
			"creditPrice", "discoveryCourseId", "discoveryCourseType", "discoveryProductId",
			"discoveryProductType", "id", "itemName", "itemNo", "itemPic", "itemPicList",
			"itemStatus", "label", "liveId", "memberFreeFlag", "orderNumber", "orderStatus",
			"orderType", "orderTypeString", "payPrice", "realPrice", "signUpCount", "skuId",
			"skuName", "sourceGroupId", "targetGroupId", "unlockStatus", "vipStatus")

	/**
	 * Although it is requested under the name buyWay, this one adapter decodes and encodes every
	 * String-typed key in the class.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"buyWay")

	/**
	 * javaObjectType requests the boxed Integer adapter, which Moshi's built-in factory makes
	 * null-safe, so a JSON null becomes a Kotlin null instead of an error. It serves every Int
	 * key, not just channelId.
	 */
	private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "channelId")

	/**
	 * This boxed, null-tolerant Double adapter is shared by creditPrice, payPrice and realPrice.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "creditPrice")

	/**
	 * Types.newParameterizedType builds the runtime type List<String> so Moshi can find a
	 * collection adapter for it; both itemPicList and label use it.
	 */
	private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
			String::class.java), emptySet(), "itemPicList")

	/**
	 * The capacity 35 is exactly the result's length: 21 characters for GeneratedJsonAdapter(, 13
	 * for NewCourseBean and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("NewCourseBean").append(')')
	}

	/**
	 * The reader must be positioned at an object. A key that appears twice is read twice and the
	 * later value wins, because its branch overwrites the local and sets the same bit again. A
	 * value of the wrong type makes the delegate adapter throw, and no bean is returned.
	 */
	override fun fromJson(reader: JsonReader): NewCourseBean {
		 var buyWay: String? = null
		 var channelCode: String? = null
		 var channelId: Int? = null
		 var classId: Int? = null
		 var courseId: Int? = null
		 var coverPic: String? = null
		 var creditDeductionSwitch: Int? = null
		 var creditPrice: Double? = null
		 var discoveryCourseId: Int? = null
		 var discoveryCourseType: String? = null
		 var discoveryProductId: Int? = null
		 var discoveryProductType: Int? = null
		 var id: Int? = null
		 var itemName: String? = null
		 var itemNo: String? = null
		 var itemPic: String? = null
		 var itemPicList: List<String>? = null
		 var itemStatus: Int? = null
		 var label: List<String>? = null
		 var liveId: Int? = null
		 var memberFreeFlag: Int? = null
		 var orderNumber: String? = null
		 var orderStatus: String? = null
		 var orderType: String? = null
		 var orderTypeString: String? = null
		 var payPrice: Double? = null
		 var realPrice: Double? = null
		 var signUpCount: Int? = null
		 var skuId: Int? = null
		 var skuName: String? = null
		 var sourceGroupId: Int? = null
		 var targetGroupId: Int? = null
		 var unlockStatus: Int? = null
		 var vipStatus: Int? = null
		// Bit n of mask0, or bit n-32 of mask1, is set once key n has been seen. This separates a
		// missing key from one sent as null: both leave the local null, but only the seen one is
		// copied onto the bean.
		var mask0 = 0
		// fields 32 and up don't fit into one Int mask
		var mask1 = 0
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName matches the next key against the prepared options and returns its index
			// from 0 to 33, or -1 when the key is not one of those names.
			when (reader.selectName(options)) {
				0 -> {
					buyWay = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 0)
				}
				1 -> {
					channelCode = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 1)
				}
				2 -> {
					channelId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 2)
				}
				3 -> {
					classId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 3)
				}
				4 -> {
					courseId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 4)
				}
				5 -> {
					coverPic = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 5)
				}
				6 -> {
					creditDeductionSwitch = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 6)
				}
				7 -> {
					creditPrice = doubleAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 7)
				}
				8 -> {
					discoveryCourseId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 8)
				}
				9 -> {
					discoveryCourseType = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 9)
				}
				10 -> {
					discoveryProductId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 10)
				}
				11 -> {
					discoveryProductType = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 11)
				}
				12 -> {
					id = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 12)
				}
				13 -> {
					itemName = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 13)
				}
				14 -> {
					itemNo = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 14)
				}
				15 -> {
					itemPic = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 15)
				}
				16 -> {
					itemPicList = listOfStringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 16)
				}
				17 -> {
					itemStatus = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 17)
				}
				18 -> {
					label = listOfStringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 18)
				}
				19 -> {
					liveId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 19)
				}
				20 -> {
					memberFreeFlag = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 20)
				}
				21 -> {
					orderNumber = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 21)
				}
				22 -> {
					orderStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 22)
				}
				23 -> {
					orderType = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 23)
				}
				24 -> {
					orderTypeString = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 24)
				}
				25 -> {
					payPrice = doubleAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 25)
				}
				26 -> {
					realPrice = doubleAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 26)
				}
				27 -> {
					signUpCount = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 27)
				}
				28 -> {
					skuId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 28)
				}
				29 -> {
					skuName = stringAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 29)
				}
				30 -> {
					sourceGroupId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 30)
				}
				// 1 shl 31 is Int.MIN_VALUE, the sign bit. It is still nonzero when tested below,
				// so the last slot of mask0 behaves like the others.
				31 -> {
					targetGroupId = integerAdapter.fromJson(reader)
					mask0 = mask0 or (1 shl 31)
				}
				// Index 32 starts again at bit 0 of mask1, and index 33 uses bit 1.
				32 -> {
					unlockStatus = integerAdapter.fromJson(reader)
					mask1 = mask1 or (1 shl 0)
				}
				33 -> {
					vipStatus = integerAdapter.fromJson(reader)
					mask1 = mask1 or (1 shl 1)
				}
				-1 -> {
					// For an unrecognised key, selectName consumes nothing. Both the name and its
					// whole value, including any nested structure, must be skipped to keep the
					// reader in step.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace, which leaves the reader past this object for whoever called
		// fromJson.
		reader.endObject()
		// The no-argument constructor supplies the values of any properties whose keys were absent
		// from the JSON.
		val result = NewCourseBean()
		// The infix and binds tighter than !=. For example, with {"buyWay":null} only bit 0 is
		// set, so buyWay is assigned null over its default, while channelCode (bit 1 clear) keeps
		// the constructor's value.
		if (mask0 and (1 shl 0) != 0) {
			result.buyWay = buyWay
		}
		if (mask0 and (1 shl 1) != 0) {
			result.channelCode = channelCode
		}
		if (mask0 and (1 shl 2) != 0) {
			result.channelId = channelId
		}
		if (mask0 and (1 shl 3) != 0) {
			result.classId = classId
		}
		if (mask0 and (1 shl 4) != 0) {
			result.courseId = courseId
		}
		if (mask0 and (1 shl 5) != 0) {
			result.coverPic = coverPic
		}
		if (mask0 and (1 shl 6) != 0) {
			result.creditDeductionSwitch = creditDeductionSwitch
		}
		if (mask0 and (1 shl 7) != 0) {
			result.creditPrice = creditPrice
		}
		if (mask0 and (1 shl 8) != 0) {
			result.discoveryCourseId = discoveryCourseId
		}
		if (mask0 and (1 shl 9) != 0) {
			result.discoveryCourseType = discoveryCourseType
		}
		if (mask0 and (1 shl 10) != 0) {
			result.discoveryProductId = discoveryProductId
		}
		if (mask0 and (1 shl 11) != 0) {
			result.discoveryProductType = discoveryProductType
		}
		if (mask0 and (1 shl 12) != 0) {
			result.id = id
		}
		if (mask0 and (1 shl 13) != 0) {
			result.itemName = itemName
		}
		if (mask0 and (1 shl 14) != 0) {
			result.itemNo = itemNo
		}
		if (mask0 and (1 shl 15) != 0) {
			result.itemPic = itemPic
		}
		if (mask0 and (1 shl 16) != 0) {
			result.itemPicList = itemPicList
		}
		if (mask0 and (1 shl 17) != 0) {
			result.itemStatus = itemStatus
		}
		if (mask0 and (1 shl 18) != 0) {
			result.label = label
		}
		if (mask0 and (1 shl 19) != 0) {
			result.liveId = liveId
		}
		if (mask0 and (1 shl 20) != 0) {
			result.memberFreeFlag = memberFreeFlag
		}
		if (mask0 and (1 shl 21) != 0) {
			result.orderNumber = orderNumber
		}
		if (mask0 and (1 shl 22) != 0) {
			result.orderStatus = orderStatus
		}
		if (mask0 and (1 shl 23) != 0) {
			result.orderType = orderType
		}
		if (mask0 and (1 shl 24) != 0) {
			result.orderTypeString = orderTypeString
		}
		if (mask0 and (1 shl 25) != 0) {
			result.payPrice = payPrice
		}
		if (mask0 and (1 shl 26) != 0) {
			result.realPrice = realPrice
		}
		if (mask0 and (1 shl 27) != 0) {
			result.signUpCount = signUpCount
		}
		if (mask0 and (1 shl 28) != 0) {
			result.skuId = skuId
		}
		if (mask0 and (1 shl 29) != 0) {
			result.skuName = skuName
		}
		if (mask0 and (1 shl 30) != 0) {
			result.sourceGroupId = sourceGroupId
		}
		if (mask0 and (1 shl 31) != 0) {
			result.targetGroupId = targetGroupId
		}
		// The last two properties are checked against mask1, matching where their bits were set
		// during reading.
		if (mask1 and (1 shl 0) != 0) {
			result.unlockStatus = unlockStatus
		}
		if (mask1 and (1 shl 1) != 0) {
			result.vipStatus = vipStatus
		}
		return result
	}

	/**
	 * A null bean is refused with an exception, so callers with nullable values must use the
	 * nullSafe() wrapper.
	 */
	override fun toJson(writer: JsonWriter, `value`: NewCourseBean?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every property is written whether null or not. A null goes through the null-safe
		// delegate, and the writer's serializeNulls setting decides whether its key appears in the
		// output.
		writer.beginObject()
		writer.name("buyWay")
		stringAdapter.toJson(writer, value.buyWay)
		writer.name("channelCode")
		stringAdapter.toJson(writer, value.channelCode)
		writer.name("channelId")
		integerAdapter.toJson(writer, value.channelId)
		writer.name("classId")
		integerAdapter.toJson(writer, value.classId)
		writer.name("courseId")
		integerAdapter.toJson(writer, value.courseId)
		writer.name("coverPic")
		stringAdapter.toJson(writer, value.coverPic)
		writer.name("creditDeductionSwitch")
		integerAdapter.toJson(writer, value.creditDeductionSwitch)
		writer.name("creditPrice")
		doubleAdapter.toJson(writer, value.creditPrice)
		writer.name("discoveryCourseId")
		integerAdapter.toJson(writer, value.discoveryCourseId)
		writer.name("discoveryCourseType")
		stringAdapter.toJson(writer, value.discoveryCourseType)
		writer.name("discoveryProductId")
		integerAdapter.toJson(writer, value.discoveryProductId)
		writer.name("discoveryProductType")
		integerAdapter.toJson(writer, value.discoveryProductType)
		writer.name("id")
		integerAdapter.toJson(writer, value.id)
		writer.name("itemName")
		stringAdapter.toJson(writer, value.itemName)
		writer.name("itemNo")
		stringAdapter.toJson(writer, value.itemNo)
		writer.name("itemPic")
		stringAdapter.toJson(writer, value.itemPic)
		writer.name("itemPicList")
		listOfStringAdapter.toJson(writer, value.itemPicList)
		writer.name("itemStatus")
		integerAdapter.toJson(writer, value.itemStatus)
		writer.name("label")
		listOfStringAdapter.toJson(writer, value.label)
		writer.name("liveId")
		integerAdapter.toJson(writer, value.liveId)
		writer.name("memberFreeFlag")
		integerAdapter.toJson(writer, value.memberFreeFlag)
		writer.name("orderNumber")
		stringAdapter.toJson(writer, value.orderNumber)
		writer.name("orderStatus")
		stringAdapter.toJson(writer, value.orderStatus)
		writer.name("orderType")
		stringAdapter.toJson(writer, value.orderType)
		writer.name("orderTypeString")
		stringAdapter.toJson(writer, value.orderTypeString)
		writer.name("payPrice")
		doubleAdapter.toJson(writer, value.payPrice)
		writer.name("realPrice")
		doubleAdapter.toJson(writer, value.realPrice)
		writer.name("signUpCount")
		integerAdapter.toJson(writer, value.signUpCount)
		writer.name("skuId")
		integerAdapter.toJson(writer, value.skuId)
		writer.name("skuName")
		stringAdapter.toJson(writer, value.skuName)
		writer.name("sourceGroupId")
		integerAdapter.toJson(writer, value.sourceGroupId)
		writer.name("targetGroupId")
		integerAdapter.toJson(writer, value.targetGroupId)
		writer.name("unlockStatus")
		integerAdapter.toJson(writer, value.unlockStatus)
		writer.name("vipStatus")
		integerAdapter.toJson(writer, value.vipStatus)
		writer.endObject()
	}
}
