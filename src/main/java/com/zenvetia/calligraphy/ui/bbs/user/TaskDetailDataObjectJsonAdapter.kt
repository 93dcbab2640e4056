/*
 * Converts TaskDetailDataObject to and from a JSON object with one resumeUrl field, in the style
 * of Moshi's generated adapters. Reading skips unknown keys and tracks with a bit mask whether
 * resumeUrl appeared, using the plain constructor when it did and Kotlin's default-arguments
 * constructor when it did not. Writing always emits the resumeUrl key.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskDetailDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<TaskDetailDataObject>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"resumeUrl"
	)
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resumeUrl")
	@Volatile
	private var constructorRef: Constructor<TaskDetailDataObject>? = null
	override fun toString(): String {
		return buildString(42) {
			append("GeneratedJsonAdapter(")
			append("TaskDetailDataObject")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): TaskDetailDataObject {
		reader.beginObject()
		var resumeUrl: String? = null
		// Each set bit marks a parameter not yet read; key 0 clears bit 0, so {"resumeUrl":"a"} or
		// even an explicit null leaves -2, while {} keeps -1.
		var mask0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					resumeUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				else -> {}
			}
		}
		reader.endObject()
		return if (mask0 == -2) {
			TaskDetailDataObject(
					resumeUrl = resumeUrl
			)
		} else {
			// The synthetic constructor takes the mask so that resumeUrl gets its declared
			// default; it is looked up once and cached, and a race only repeats the lookup.
			val localConstructor: Constructor<TaskDetailDataObject> = this.constructorRef ?:
			TaskDetailDataObject::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			localConstructor.newInstance(
					resumeUrl,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: TaskDetailDataObject?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("resumeUrl")
		nullableStringAdapter.toJson(writer, value_.resumeUrl)
		writer.endObject()
	}
}
