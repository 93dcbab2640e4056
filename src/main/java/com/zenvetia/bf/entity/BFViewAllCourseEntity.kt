package com.zenvetia.bf.entity

/** One lesson row of the all-free-courses list. */
class BFViewAllCourseEntity {
    var index: String? = ""
    var courseName: String? = ""
    var data: String? = ""
}
