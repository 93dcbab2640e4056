/*
 * Shows the course screen: newIntent stores two int extras, the activity reads them back lazily,
 * and onCreate forwards them to the LearnFragment declared in its layout so it opens the requested
 * tab.
 */
package com.zenvetia.dailystudy.usercenter.ui.learn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ids.ViewIds
import com.zenvetia.appblogic.databinding.ActivityLearnMainBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.ui.LearnFragment

class LearnMainActivity : BaseActivity() {

    /**
     * Falls back to -1 when the activity was started without this extra, that is, not through
     * newIntent.
     */
    private val bundleDataLazy by lazy {
        intent.getIntExtra("bundleData", -1)
    }
    private val bundleDataExtLazy by lazy {
        intent.getIntExtra("bundleDataExt", -1)
    }

    fun getBundleData() = bundleDataLazy
    fun getBundleDataExt() = bundleDataExtLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLearnMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()
        initBackButton()
        setActionBarTitle("我的课程")
        // Must run after setContentView, because the fragment exists only once the layout is
        // inflated; the unchecked cast throws if that id holds no LearnFragment.
        val learnFragment = supportFragmentManager.findFragmentById(ViewIds.main_learn_fragment) as LearnFragment
        learnFragment.selectTab(getBundleData(), getBundleDataExt())
    }

    companion object {
        fun newIntent(context: Context, bundleData: Int = 0, bundleDataExt: Int = -1): Intent =
            Intent(context, LearnMainActivity::class.java).apply {
                putExtra("bundleData", bundleData)
                putExtra("bundleDataExt", bundleDataExt)
            }
    }
}
