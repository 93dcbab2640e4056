/*
 * Maps PrizeEntity to and from a JSON object with eight keys, routing each through an Int, Long,
 * String or Double adapter chosen by the property's type. Reading fills one local variable per key
 * and skips unmatched names together with their values. Every local is passed to the constructor,
 * so absent keys arrive as null. Writing emits all eight keys in the same order as the options
 * list.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrizeEntityJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PrizeEntity>() {
	private val options: JsonReader.Options = JsonReader.Options.of("brandId",
			"createTime", "deleteFlag", "id", "name", "pics", "type", "weight")

	private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "brandId")

	/**
	 * createTime is the only Long key; reading it through the Int adapter instead would fail for
	 * values above 2147483647.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "createTime")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"name")

	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "weight")

	/**
	 * The capacity 33 is 21 characters for GeneratedJsonAdapter(, 11 for PrizeEntity and 1 for the
	 * parenthesis.
	 */
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("PrizeEntity").append(')')
	}

	override fun fromJson(reader: JsonReader): PrizeEntity {
		 var brandId: Int? = null
		 var createTime: Long? = null
		 var deleteFlag: Int? = null
		 var id: Int? = null
		 var name: String? = null
		 var pics: String? = null
		 var type: String? = null
		 var weight: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites its local, so the last occurrence wins. Indexes run from 0
			// to 7, matching the eight names in options, or are -1.
			when (reader.selectName(options)) {
				0 -> brandId = integerAdapter.fromJson(reader)
				1 -> createTime = longAdapter.fromJson(reader)
				2 -> deleteFlag = integerAdapter.fromJson(reader)
				3 -> id = integerAdapter.fromJson(reader)
				4 -> name = stringAdapter.fromJson(reader)
				5 -> pics = stringAdapter.fromJson(reader)
				6 -> type = stringAdapter.fromJson(reader)
				7 -> weight = doubleAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PrizeEntity(
			brandId = brandId,
			createTime = createTime,
			deleteFlag = deleteFlag,
			id = id,
			name = name,
			pics = pics,
			type = type,
			weight = weight,
		)
	}

	/**
	 * A null entity throws instead of being written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: PrizeEntity?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("brandId")
		integerAdapter.toJson(writer, value.brandId)
		writer.name("createTime")
		longAdapter.toJson(writer, value.createTime)
		writer.name("deleteFlag")
		integerAdapter.toJson(writer, value.deleteFlag)
		writer.name("id")
		integerAdapter.toJson(writer, value.id)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("pics")
		stringAdapter.toJson(writer, value.pics)
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.name("weight")
		doubleAdapter.toJson(writer, value.weight)
		writer.endObject()
	}
}
