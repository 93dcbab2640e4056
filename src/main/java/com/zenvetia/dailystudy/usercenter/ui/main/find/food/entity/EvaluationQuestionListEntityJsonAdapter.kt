/*
 * Maps EvaluationQuestionListEntity to and from a JSON object with familyMemberId, introduce,
 * vipFailure and a list of questions. Every field is optional: fromJson leaves any absent or null
 * field as null and never throws for a missing key, while toJson writes all four names in order.
 * Each list element is decoded and encoded by whatever adapter Moshi supplies for
 * EvaluationQuestionEntity.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EvaluationQuestionListEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EvaluationQuestionListEntity>() {
    /**
     * selectName maps these names to 0 to 3 by position, the numbers fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("familyMemberId",
            "introduce",
            "vipFailure",
            "list")

    private val familyMemberIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "familyMemberId")

    private val introduceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "introduce")

    private val vipFailureAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "vipFailure")

    /**
     * Built once from a parameterized List type, so element parsing is delegated item by item
     * rather than done here.
     */
    private val listAdapter: JsonAdapter<List<EvaluationQuestionEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    EvaluationQuestionEntity::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): EvaluationQuestionListEntity {
        var familyMemberId: Int? = null
        var introduce: String? = null
        var vipFailure: Boolean? = null
        var list: List<EvaluationQuestionEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> familyMemberId = familyMemberIdAdapter.fromJson(reader)
                // Names must match exactly; any other name, even one differing only in case, falls
                // to -1 and is skipped with its value.
                1 -> introduce = introduceAdapter.fromJson(reader)
                2 -> vipFailure = vipFailureAdapter.fromJson(reader)
                3 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty JSON object yields an entity whose four arguments are all null.
        return EvaluationQuestionListEntity(familyMemberId,
                introduce,
                vipFailure,
                list)
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationQuestionListEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyMemberId")
        familyMemberIdAdapter.toJson(writer, entity.familyMemberId)

        writer.name("introduce")
        introduceAdapter.toJson(writer, entity.introduce)

        writer.name("vipFailure")
        vipFailureAdapter.toJson(writer, entity.vipFailure)

        writer.name("list")
        listAdapter.toJson(writer, entity.list)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 = 21 for the prefix + 28 for the type name + 1 for the parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("EvaluationQuestionListEntity")
                    .append(')')
        }
    }
}
