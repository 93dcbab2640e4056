/*
 * Hosts the painting screen. It inflates the layout through view binding, sets it as content, then
 * sets up the action bar, back button and a fixed title.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.module.bbs.databinding.ActivityPaintingMainBinding

class PaintingMainActivity : BaseActivity() {

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityPaintingMainBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }
    // The action bar is initialized before the title is set on it.
    initActionBar()
    initBackButton()
    setActionBarTitle("名家画作赏析")
  }
}
