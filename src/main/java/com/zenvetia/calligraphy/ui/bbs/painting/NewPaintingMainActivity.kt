/*
 * A bare activity for the painting main screen. newIntent builds the intent that opens it, and
 * onCreate only sets its layout.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvetia.core.ui.base.BaseActivity
import app.ids.LayoutIds

// 画帖主页: the host of NewPaintingMainFragment (named in the layout).
class NewPaintingMainActivity : BaseActivity() {

    companion object {
        /**
         * Returns an explicit intent without starting it, so the caller decides how to launch it.
         */
        fun newIntent(context: Context) = Intent(context, NewPaintingMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_new_painting_main)
    }
}
