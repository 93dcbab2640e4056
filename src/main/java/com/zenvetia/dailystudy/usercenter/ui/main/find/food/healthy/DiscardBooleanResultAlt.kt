/*
 * Stateless singleton callback that accepts a Boolean result and does nothing with it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal object DiscardBooleanResultAlt : (Boolean) -> Unit {

    private fun discard(isUpdate: Boolean) {
        // no-op
    }

    override fun invoke(isUpdate: Boolean) {
        discard(isUpdate)
    }
}
