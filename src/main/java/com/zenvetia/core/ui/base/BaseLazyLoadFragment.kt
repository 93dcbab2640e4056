package com.zenvetia.core.ui.base

/**
 * A fragment that loads lazily: setListeners (the first load, observers, row listeners) runs once,
 * when the page first shows (its first onResume; a pager resumes only the page on screen).
 */
open class BaseLazyLoadFragment : BaseFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            setListeners()
        }
    }

    open fun setListeners() {}
}
