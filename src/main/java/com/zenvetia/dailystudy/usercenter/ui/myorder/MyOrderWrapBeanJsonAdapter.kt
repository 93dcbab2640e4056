/*
 * Converts MyOrderWrapBean to and from a JSON object with paidList and unPaidList arrays using
 * Moshi. A single list adapter, built once from the Moshi instance, reads and writes both fields.
 * fromJson matches keys through prebuilt Options, so the two known keys are recognised by index
 * and any other key is skipped together with its value.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MyOrderWrapBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyOrderWrapBean>() {

    /**
     * The order of these names fixes the indices, 0 for paidList and 1 for unPaidList, which the
     * when in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paidList", "unPaidList")

    private val listAdapter: JsonAdapter<List<MyOrderBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MyOrderBean::class.java), emptySet(), "paidList")

    override fun fromJson(reader: JsonReader): MyOrderWrapBean {
        // A key missing from the JSON leaves its list null, and if a key appears twice, the later
        // value wins.
        var paidList: List<MyOrderBean>? = null
        var unPaidList: List<MyOrderBean>? = null

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> paidList = listAdapter.fromJson(this)
                    1 -> unPaidList = listAdapter.fromJson(this)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        return MyOrderWrapBean(paidList, unPaidList)
    }

    override fun toJson(writer: JsonWriter, orderWrapBean: MyOrderWrapBean?) {
        if (orderWrapBean == null) {
            // Null is rejected here, so callers that may pass null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paidList")
        listAdapter.toJson(writer, orderWrapBean.paidList)
        writer.name("unPaidList")
        listAdapter.toJson(writer, orderWrapBean.unPaidList)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("MyOrderWrapBean").append(')')
        }
}
