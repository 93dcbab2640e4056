package com.zenvetia.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is the layout its Builder names; a subclass finds its views in
 * onViewCreated. The dialog window takes the commonDialogTheme look.
 */
open class CommonDialog(private val commonBuilder: Builder = Builder()) : DialogFragment() {

    private var boundView: View? = null

    /**
     * What the dialog shows: the layout id, whether Back or a tap outside closes it, and the binder
     * that wires its views once the dialog holds them.
     */
    open class Builder {
        var layoutId: Int = 0
            private set
        var cancelable: Boolean = true
            private set

        fun setLayoutId(layoutId: Int): Builder = apply { this.layoutId = layoutId }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        var viewBinder: ((DialogFragment) -> Unit)? = null
            private set

        fun setViewBinder(binder: (DialogFragment) -> Unit): Builder = apply { viewBinder = binder }

        fun build(): CommonDialog = CommonDialog(this)
    }

    open fun getBuilder(): Builder = commonBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, app.ids.StyleIds.commonDialogTheme)
        isCancelable = getBuilder().cancelable
        // Re-created by the system, the dialog has a default Builder (its layout and binder can't be saved): close it.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        if (boundView !== view) {
            boundView = view
            getBuilder().viewBinder?.invoke(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (savedInstanceState != null) null else inflater.inflate(getBuilder().layoutId, container, false)
}
