/*
 * Wires a BBSBaseViewModel's two LiveData streams to an activity or fragment: a non-empty string
 * shows a toast and a true boolean finishes the screen. Each observer uses the host as its
 * lifecycle owner, so it stops receiving values once the host is destroyed. The factory builders
 * pair the shared bbsRepository with the host.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.utils.ToastUtils

fun AppCompatActivity.bindViewModel(viewModel: BBSBaseViewModel) {
  viewModel.stringLiveData.observe(this, Observer { msg: String? ->
    showToastMessage(this, msg)
  })
  viewModel.boolLiveData.observe(this, Observer { finish: Boolean? -> //判断是否finish 当前页面
    finishActivityOnTrue(this, finish)
  })
}

/**
 * For fragments, a true value finishes the hosting activity, not just the fragment.
 */
fun Fragment.bindViewModel(viewModel: BBSBaseViewModel) {
  viewModel.stringLiveData.observe(this, Observer { msg: String? ->
    showFragmentToastMessage(this, msg)
  })
  viewModel.boolLiveData.observe(this, Observer { finish: Boolean? -> //判断是否finish 当前页面
    finishFragmentActivityOnTrue(this, finish)
  })
}

private fun showToastMessage(activity: AppCompatActivity, msg: String?) {
  // TextUtils.isEmpty is true for both null and "", so neither one shows a toast.
  if (!TextUtils.isEmpty(msg)) {
    ToastUtils.show(activity,msg)
  }
}

private fun finishActivityOnTrue(activity: AppCompatActivity, finish: Boolean?) {
  // Comparing with true treats null the same as false, so only an explicit true closes the screen.
  if (finish == true) {
    activity.finish()
  }
}

private fun showFragmentToastMessage(fragment: Fragment, msg: String?) {
  if (!TextUtils.isEmpty(msg)) {
    ToastUtils.show(fragment.requireContext(),msg)
  }
}

private fun finishFragmentActivityOnTrue(fragment: Fragment, finish: Boolean?) {
  if (finish == true) {
    fragment.requireActivity().finish()
  }
}

fun AppCompatActivity.createViewModelFactory(): BBSViewModelFactory {
  val repo = ServiceLocator.bbsRepository
  return BBSViewModelFactory(repo, this) //repository and activity
}

fun Fragment.createViewModelFactory(): BBSViewModelFactory {
  val repo = ServiceLocator.bbsRepository
  return BBSViewModelFactory(repo, this) //repository and fragment
}
