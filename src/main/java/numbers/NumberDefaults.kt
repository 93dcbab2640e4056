package numbers

/** The number, or 0 when there is none. */
fun Int?.orDefault(): Int = this ?: 0

fun Long?.orDefault(): Long = this ?: 0L

fun Float?.orDefault(): Float = this ?: 0f

fun Double?.orDefault(): Double = this ?: 0.0
