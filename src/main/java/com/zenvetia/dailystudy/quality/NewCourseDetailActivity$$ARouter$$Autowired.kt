/*
 * Fills NewCourseDetailActivity's routed fields from its launch Intent. inject reads the string
 * extras "type" and "courseId", defaulting each to the field's current value. Until inject runs,
 * both fields keep their initial values.
 */
package com.zenvetia.dailystudy.quality

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `NewCourseDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException.
        val targetContext = target as NewCourseDetailActivity
        // A field keeps its current value when there are no extras or no such key.
        targetContext.type = targetContext.intent.extras?.getString("type", targetContext.type) ?: targetContext.type
        targetContext.courseId = targetContext.intent.extras?.getString("courseId", targetContext.courseId) ?: targetContext.courseId
    }
}
