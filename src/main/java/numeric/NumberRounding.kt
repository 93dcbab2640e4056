package numeric

import java.math.BigDecimal
import java.math.RoundingMode

object NumberRounding {
    /**
     * The value rounded half-up to two decimal places, e.g. 1.005 gives 1.01.
     */
    @JvmStatic
    fun roundTo2Dp(value: Double): Double =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
}
