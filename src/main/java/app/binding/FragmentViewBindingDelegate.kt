package app.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentViewBinding
import lifecycle.findBindMethod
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

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return getBinding() ?: (bindMethod!!.invoke(null, thisRef.requireView()) as T).also {
            setBinding(it)
        }
    }
}
