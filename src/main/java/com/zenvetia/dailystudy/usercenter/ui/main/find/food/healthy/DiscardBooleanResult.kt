/*
 * Boolean callback that drops its argument; pass it where a result needs no handling.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal object DiscardBooleanResult : (Boolean) -> Unit {

    private fun ignore(isUpdate: Boolean) {
        // no-op
    }

    override fun invoke(isUpdate: Boolean) {
        ignore(isUpdate)
    }
}
