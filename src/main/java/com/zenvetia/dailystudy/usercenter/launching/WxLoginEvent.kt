package com.zenvetia.dailystudy.usercenter.launching

/**
 * The EventBus event of a WeChat login. It carries no state; it declares no members at all.
 */
class WxLoginEvent {
}
