/*
 * Callback contract with a dismissal hook that receives the DialogFragment and a no-argument
 * cancel hook.
 */
package com.zenvetia.dailystudy

import androidx.fragment.app.DialogFragment

interface DownloadDialogCallback {
    fun onDialogDismissed(dialog: DialogFragment)
    fun onCancel()
}
