/*
 * Injects route parameters into AppPayActivity for ARouter: inject looks up the serialization
 * service, then reads an InstalmentParam parcelable from the activity's intent.
 */
package com.zenvetia.mall.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.zenvetia.mall.order.instalment.entity.InstalmentParam
import com.alibaba.android.arouter.launcher.ARouter

class `AppPayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        // The service is looked up on each inject call and kept in the field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AppPayActivity
        val instalmentParam =
            substitute.intent.getParcelableExtra<InstalmentParam>("instalmentParam")
    }
}
