/*
 * Opens the mall screen: inflates its view binding, sets it as content, prepares the action bar
 * with a back button and gives it a fixed title.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Bundle
import com.zenvetia.appblogic.databinding.ActivityIntegralMallBinding
import com.zenvetia.core.ui.base.BaseActivity

class IntegralMallActivity : BaseActivity() {

    private lateinit var binding: ActivityIntegralMallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntegralMallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar()
        initBackButton()

        setActionBarTitle("学分商城")
    }
}
