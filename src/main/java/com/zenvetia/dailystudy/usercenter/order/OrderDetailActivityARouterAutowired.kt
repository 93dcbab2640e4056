/*
 * Copies OrderDetailActivity's intent extras into its fields, keyed by the names below; inject
 * must be given an OrderDetailActivity, since the cast throws for anything else.
 */
package com.zenvetia.dailystudy.usercenter.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.mall.entity.GoodsItemEntity

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = o as OrderDetailActivity
        // A missing int or String extra keeps the field's current value; a missing list or extBean
        // sets the field to null.
        target.productId = target.intent.getIntExtra("productId", target.productId)
        target.productNum = target.intent.getIntExtra("productNum", target.productNum)
        target.orderType = target.intent.getIntExtra("orderType", target.orderType)
        target.orderExt = target.intent.getParcelableExtra("extBean")
        @Suppress("UNCHECKED_CAST")
        target.orderList = target.intent.getSerializableExtra("orderList") as ArrayList<GoodsItemEntity>?
        target.secChannelCode = if (null == target.intent.extras) target.secChannelCode else target.intent.extras!!
            .getString("secChannelCode", target.secChannelCode)
    }
}
