package app.common

/**
 * An immutable pair read through first() and second(), e.g. a gateway key and its secret.
 */
class ShareListener<A, B>(private val first: A, private val second: B) {
    fun first(): A = first

    fun second(): B = second
}
