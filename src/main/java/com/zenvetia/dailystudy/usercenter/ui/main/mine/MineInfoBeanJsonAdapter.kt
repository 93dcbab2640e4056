/*
 * Reads and writes MineInfoBean as a JSON object with five integer keys, and is the adapter Moshi
 * finds for that class. fromJson collects each key into a nullable local, ignores unknown keys,
 * and builds the bean only after the object closes; toJson writes all five keys in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MineInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MineInfoBean>() {
    /**
     * The index of each name here is the value selectName returns, so the branches below must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attentionNum", "fansNum", "thumbsUpNum", "taskNum", "commentNum")
    /**
     * One Int adapter, labelled for attentionNum, serves all five fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "attentionNum")

    override fun fromJson(reader: JsonReader): MineInfoBean {
        var attentionNum: Int? = null
        var fansNum: Int? = null
        var thumbsUpNum: Int? = null
        var taskNum: Int? = null
        var commentNum: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null value fails here, and when a key repeats, the
                    // last value wins.
                    attentionNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attentionNum", "attentionNum", reader)
                }
                1 -> {
                    fansNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fansNum", "fansNum", reader)
                }
                2 -> {
                    thumbsUpNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("thumbsUpNum", "thumbsUpNum", reader)
                }
                3 -> {
                    taskNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("taskNum", "taskNum", reader)
                }
                4 -> {
                    commentNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commentNum", "commentNum", reader)
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null and throws missingProperty, so {"fansNum":3}
        // alone fails on attentionNum.
        return MineInfoBean(
            attentionNum = attentionNum ?: throw Util.missingProperty("attentionNum", "attentionNum", reader),
            fansNum = fansNum ?: throw Util.missingProperty("fansNum", "fansNum", reader),
            thumbsUpNum = thumbsUpNum ?: throw Util.missingProperty("thumbsUpNum", "thumbsUpNum", reader),
            taskNum = taskNum ?: throw Util.missingProperty("taskNum", "taskNum", reader),
            commentNum = commentNum ?: throw Util.missingProperty("commentNum", "commentNum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, bean: MineInfoBean?) {
        // A null bean is refused here, and the message says to wrap the adapter in nullSafe() to
        // write null.
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attentionNum")
        intAdapter.toJson(writer,bean.attentionNum)
        writer.name("fansNum")
        intAdapter.toJson(writer,bean.fansNum)
        writer.name("thumbsUpNum")
        intAdapter.toJson(writer,bean.thumbsUpNum)
        writer.name("taskNum")
        intAdapter.toJson(writer,bean.taskNum)
        writer.name("commentNum")
        intAdapter.toJson(writer,bean.commentNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"MineInfoBean"})"
}
