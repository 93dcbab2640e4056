/*
 * Copies route extras into OrderStatusActivity's injectable fields. orderNo and orderType fall
 * back to their current values when missing, while extBean is always overwritten.
 */
package com.zenvetia.dailystudy.usercenter.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderStatusActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = o as OrderStatusActivity
        // The null check on extras protects the non-null assertion that follows it.
        target.orderNo = if (null == o.intent.extras) target.orderNo else target.getIntent().getExtras()!!
            .getString("orderNo", target.orderNo)
        target.orderType = target.getIntent().getIntExtra("orderType", target.orderType)
        target.extBean = o.getIntent().getParcelableExtra("extBean")
    }
}
