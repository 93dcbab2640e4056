package com.zenvetia.dailystudy

/**
 * 协议弹窗回调接口
 */
interface AgreementCallback {
    /**
     * 用户同意协议
     */
    fun onAgree()

    /**
     * 用户拒绝协议
     */
    fun onDisagree()
}
