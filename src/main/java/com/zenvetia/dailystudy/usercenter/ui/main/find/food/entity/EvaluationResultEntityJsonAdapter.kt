/*
 * Converts EvaluationResultEntity to and from a JSON object of thirteen fields, reusing one String
 * adapter for the six text fields and one Int adapter for the six numeric ones. fromJson reads
 * values into locals and records in mask whether suggestionList appeared, the only field that
 * clears a bit. If it did, the entity is built with named arguments; otherwise a constructor
 * taking a default mask is looked up reflectively, cached in constructorRef and called with the
 * mask. toJson writes all thirteen names in the order of options.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("NullableProblems")
class EvaluationResultEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EvaluationResultEntity>() {
    /**
     * Position in this list is the branch number in fromJson and, for suggestionList at index 12,
     * also the bit cleared in mask: 1 shl 12 is 0x1000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appEvaluateContent",
            "briefIntroduce",
            "coverUrl",
            "evaluateContent",
            "evaluateScore",
            "evaluateStatus",
            "examSum",
            "psyId",
            "qrCode",
            "title",
            "userId",
            "isBuy",
            "suggestionList")

    private val appEvaluateContentAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "appEvaluateContent")

    /**
     * Built from the boxed Int type, so this one adapter carries null for all six numeric fields.
     */
    private val evaluateScoreAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "evaluateScore")

    private val suggestionListAdapter: JsonAdapter<List<EvaluationSuggestionsEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    EvaluationSuggestionsEntity::class.java), emptySet(), "suggestionList")

    override fun fromJson(reader: JsonReader): EvaluationResultEntity {
        var appEvaluateContent: String? = null
        var briefIntroduce: String? = null
        var coverUrl: String? = null
        var evaluateContent: String? = null
        var evaluateScore: Int? = null
        var evaluateStatus: Int? = null
        var examSum: Int? = null
        var psyId: Int? = null
        var qrCode: String? = null
        var title: String? = null
        var userId: Int? = null
        var isBuy: Int? = null
        var suggestionList: List<EvaluationSuggestionsEntity>? = null
        // Each set bit marks a constructor parameter left to its default. The value -1 starts with
        // all 32 bits set; reading suggestionList clears bit 12, turning 0xFFFFFFFF into
        // 0xFFFFEFFF.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appEvaluateContent = appEvaluateContentAdapter.fromJson(reader)
                1 -> briefIntroduce = appEvaluateContentAdapter.fromJson(reader)
                2 -> coverUrl = appEvaluateContentAdapter.fromJson(reader)
                3 -> evaluateContent = appEvaluateContentAdapter.fromJson(reader)
                4 -> evaluateScore = evaluateScoreAdapter.fromJson(reader)
                5 -> evaluateStatus = evaluateScoreAdapter.fromJson(reader)
                6 -> examSum = evaluateScoreAdapter.fromJson(reader)
                7 -> psyId = evaluateScoreAdapter.fromJson(reader)
                8 -> qrCode = appEvaluateContentAdapter.fromJson(reader)
                9 -> {
                    title = appEvaluateContentAdapter.fromJson(reader)
                }
                10 -> userId = evaluateScoreAdapter.fromJson(reader)
                11 -> isBuy = evaluateScoreAdapter.fromJson(reader)
                12 -> {
                    // A JSON null for suggestionList throws here rather than counting as absent,
                    // so the bit is cleared only after a real list has been assigned.
                    suggestionList =
                            suggestionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestionList",
                                    "suggestionList", reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only suggestionList was present: call the primary constructor directly, otherwise use the defaults constructor
        return if (mask == 0x1000.inv()) {
            // Taken when mask equals 0xFFFFEFFF, that is, suggestionList was read; the cast holds
            // because the bit is cleared only after a non-null list was stored.
            @Suppress("UNCHECKED_CAST")
            EvaluationResultEntity(appEvaluateContent = appEvaluateContent,
                    briefIntroduce = briefIntroduce,
                    coverUrl = coverUrl,
                    evaluateContent = evaluateContent,
                    evaluateScore = evaluateScore,
                    evaluateStatus = evaluateStatus,
                    examSum = examSum,
                    psyId = psyId,
                    qrCode = qrCode,
                    title = title,
                    userId = userId,
                    isBuy = isBuy,
                    suggestionList = suggestionList as List<EvaluationSuggestionsEntity>)
        } else {
            // The looked-up constructor takes the thirteen fields, then the Int mask, then the
            // default-constructor marker. Its parameter types must match the entity's declaration
            // exactly, or getDeclaredConstructor throws NoSuchMethodException. The first call
            // stores it, so later parses skip the lookup.
            val constructorRef = 
        	this.constructorRef ?: EvaluationResultEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // All thirteen locals are passed even when absent. A set bit makes the constructor use
            // that parameter's declared default, if any, instead of the value passed, and the
            // trailing null fills the marker slot.
            constructorRef.newInstance(
                    appEvaluateContent,
                    briefIntroduce,
                    coverUrl,
                    evaluateContent,
                    evaluateScore,
                    evaluateStatus,
                    examSum,
                    psyId,
                    qrCode,
		            title,
                    userId,
                    isBuy,
                    suggestionList,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationResultEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written in a fixed order; null values are dropped with their
        // names unless the writer has serializeNulls enabled.
        writer.beginObject()
        writer.name("appEvaluateContent")
        appEvaluateContentAdapter.toJson(writer, entity.appEvaluateContent)

        writer.name("briefIntroduce")
        appEvaluateContentAdapter.toJson(writer, entity.briefIntroduce)

        writer.name("coverUrl")
        appEvaluateContentAdapter.toJson(writer, entity.coverUrl)

        writer.name("evaluateContent")
        appEvaluateContentAdapter.toJson(writer, entity.evaluateContent)

        writer.name("evaluateScore")
        evaluateScoreAdapter.toJson(writer, entity.evaluateScore)

        writer.name("evaluateStatus")
        evaluateScoreAdapter.toJson(writer, entity.evaluateStatus)

        writer.name("examSum")
        evaluateScoreAdapter.toJson(writer, entity.examSum)

        writer.name("psyId")
        evaluateScoreAdapter.toJson(writer, entity.psyId)

        writer.name("qrCode")
        appEvaluateContentAdapter.toJson(writer, entity.qrCode)

        writer.name("title")
        appEvaluateContentAdapter.toJson(writer, entity.title)

        writer.name("userId")
        evaluateScoreAdapter.toJson(writer, entity.userId)

        writer.name("isBuy")
        evaluateScoreAdapter.toJson(writer, entity.isBuy)

        writer.name("suggestionList")
        suggestionListAdapter.toJson(writer, entity.suggestionList)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 prefix characters + 22 for the type name + 1 for the parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("EvaluationResultEntity")
                    .append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<EvaluationResultEntity>? = null
}
