package com.zenvetia.core.ui.base

import android.os.Bundle
import android.view.View

/**
 * A fragment that sets its listeners once its view exists (setListeners), after the subclass has
 * built its views.
 */
open class BaseLazyLoadFragment : BaseFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    open fun setListeners() {}
}
