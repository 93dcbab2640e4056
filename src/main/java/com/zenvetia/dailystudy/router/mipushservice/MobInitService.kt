package com.zenvetia.dailystudy.router.mipushservice

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The MobTech SDK set-up, served through ARouter ("/lapp/mobinit").
 */
interface MobInitService : IProvider {
    fun initSdk(appId: String?)

    fun submitPrivacyPolicy()
}
