/*
 * Collects the menu item texts and a click callback for a MenuSelectDialog, then shows that dialog
 * through a FragmentManager. The builder itself is handed to the dialog. Call setMenu before show,
 * or the dialog gets null items and no callback.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager

class MenuDialogBuilder {
    var buttonText = "取消"
        private set
    var onCancelClickListener: View.OnClickListener? = null
        private set
    var menuItems: List<String>? = null
        private set

    /**
     *  onMenuClickListener(dialog, buttonView, menuText)
     *      -> dialog.dismiss() 想在点击menu后关闭menu, 则调用 dialog.dismiss()
     */
    var onMenuClickListener: ((dialog: MenuSelectDialog, buttonView: TextView, menuText: String) -> Unit)? = null
        private set

    fun setMenu(menuList: List<String>, onMenuClickListener: (dialog: MenuSelectDialog, buttonView: TextView, menuText: String) -> Unit): MenuDialogBuilder {
        this.menuItems = menuList
        this.onMenuClickListener = onMenuClickListener
        return this
    }

    /**
     * Each call creates and shows a new dialog under the fixed tag "MenuSelectDialog". The dialog
     * is returned so the caller can keep or dismiss it.
     */
    fun show(manager: FragmentManager): MenuSelectDialog {
        val dialog = MenuSelectDialog(this)
        dialog.show(manager, "MenuSelectDialog")
        return dialog
    }
}
