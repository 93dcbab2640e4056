/*
 * Stores a non-null value behind a Kotlin property delegate and refuses reads until a value has
 * been set.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullVar<T : Any> : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A read before any setValue throws, naming the property; a stored value can be replaced
        // but never cleared.
        return value
                ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
