/*
 * Converts EvaluationQuestionEntity to and from a JSON object of eleven named fields. fromJson
 * gathers values into locals as names arrive, skipping unknown names, and builds the entity after
 * the object closes; toJson writes every field back in the order of options. answerAdapter serves
 * both answer and oldAnswer, and idAdapter serves all five Int fields, so each lookup is made once
 * per adapter instance.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NullableProblems")
class EvaluationQuestionEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EvaluationQuestionEntity>() {
    /**
     * Indices 0 to 10 in this list are the branch numbers in fromJson, so the list and the when
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer",
            "isAnswer",
            "id",
            "psyId",
            "question",
            "questionId",
            "score",
            "sort",
            "type",
            "optionList",
            "oldAnswer")

    private val answerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "answer")

    private val isAnswerAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnswer")

    /**
     * Also used for psyId, questionId, sort and type; because it is built from the boxed Int type,
     * each of these fields may be null.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * question is the one required field: fromJson rejects both a JSON null and a missing key for
     * it.
     */
    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "question")

    private val scoreAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "score")
    private val optionListAdapter: JsonAdapter<List<OptionEntity>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    OptionEntity::class.java), emptySet(), "optionList")

    /**
     * Every field except question may be absent or null and ends up null in the entity; a
     * duplicate key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): EvaluationQuestionEntity {
        var answer: String? = null
        var isAnswer: Boolean? = null
        var id: Int? = null
        var psyId: Int? = null
        var question: String? = null
        var questionId: Int? = null
        var score: Double? = null
        var sort: Int? = null
        var type: Int? = null
        var optionList: List<OptionEntity>? = null
        var oldAnswer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> answer = answerAdapter.fromJson(reader)
                1 -> isAnswer = isAnswerAdapter.fromJson(reader)
                2 -> id = idAdapter.fromJson(reader)
                3 -> psyId = idAdapter.fromJson(reader)
                // A JSON null here throws at once with unexpectedNull, before the rest of the
                // object is read.
                4 -> question = questionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("question", "question", reader)
                5 -> questionId = idAdapter.fromJson(reader)
                6 -> score = scoreAdapter.fromJson(reader)
                7 -> sort = idAdapter.fromJson(reader)
                8 -> type = idAdapter.fromJson(reader)
                9 -> optionList = optionListAdapter.fromJson(reader)
                10 -> oldAnswer = answerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so this order must match the order of the entity's
        // constructor parameters.
        return EvaluationQuestionEntity(answer,
                isAnswer,
                id,
                psyId,
                question ?: throw Util.missingProperty("question", "question", reader),
                questionId,
                score,
                sort,
                type,
                optionList,
                oldAnswer)
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationQuestionEntity?) {
        // Writing a null entity needs the nullSafe() wrapper; this method never emits a bare null
        // for the whole object.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null-valued fields are written as JSON null and, unless the writer has serializeNulls
        // enabled, are dropped with their names, so the output may hold fewer than eleven keys.
        writer.beginObject()
        writer.name("answer")
        answerAdapter.toJson(writer, entity.answer)

        writer.name("isAnswer")
        isAnswerAdapter.toJson(writer, entity.isAnswer)

        writer.name("id")
        idAdapter.toJson(writer, entity.id)

        writer.name("psyId")
        idAdapter.toJson(writer, entity.psyId)

        writer.name("question")
        questionAdapter.toJson(writer, entity.question)

        writer.name("questionId")
        idAdapter.toJson(writer, entity.questionId)

        writer.name("score")
        scoreAdapter.toJson(writer, entity.score)

        writer.name("sort")
        idAdapter.toJson(writer, entity.sort)

        writer.name("type")
        idAdapter.toJson(writer, entity.type)

        writer.name("optionList")
        optionListAdapter.toJson(writer, entity.optionList)

        writer.name("oldAnswer")
        answerAdapter.toJson(writer, entity.oldAnswer)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 prefix characters, 24 for the type name and 1
        // for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("EvaluationQuestionEntity")
                    .append(')')
        }
    }
}
