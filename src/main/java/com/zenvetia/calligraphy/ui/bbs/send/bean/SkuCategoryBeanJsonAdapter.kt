/*
 * Converts SkuCategoryBean to and from a JSON object with the keys taskTypeId, taskTypeName and
 * studentTypeArray, handing each value to a Moshi adapter built once in the constructor. fromJson
 * collects the three values in locals and uses a bit mask to record whether studentTypeArray
 * appeared. It then picks either the plain constructor or the Kotlin default-argument constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes the same three keys
 * back in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * [SkuCategoryBean]的适配器类
 */
class SkuCategoryBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<SkuCategoryBean>() {
    /**
     * selectName returns the position of the matched key, so cases 0, 1 and 2 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("taskTypeId", "taskTypeName", "studentTypeArray")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "taskTypeId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "taskTypeName")
    private val listOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "studentTypeArray")
    @Volatile
    private var constructorRef:Constructor<SkuCategoryBean>? = null
    override fun fromJson(reader: JsonReader): SkuCategoryBean {
        var taskTypeId:Int? = null
        var taskTypeName:String? = null
        var studentTypeArray:List<Int>? = null
        // All bits start set. Bit 2 (0x4) stands for the third parameter, studentTypeArray, and is
        // cleared once that key is read, even when its value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()){
            // Returns -1 for any key not in options, and that key and its value are skipped. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskTypeId = intAdapter.fromJson(reader)
                    if (taskTypeId == null) throw Util.unexpectedNull(
                        "taskTypeId", "taskTypeId", reader)
                }
                1 -> {
                    taskTypeName = stringAdapter.fromJson(reader)
                    if (taskTypeName == null) throw Util.unexpectedNull(
                        "taskTypeName", "taskTypeName", reader)
                }
                2 -> {
                    studentTypeArray = listOfIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB is -1 with only bit 2 cleared, so this branch runs exactly when
        // studentTypeArray was present.
        if (mask == 0xFFFFFFFB.toInt()){
            if (taskTypeId == null){
                throw Util.missingProperty("taskTypeId", "taskTypeId", reader)
            }
            if (taskTypeName == null){
                throw Util.missingProperty("taskTypeName", "taskTypeName", reader)
            }
            return SkuCategoryBean(taskTypeId = taskTypeId, taskTypeName = taskTypeName,
                studentTypeArray = studentTypeArray)
        }else{
            // The extra Int and marker parameters belong to the synthetic constructor Kotlin emits
            // for default arguments.
            val localConstructor = constructorRef ?: SkuCategoryBean::class.java.getDeclaredConstructor(Integer.TYPE,
                String::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: if studentTypeArray is absent, mask stays -1 and bit 2 is set, so the
            // constructor uses that parameter's default instead of the null passed here. The
            // missing-property checks run before the call because arguments are evaluated first.
            return localConstructor.newInstance(if (taskTypeId == null) throw Util.missingProperty(
                "taskTypeId", "taskTypeId", reader) else taskTypeId,
                if (taskTypeName == null) throw Util.missingProperty(
                    "taskTypeName", "taskTypeName", reader) else taskTypeName,
                studentTypeArray, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SkuCategoryBean?) {
        Objects.requireNonNull(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("taskTypeId")
        intAdapter.toJson(writer, value!!.taskTypeId)

        writer.name("taskTypeName")
        stringAdapter.toJson(writer, value.taskTypeName)

        writer.name("studentTypeArray")
        listOfIntAdapter.toJson(writer, value.studentTypeArray)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(")
            .append("SkuCategoryBean")
            .append(')').toString()
    }
}
