package com.zenvetia.core.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A dialog at the bottom of the screen, full width: a Material bottom sheet (the content sits in
 * the sheet view design_bottom_sheet, whose BottomSheetBehavior a subclass may drive). The builder
 * gives its layout (used unless a subclass has set its own content, e.g. through a view binding),
 * whether it can be cancelled and a binder that wires the views once the dialog is created.
 */
open class BottomDialog(context: Context, private val builder: Builder) : BottomSheetDialog(context) {

    private var contentSet = false

    class Builder {
        var layoutId: Int = 0
            private set
        var cancelable: Boolean = true
            private set
        var viewBinder: ((AppCompatDelegate, Dialog) -> Unit)? = null
            private set

        fun setLayoutId(layoutId: Int): Builder = apply { this.layoutId = layoutId }

        fun setLayoutRes(layoutId: Int): Builder = setLayoutId(layoutId)

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setViewBinder(binder: (AppCompatDelegate, Dialog) -> Unit): Builder = apply { this.viewBinder = binder }

        fun build(context: Context): BottomDialog = BottomDialog(context, this)
    }

    override fun setContentView(layoutResID: Int) {
        contentSet = true
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        contentSet = true
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentSet = true
        super.setContentView(view, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!contentSet && builder.layoutId != 0) {
            setContentView(builder.layoutId)
        }
        setCancelable(builder.cancelable)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        builder.viewBinder?.invoke(delegate, this)
    }
}
