package com.zenvetia.calligraphy.utils

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a dialog fragment once: a dialog already added or shown is left as it is, and a manager
 * whose state is saved takes it with state loss allowed.
 */
fun DialogFragment.show(manager: FragmentManager, tag: String? = null) {
    DialogUtils.showDialog(this, manager, tag)
}

fun DialogFragment.showDialog(manager: FragmentManager, tag: String? = null) = DialogUtils.showDialog(this, manager, tag)

fun DialogFragment.safeShow(manager: FragmentManager, tag: String? = null) = DialogUtils.showDialog(this, manager, tag)

fun DialogFragment.showSafely(manager: FragmentManager, tag: String? = null) = DialogUtils.showDialog(this, manager, tag)

fun DialogFragment.showSafe(manager: FragmentManager, tag: String? = null) = DialogUtils.showDialog(this, manager, tag)

fun DialogFragment.showDialogFragment(manager: FragmentManager, tag: String? = null) = DialogUtils.showDialog(this, manager, tag)

fun DialogFragment.isDialogShowing(): Boolean = DialogUtils.isShowing(this)

object DialogUtils {

    /** Shows the view, or hides it (GONE). */
    @JvmStatic
    fun setVisibleIf(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @JvmOverloads
    fun showDialog(dialog: DialogFragment?, manager: FragmentManager?, tag: String? = null) {
        if (dialog == null || manager == null || dialog.isAdded || manager.isDestroyed) return
        val name = tag ?: dialog.javaClass.simpleName
        if (manager.isStateSaved) {
            manager.beginTransaction().add(dialog, name).commitAllowingStateLoss()
        } else {
            dialog.show(manager, name)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun show(dialog: DialogFragment?, manager: FragmentManager?, tag: String? = null) = showDialog(dialog, manager, tag)

    @JvmStatic
    @JvmOverloads
    fun safeShow(dialog: DialogFragment?, manager: FragmentManager?, tag: String? = null) = showDialog(dialog, manager, tag)

    @JvmStatic
    @JvmOverloads
    fun showSafely(dialog: DialogFragment?, manager: FragmentManager?, tag: String? = null) = showDialog(dialog, manager, tag)

    @JvmStatic
    @JvmOverloads
    fun showAllowingStateLoss(dialog: DialogFragment?, manager: FragmentManager?, tag: String? = null) =
        showDialog(dialog, manager, tag)

    /** True while the dialog is added to a manager or its window shows. */
    @JvmStatic
    fun isShowing(dialog: DialogFragment?): Boolean =
        dialog != null && (dialog.isAdded || dialog.dialog?.isShowing == true)

    @JvmStatic
    fun isDialogShowing(dialog: DialogFragment?): Boolean = isShowing(dialog)

    @JvmStatic
    fun dismiss(dialog: DialogFragment?) {
        if (dialog != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
    }

    @JvmStatic
    fun dismissDialog(dialog: DialogFragment?) = dismiss(dialog)

    /** True when both lists hold equal items in the same order. */
    @JvmStatic
    fun isSameList(a: List<*>?, b: List<*>?): Boolean = a == b
}
