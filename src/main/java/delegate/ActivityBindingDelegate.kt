package delegate

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's data binding as a property: the first read makes the layout the activity's content
 * view through DataBindingUtil and keeps the binding, with the activity as its lifecycle owner.
 */
class ActivityBindingDelegate<T : ViewDataBinding>(
    private val activity: Activity,
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return binding ?: DataBindingUtil.setContentView<T>(activity, layoutId).also {
            (activity as? LifecycleOwner)?.let { owner -> it.lifecycleOwner = owner }
            binding = it
        }
    }
}
