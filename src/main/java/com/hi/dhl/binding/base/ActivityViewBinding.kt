/*
 * Base holder for an Activity's view binding that nulls the binding when the activity is
 * destroyed. The constructor picks a destroy hook by activity type and API level. Older platform
 * activities fit neither case, so attachLifecycleFragment must be called for them; it adds a
 * hidden fragment whose onDestroy clears the binding instead.
 */
package com.hi.dhl.binding.base

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.LifecycleFragment
import lifecycle.observeActivityWhenDestroyed
import lifecycle.observeLifecycleWhenDestroyed

abstract class ActivityViewBinding<T : ViewBinding>(activity: Activity) {

    private val fragmentTag = "com.hi.dhl.binding.lifecycle_fragment"

    private var binding: T? = null

    protected fun getBinding(): T? = binding

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }

    private fun clearBinding() {
        this.binding = null
    }

    init {
        // A ComponentActivity exposes a Lifecycle; other activities on API 29+ use the
        // activity-level destroy hook.
        if (activity is ComponentActivity) {
            activity.lifecycle.observeLifecycleWhenDestroyed {
                clearBinding()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.observeActivityWhenDestroyed {
                clearBinding()
            }
        }
    }

    /**
     * 添加隐藏 Fragment 监听 Activity 生命周期
     * @param activity 宿主
     */
    fun attachLifecycleFragment(activity: Activity) {
        // These types are ComponentActivity subclasses, already covered in init, and API 29+ is
        // covered there too.
        if (activity is FragmentActivity || activity is AppCompatActivity) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return
        val fragmentManager = activity.fragmentManager
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            fragmentManager.beginTransaction()
                .add(LifecycleFragment {
                    clearBinding()
                }, fragmentTag)
                .commit()
            // Runs the add right away, so a repeated call finds the tag and adds no second
            // fragment.
            fragmentManager.executePendingTransactions()
        }
    }
}
