package random

import app.value.IntSource
import java.util.Random

/**
 * An IntSource that draws its values from the java.util.Random that provideRandom returns.
 */
abstract class RandomProvider : IntSource() {
    abstract fun provideRandom(): Random

    override fun getValue(): Int = provideRandom().nextInt()

    /**
     * A value in 0 until position; position must be positive.
     */
    override fun valueAt(position: Int): Int = provideRandom().nextInt(position)
}
