package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * Posted on EventBus when a WeChat payment returns: result is true only when it was paid.
 */
class PayResult {
    var result: Boolean = false
}
