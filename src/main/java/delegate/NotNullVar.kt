package delegate

import reflect.PropertyRef

class NotNullVar<T : Any> : IntPropertyDelegate<Any?, T> {

    /**
     * Null here only means unset, since the T : Any bound keeps null out.
     */
    private var value: T? = null

    override fun setValue(thisRef: Any?, property: PropertyRef<out Any?>, value: T) {
        this.value = value
    }

    /**
     * Throws until the first set.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef<out Any?>): T {
        return value
                ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
