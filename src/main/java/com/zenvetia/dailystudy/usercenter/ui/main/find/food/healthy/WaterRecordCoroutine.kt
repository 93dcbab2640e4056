/*
 * Deletes a water record through the view model; recordId must parse as Int.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal suspend fun waterRecordCoroutine(activity: HealthyRecordActivity, recordId: String) {
    activity.viewModel.deleteWater(activity.memberId, activity.recordTime,recordId.toInt())
}
