package com.zenvetia.core.utils

/**
 * For tests: DensityUtils.isFastClick keeps the last tap's time in a static, while Robolectric starts
 * each test's clock (SystemClock) anew, so a tap late in an earlier test makes this test's first taps
 * look like double taps, and they are dropped. Forget it, as a new process has it.
 */
object TapClock {
    fun forgetLastTap() {
        DensityUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }
}
