/*
 * Reads and writes a Number as a JSON object with two keys: num, handled by a FiveElement adapter,
 * and analysis, handled by a String adapter. Unknown keys are skipped when reading, and toJson
 * always writes both keys.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NumberJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Number>() {
	private val options: JsonReader.Options = JsonReader.Options.of("num",
			"analysis")

	private val fiveElementAdapter: JsonAdapter<FiveElement> = moshi.adapter(FiveElement::class.java,
			emptySet(), "num")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"analysis")

	/**
	 * The capacity 28 is 21 characters for GeneratedJsonAdapter(, 6 for Number and 1 for the
	 * parenthesis.
	 */
	override fun toString(): String = buildString(28) {
		append("GeneratedJsonAdapter(").append("Number").append(')')
	}

	override fun fromJson(reader: JsonReader): Number {
		 var num: FiveElement? = null
		 var analysis: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> num = fiveElementAdapter.fromJson(reader)
				1 -> analysis = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absent keys reach the constructor as null, so a missing key and an explicit null produce
		// the same Number.
		return Number(
			num = num,
			analysis = analysis,
		)
	}

	override fun toJson(writer: JsonWriter, value: Number?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("num")
		fiveElementAdapter.toJson(writer, value.num)
		writer.name("analysis")
		stringAdapter.toJson(writer, value.analysis)
		writer.endObject()
	}
}
