/*
 * Copies route extras from the target activity's intent into its autowired fields, keeping each
 * field's current value as the default when a key is missing. String fields are read only when the
 * intent carries extras, while int fields go through getIntExtra, which returns the given default
 * either way.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HealthyWeeklyActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any other class.
        val substitute = target as HealthyWeeklyActivity
        // getString with a default returns that default for a missing or null entry, so the `!!`
        // receives the field's own non-null value.
        substitute.memberId =
            (if (substitute.intent.extras == null) substitute.memberId else substitute.intent.extras!!.getString(
                "memberId",
                substitute.memberId
            ))!!
        substitute.gender = substitute.intent.getIntExtra("gender", substitute.gender)
        substitute.recordDays = substitute.intent.getIntExtra("recordDays", substitute.recordDays)
        substitute.recordTime =
            (if (substitute.intent.extras == null) substitute.recordTime else substitute.intent.extras!!.getString(
                "recordTime",
                substitute.recordTime
            ))!!
        substitute.avatar =
            (if (substitute.intent.extras == null) substitute.avatar else substitute.intent.extras!!.getString(
                "avatar",
                substitute.avatar
            ))!!
        substitute.nickname =
            (if (substitute.intent.extras == null) substitute.nickname else substitute.intent.extras!!.getString(
                "nickname",
                substitute.nickname
            ))!!
    }

}
