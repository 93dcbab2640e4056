package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity

@JsonClass(generateAdapter = true)
data class BMIData(
    var memberId: Int? = null,
    var createTime: Long? = null,
    var gender: Int? = null,
    var birth: Long? = null,
    var height: Float? = null,
    var weight: Float? = null,
    var bmi: Float? = null,
    var bmr: Int? = null,
    var nickName: String? = null,
    var save: Int? = null,
    var type: Int = 0,
) : IKeepEntity {

    /** Takes the member's id, name, gender, birth day, height and weight as the inputs. */
    fun refreshData(member: FamilyMemberEntity) {
        memberId = member.id
        nickName = member.name
        gender = member.gender
        birth = member.birth
        height = member.height
        weight = member.weight
    }

    /** Clears the inputs and the results (the member stays). */
    fun clearData() {
        height = null
        weight = null
        bmi = null
        bmr = null
    }
}
