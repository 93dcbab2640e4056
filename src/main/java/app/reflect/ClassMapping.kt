/*
 * Extension helpers that convert between Kotlin KClass and Java Class, with one that swaps
 * primitive classes for their boxed wrappers.
 */
package app.reflect

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.toJavaClass() = java

/**
 * Non-primitive classes come back unchanged. Primitives map to their wrapper, so Int::class gives
 * java.lang.Integer instead of int.
 */
fun <T : Any> KClass<T>.toBoxedJavaClass(): Class<T> {
    java.let {
        if (!it.isPrimitive) return it
        // Matches the primitive's Java name. "void" maps to java.lang.Void.
        val boxed: Class<*> =
            when (it.name) {
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> it
            }
        // Unchecked cast, because the when expression is typed Class<*>.
        return boxed as Class<T>
    }
}

fun <T : Any> Class<T>.toKClass(): KClass<T> = kotlin
