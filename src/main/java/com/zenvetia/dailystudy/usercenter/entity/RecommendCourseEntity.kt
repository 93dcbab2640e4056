/*
 * A plain data class with no JSON annotation; every field is nullable except groupId, which is a
 * non-null Int that stays 0 unless set.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A recommended course card: name, price, class type, comma-separated tags and teachers.
 */
data class RecommendCourseEntity(
    var itemNo: String? = null,
    var itemName: String? = null,
    var itemPrince: String? = null,
    var itemType: String? = null,
    var classType: String? = null,
    var groupId: Int = 0,
    var imageUrl: String? = null,
    var tags: String? = null,
    var teacherInfos: List<TeacherInfo>? = null,
) : IKeepEntity {
    /**
     * Nested, so each card carries its own teacher list; both name and image may be null.
     */
    data class TeacherInfo(
        var teacherName: String? = null,
        var teacherHeadImg: String? = null,
    ) : IKeepEntity
}
