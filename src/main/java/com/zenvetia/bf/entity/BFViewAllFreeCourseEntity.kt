package com.zenvetia.bf.entity

/** A class's tasks with their lessons (/joint/app/api/task/list4MapResult): each task's live plays of the day. */
class BFViewAllFreeCourseEntity {
    var taskList: List<TaskEntity>? = null

    class TaskEntity {
        var taskDateDetail: TaskDateDetail? = null
    }

    class TaskDateDetail {
        var todayDataList: TodayData? = null
    }

    class TodayData {
        var livePlay: List<LivePlayEntity>? = null
    }

    class LivePlayEntity {
        var chapterName: String? = null
        var liveStartTime: Long? = null
    }
}
