package app.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentViewBinding
import lifecycle.findBindMethod
import lifecycle.findInflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding as a property: the first read after the view exists binds the
 * fragment's view through the binding class's static bind(View); the binding is dropped when the
 * view is destroyed, so a recreated view gets a new one.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(classes: Class<T>, fragment: Fragment) :
    FragmentViewBinding<T>(fragment), ReadOnlyProperty<Fragment, T> {

    private val bindMethod = classes.findBindMethod()
    private val inflateMethod = classes.findInflateMethod()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Read in onCreateView, before the view exists, the binding inflates the view itself.
        val view = thisRef.view
        return getBinding() ?: ((if (view == null) inflateMethod!!.invoke(null, thisRef.layoutInflater)
        else bindMethod!!.invoke(null, view)) as T).also {
            setBinding(it)
        }
    }
}
