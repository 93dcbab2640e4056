/*
 * Fills InstalmentListActivity.instalmentParam from the Parcelable extra "instalmentParam" of the
 * activity's intent when inject is called. The target must be an InstalmentListActivity, or the
 * cast throws ClassCastException.
 */
package com.zenvetia.mall.order.instalment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `InstalmentListActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(
            SerializationService::class.java
        )

        // 基于传入的目标进行参数填充，需要强转为Activity
        val typedT = target as InstalmentListActivity

        typedT.instalmentParam = typedT.intent.getParcelableExtra("instalmentParam")
    }
    
}
