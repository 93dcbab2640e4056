package app.binding

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import lifecycle.findInflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A dialog's view binding as a property: the first read inflates the binding class through its
 * static inflate(LayoutInflater) and makes its root the dialog's content view.
 */
class DialogViewBindingProperty<T : ViewBinding>(classes: Class<T>) : ReadOnlyProperty<Dialog, T> {

    private val inflateMethod = classes.findInflateMethod()

    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        return binding ?: (inflateMethod!!.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            binding = it
        }
    }
}
