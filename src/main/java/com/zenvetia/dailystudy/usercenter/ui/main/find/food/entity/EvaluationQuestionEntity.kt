/*
 * One question of a questionnaire, with its options and the user's answer. Moshi has a generated
 * adapter for it, while parcels carry the whole object as one Gson JSON string.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationQuestionEntity(
    var answer: String? = null,
    var isAnswer: Boolean? = null,
    var id: Int? = null,
    var psyId: Int? = null,
    var question: String = "",
    var questionId: Int? = null,
    var score: Double? = null,
    var sort: Int? = null,
    var type: Int? = null,
    var optionList: List<OptionEntity>? = null,
    var oldAnswer: String? = null,
) : IKeepEntity, Parcelable {

    /** Whether this question has an answer; another name for isAnswer (no field of its own). */
    var finish: Boolean
        get() = isAnswer == true
        set(value) { isAnswer = value }

    /**
     * finish has no backing field, so Gson writes only isAnswer. optionList goes in as nested
     * JSON, not through OptionEntity's own parcel code.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EvaluationQuestionEntity> {
        /**
         * After a round trip, finish is true only when isAnswer came back true. A missing or false
         * isAnswer reads false.
         */
        override fun createFromParcel(source: Parcel): EvaluationQuestionEntity = Gson().fromJson(source.readString(), EvaluationQuestionEntity::class.java)

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<EvaluationQuestionEntity?> = arrayOfNulls(size)
    }
}
