/*
 * Converts FundData to and from JSON with Moshi: four lists of FundList plus an activeTime number.
 * fromJson records in a bit mask which keys appeared. It then builds the object through the plain
 * constructor when all five appeared. Otherwise it uses a cached reflective constructor that fills
 * defaults for the missing keys. The key order in options, the bit in each case and the
 * constructor's parameter order must stay in step.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FundDataJsonAdapter(moshi: Moshi) : JsonAdapter<FundData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wideBaseList", "strategyList",
      "overseasList", "industryList", "activeTime")

    /**
     * One list adapter is reused for all four list keys, since they share one element type.
     */
    private val listOfFundListAdapter: JsonAdapter<MutableList<FundList>?> =
        moshi.adapter<MutableList<FundList>?>(Types.newParameterizedType(MutableList::class.java,
            FundList::class.java), emptySet(), "wideBaseList")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "activeTime")

    /**
     * Cached after the first lookup. It is volatile so a constructor stored by one thread is seen
     * by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FundData>? = null

    override fun fromJson(reader: JsonReader): FundData {
        var wideBaseList: MutableList<FundList>? = null
        var strategyList: MutableList<FundList>? = null
        var overseasList: MutableList<FundList>? = null
        var industryList: MutableList<FundList>? = null
        var activeTime: Long? = null
        // Starts with all bits set. Each key read clears its bit (1, 2, 4, 8, 16 in options
        // order), so a bit still set marks a key absent from the JSON. A key given as null still
        // clears its bit and passes null. A repeated key keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    wideBaseList = listOfFundListAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    strategyList = listOfFundListAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    overseasList = listOfFundListAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    industryList = listOfFundListAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    activeTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five low bits clear means every key appeared. Example: with only wideBaseList and
        // activeTime present, the mask is 0xffffffee. Bits 2, 4 and 8 remain, so the constructor
        // below applies defaults for strategyList, overseasList and industryList.
        if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return FundData(
                wideBaseList = wideBaseList,
                strategyList = strategyList,
                overseasList = overseasList,
                industryList = industryList,
                activeTime = activeTime
            )
        }
        val localConstructor: Constructor<FundData> = this.constructorRef ?:
        FundData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            List::class.java, List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells this constructor which parameters take defaults, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            wideBaseList,
            strategyList,
            overseasList,
            industryList,
            activeTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FundData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written or left out according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("wideBaseList")
        listOfFundListAdapter.toJson(writer, value_.wideBaseList)
        writer.name("strategyList")
        listOfFundListAdapter.toJson(writer, value_.strategyList)
        writer.name("overseasList")
        listOfFundListAdapter.toJson(writer, value_.overseasList)
        writer.name("industryList")
        listOfFundListAdapter.toJson(writer, value_.industryList)
        writer.name("activeTime")
        longAdapter.toJson(writer, value_.activeTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FundData").append(')')
    }
}
