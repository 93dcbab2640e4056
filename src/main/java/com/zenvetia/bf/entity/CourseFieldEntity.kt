package com.zenvetia.bf.entity

/**
 * The fields of the course a room shows that notes and questions are filed under: brand,
 * course, its name, the live (teaching unit), the SKU (subject) with its name, the class and
 * the class type (1 big class, 2 room, 3 public course).
 */
data class CourseFieldEntity(
    var brandId: Int = 0,
    var courseId: Int = 0,
    var courseName: String = "",
    var liveId: Int = 0,
    var skuId: Int = 0,
    var skuName: String = "",
    var classId: Int = 0,
    var classType: Int = 0,
)
