/*
 * Supplies the calling thread's ThreadLocalRandom, which should not be shared with other threads.
 */
package randomutil

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun provideRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
