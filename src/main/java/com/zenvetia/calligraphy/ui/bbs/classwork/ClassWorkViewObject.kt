/*
 * Builds the display model for one class assignment by merging a work entity with its
 * submission-status entity. Every field starts at a placeholder text, zero or false. create then
 * overwrites the course fields from the work entity, falling back to empty or zero for nulls. It
 * fills the submission count, done flag and task id either from the status record itself or from
 * the list entry for the same round detail.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.zenvetia.calligraphy.ui.bbs.postadapter.formatFullTime

data class ClassWorkViewObject(
    var classId: Int = 0,
    var roundId: Int = 0,
    var className: String = "暂无信息",
    var classTime: String = "暂无信息",
    var classTeacher: String = "暂无信息",
    var submitWorksCount: Int = 0,
    var example: String = "暂无信息",
    var exampleType: Int = 0,
    var haveDoneSubmit: Boolean = false,
    var submitTaskId: Int = 0,
    var brandId: Int = 0,
    var workCourseType: String = "",
    var skuId: Int = 0,
    var roundDetailId: Int = 0,
) {

    companion object {
        fun create(
            workEO: ClassWorkEntityObject,
            submitEO: ClassWorkSubmitStatusEntityObject,
            matchRoundDetail: Boolean = false
        ): ClassWorkViewObject {
            val result = ClassWorkViewObject()
            result.classId = workEO.id ?: 0
            result.roundId = workEO.roundId ?: 0
            // create always assigns this field, so a null course name gives an empty string, not
            // the default placeholder; the same holds for teacher and example.
            result.className = workEO.courseName ?: ""
            // A null start date is replaced by 0L and still formatted, so the placeholder text is
            // never kept here.
            result.classTime = (workEO.courseStartDate ?: 0L).formatFullTime()
            result.classTeacher = workEO.lecturerName ?: ""
            result.example = workEO.taskDetail?.trim() ?: ""
            result.brandId = workEO.brandId ?: 0
            result.workCourseType = workEO.workCourseType ?: ""
            result.skuId = workEO.skuId ?: 0
            // When matching by round detail and the list is null or has no match, the three
            // submission fields keep their defaults of 0, false and 0.
            if(matchRoundDetail){
                // the first entry of the submit list that belongs to this round detail
                val courseBean = submitEO.list?.firstOrNull { it.roundDetailId == workEO.roundDetailId }
                courseBean?.apply {
                    result.submitWorksCount = subNum ?: 0
                    // Only a flag equal to 1 counts as submitted; null or any other value gives
                    // false.
                    result.haveDoneSubmit = submitFlag == 1
                    result.submitTaskId = subTaskId ?: 0
                }
            }else{
                result.submitWorksCount = (submitEO.taskNum ?: 0)
                result.haveDoneSubmit = (submitEO.flag ?: 0) == 1
                result.submitTaskId = (submitEO.taskId ?: 0)
            }
            result.roundDetailId = workEO.roundDetailId?:0
            return result
        }
    }

}
