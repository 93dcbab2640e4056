/*
 * Copies the "QRUrl" extra from a TeacherQRCodeActivity's intent into its qrUrl field, and keeps
 * the current value when the intent has no extras or the key is absent.
 */
package com.zenvetia.dailystudy.usercenter.school

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `TeacherQRCodeActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException if inject receives any other type.
        val targetContext = target as TeacherQRCodeActivity
        targetContext.qrUrl = if (targetContext.intent.extras == null) targetContext.qrUrl else targetContext.intent.extras!!.getString("QRUrl", targetContext.qrUrl)
    }
}
