/*
 * Activity whose creation step only runs the base activity setup. It holds a view binding for the
 * choice-home-member layout as a delegated property.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.os.Bundle
import com.zenvetia.appblogic.databinding.ActivityChoiceHomeMemberBinding
import com.zenvetia.core.ui.base.BaseActivity
import app.binding.ViewBindingProperty

class VipDescriptionActivity: BaseActivity() {

    private val binding by ViewBindingProperty(ActivityChoiceHomeMemberBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
