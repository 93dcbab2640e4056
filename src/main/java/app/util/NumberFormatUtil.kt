/*
 * Formats counts, prices and amounts as display strings using DecimalFormat patterns or plain
 * toString. formatCount reuses formatOneDecimal for values of ten thousand and above.
 */
package app.util

import java.math.RoundingMode
import java.text.DecimalFormat
import numeric.NumberRounding

/**
 * 数字格式产出工具
 */
class NumberFormatUtil {

    companion object {

        /**
         * 将数量转化成字符串，一万及以上用w表示
         */
        fun formatCount(count: Int?): String {
            return when {
                // Null and negative counts both show as 0; above the threshold, 12345 becomes
                // 1.2345 and is formatted as 1.2w.
                count == null || count < 0 -> "0"
                count < 10000 -> count.toString()
                else -> {
                    val countInW = count / 10000.0
                    "${formatOneDecimal(countInW)}w"  // 保留一位小数
                }
            }
        }

        /**
         * 格式化数字，根据设定的舍入规则进行格式化
         */
        fun formatWithRounding(amount: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
            // One optional decimal: with HALF_UP, 2.25 gives 2.3 and 3.0 gives 3, since # drops a
            // zero fraction.
            val df = DecimalFormat("0.#")
            df.roundingMode = roundingMode
            return df.format(amount)
        }

        /**
         * 将Double值格式化成两位小数的字符串
         */
        fun formatMoney(amount: Double): String {
            val money = DecimalFormat("0.00")
            return money.format(amount)
        }

        // 格式化价格，如果价格为整数则去掉小数位，否则保留两位小数
        fun formatPrice(price: Double): String {
            // Math.round returns a Long, so a whole price like 12.0 prints as 12, while 12.5 falls
            // through and prints as 12.50.
            return if (Math.round(price) - price == 0.0) {
                price.toLong().toString()  // 去掉小数位
            } else {
                DecimalFormat("0.00").format(price)  // 保留两位小数
            }
        }

        /**
         * 格式化数量，为整数时去掉小数位，否则原样输出
         * @param number 数量
         * @return 返回格式化后的字符串
         */
        fun formatNumber(number: Double): String {
            return if (Math.round(number) - number == 0.0) {
                number.toLong().toString()  // 去掉小数位
            } else {
                // Non-integral values use Double.toString, so 0.1 + 0.2 prints as
                // 0.30000000000000004.
                number.toString()
            }
        }

        /**
         * 格式化金额，最多保留两位小数
         * @param amount 金额
         * @return 返回格式化后的字符串
         */
        fun formatAmount(amount: Double): String {
            // Unlike formatMoney, the # patterns drop trailing zeros, so 3.10 gives 3.1;
            // DecimalFormat rounds half-even by default.
            val df = DecimalFormat("#.##")
            return df.format(amount)
        }

        /**
         * 格式化数量，最多保留一位小数
         * @param number 数量
         * @return 返回格式化后的字符串
         */
        fun formatOneDecimal(number: Double): String {
            return DecimalFormat("#.#").format(number)
        }
    }
}
