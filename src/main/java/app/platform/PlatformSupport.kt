package app.platform

import app.value.IntSource
import randomutil.ThreadLocalRandomProvider

/**
 * What the platform supplies to code that can't choose it itself.
 */
open class PlatformSupport {
    /**
     * The IntSource behind IntSource's companion: a ThreadLocalRandom per calling thread.
     */
    open fun defaultIntSource(): IntSource = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}
