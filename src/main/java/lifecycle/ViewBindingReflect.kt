/*
 * Reflective lookups of public bind(View) and inflate(LayoutInflater) methods; getMethod throws
 * NoSuchMethodException rather than returning null when a method is absent.
 */
package lifecycle

import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Method

fun <T> Class<T>.findBindMethod(): Method? {
    return getMethod("bind", View::class.java)
}

fun <T> Class<T>.findInflateMethod(): Method? {
    return getMethod("inflate", LayoutInflater::class.java)
}
