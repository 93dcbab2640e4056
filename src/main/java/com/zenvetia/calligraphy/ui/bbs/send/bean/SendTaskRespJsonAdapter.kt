/*
 * Converts SendTaskResp to and from JSON through Moshi, recognising only the taskId key and
 * skipping all others. fromJson reads into a nullable local so that a missing key can be detected
 * once the object closes. toJson writes the one property back through the same primitive-int
 * delegate.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SendTaskRespJsonAdapter(moshi: Moshi) : JsonAdapter<SendTaskResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("taskId")

    private val taskIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "taskId")

    /**
     * Capacity 34 is 21 characters of "GeneratedJsonAdapter(", 12 of "SendTaskResp" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SendTaskResp").append(')')
    }

    override fun fromJson(reader: JsonReader): SendTaskResp {
        var taskId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskId = taskIdAdapter.fromJson(reader)
                        ?: throw unexpectedNull("taskId", "taskId", reader)
                }
            }
        }
        reader.endObject()
        // The constructor has no fallback for taskId, so a missing key raises missingProperty
        // here, while an explicit null already failed inside the loop with unexpectedNull.
        return SendTaskResp(
            taskId = taskId ?: throw missingProperty("taskId", "taskId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SendTaskResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taskId")
        taskIdAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }
}
