/*
 * Converts PrizeCountEntity to and from a JSON object with five integer keys, all handled by one
 * boxed Int adapter. fromJson keeps the last value seen for each key, skips unknown keys, and
 * passes null to the constructor for any key that was absent. toJson writes all five keys in
 * options order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrizeCountEntityJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PrizeCountEntity>() {
	private val options: JsonReader.Options = JsonReader.Options.of("freeTimes",
			"vipTimes", "userIntegral", "totalTimes", "integralRule")

	/**
	 * Because this is a boxed Integer adapter, JSON null decodes to null instead of failing. It
	 * serves all five keys even though it is requested under the name freeTimes.
	 */
	private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "freeTimes")

	/**
	 * The capacity 38 is 21 characters for GeneratedJsonAdapter(, 16 for PrizeCountEntity and 1
	 * for the parenthesis.
	 */
	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("PrizeCountEntity").append(')')
	}

	override fun fromJson(reader: JsonReader): PrizeCountEntity {
		 var freeTimes: Int? = null
		 var vipTimes: Int? = null
		 var userIntegral: Int? = null
		 var totalTimes: Int? = null
		 var integralRule: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> freeTimes = integerAdapter.fromJson(reader)
				1 -> vipTimes = integerAdapter.fromJson(reader)
				2 -> userIntegral = integerAdapter.fromJson(reader)
				3 -> totalTimes = integerAdapter.fromJson(reader)
				4 -> integralRule = integerAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PrizeCountEntity(
			freeTimes = freeTimes,
			vipTimes = vipTimes,
			userIntegral = userIntegral,
			totalTimes = totalTimes,
			integralRule = integralRule,
		)
	}

	/**
	 * A null entity throws, so nullable callers need the nullSafe() wrapper.
	 */
	override fun toJson(writer: JsonWriter, value: PrizeCountEntity?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("freeTimes")
		integerAdapter.toJson(writer, value.freeTimes)
		writer.name("vipTimes")
		integerAdapter.toJson(writer, value.vipTimes)
		writer.name("userIntegral")
		integerAdapter.toJson(writer, value.userIntegral)
		writer.name("totalTimes")
		integerAdapter.toJson(writer, value.totalTimes)
		writer.name("integralRule")
		integerAdapter.toJson(writer, value.integralRule)
		writer.endObject()
	}
}
