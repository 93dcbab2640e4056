/*
 * Wires the save button of a shown DialogFragment so that a click records one more defecation on
 * HealthyRecordActivity. invoke must run only once the fragment's dialog exists, because
 * requireDialog throws IllegalStateException otherwise.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ids.ViewIds

internal class DefecationDialogBinder(private val activity: HealthyRecordActivity) : (DialogFragment) -> Unit {

    private fun onDefecationSaveClick(
        activity: HealthyRecordActivity,
        dialog: DialogFragment,
        view: View
    ) {
        activity.apply {
            // The counter goes up before the label is redrawn and the record is saved, so both use
            // the new count.
            defecateCount++
            binding.tvDefecationCount.text = "$defecateCount" + "次"
            dialog.dismiss()
            saveDrinkRecord("DEFECATION")
        }
    }

    override fun invoke(dialog: DialogFragment) {
        bindSaveButton(dialog)
    }

    private fun bindSaveButton(dialog: DialogFragment) {
        activity.apply {
            dialog.requireDialog()
                .findViewById<View>(ViewIds.tv_save)
                .setOnClickListener {
                    onDefecationSaveClick(activity, dialog, it)
                }
        }
    }

}
