package app.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityViewBinding
import lifecycle.findInflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's view binding as a property: the first read inflates the binding class through its
 * static inflate(LayoutInflater), makes its root the activity's content view and keeps it until
 * the activity is destroyed.
 */
class ViewBindingProperty<T : ViewBinding>(classes: Class<T>, activity: Activity) :
    ActivityViewBinding<T>(activity), ReadOnlyProperty<Activity, T> {

    private val inflateMethod = classes.findInflateMethod()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return getBinding() ?: (inflateMethod!!.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            setBinding(it)
            attachLifecycleFragment(thisRef)
        }
    }
}
