package com.zenvetia.bf.activity

import com.zenvetia.core.ui.base.BaseActivity

/**
 * The video room. Only what the sign-in uses is here so far: the action of the broadcast sent
 * after a sign-in, which an open room listens for.
 */
open class BFFragmentVideoLandActivity : BaseActivity() {
    companion object {
        private const val ACTION_LOGIN = "com.zenvetia.bf.ACTION_LOGIN"

        @JvmStatic
        fun loginAction(): String = ACTION_LOGIN
    }
}
