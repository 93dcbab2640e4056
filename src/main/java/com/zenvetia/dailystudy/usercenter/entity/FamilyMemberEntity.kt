package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * A member of the user's family file: memberType (see MemberType), gender 1 man 2 woman, birth in
 * epoch milliseconds, height in cm, weight in kg, sport the activity level; isCheck is the
 * selection of a list on screen.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FamilyMemberEntity(
    var id: Int? = null,
    var userId: String? = null,
    var name: String? = null,
    var memberType: Int? = null,
    var gender: Int? = null,
    var birth: Long? = null,
    var height: Float? = null,
    var weight: Float? = null,
    var brandId: Int? = null,
    var photo: String? = null,
    var sport: Int? = null,
    var bmi: Float? = null,
    var updateBirthDay: String? = null,
    var updateTime: Long? = null,
    var isCheck: Boolean = false,
) : IKeepEntity, Parcelable

/** A kind of family member (code) with its name (des). */
@JsonClass(generateAdapter = true)
data class MemberType(
    val code: Int,
    val des: String,
) : IKeepEntity
