/*
 * A fragment that adds no behavior of its own to BaseFragment.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.zenvetia.core.ui.base.BaseFragment

class EmptyFragment : BaseFragment()
