/*
 * Formatting helpers for prices and counts. The HTML variants split the number at the dot and wrap
 * the decimal part in two nested small tags, so cents draw smaller than the integer part.
 */
package app.ui

import android.text.Html
import android.text.Spanned
import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormats {
    /**
     * 格式化价格，保留两位小数。
     *
     * @param price 价格。
     * @return 格式化后的价格字符串。
     */
    @JvmStatic
    fun formatPriceHtml(price: Double?): CharSequence {
        // "##0.00" keeps at least one integer digit and exactly two decimals, so 12.5 becomes "12"
        // followed by a small ".50". A null price is treated as "0.00".
        val priceStr = price?.let { DecimalFormat("##0.00").format(it) } ?: "0.00"
        return Html.fromHtml(priceStr.split(".")[0] + "<small><small>." + priceStr.split(".")[1] + "</small></small>")
    }

    /**
     * 格式化价格，最多保留两位小数并进行四舍五入处理。
     *
     * @param price 价格。
     * @return 格式化后的价格字符串，如果传入的价格为 null，则返回 "0"。
     */
    @JvmStatic
    fun formatDecimal(price: Double?): String {
        if (price == null) {
            return "0"
        }
        // "0.##" drops trailing zeros and HALF_UP rounds the second decimal, so 3.0 gives "3", 1.5
        // gives "1.5" and 0.125 gives "0.13".
        val decimalFormat = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }
        return decimalFormat.format(price)
    }

    /**
     * 格式化价格为带有人民币符号的 HTML 格式。
     *
     * @param price 价格。
     * @return 带有人民币符号的 HTML 格式字符串。
     */
    @JvmStatic
    fun formatYuanPriceHtml(price: Double?): CharSequence {
        // Same as formatPriceHtml but prefixed with the yuan sign, e.g. 8.0 becomes "¥8" with a
        // small ".00".
        val priceStr = price?.let { DecimalFormat("##0.00").format(it) } ?: "0.00"
        return Html.fromHtml("¥" + priceStr.split(".")[0] + "<small><small>." + priceStr.split(".")[1] + "</small></small>")
    }

    /**
     * 格式化价格为可选的 HTML 格式。
     *
     * @param price 价格。
     * @return 如果价格包含小数点，则返回带有小数部分的 HTML 格式字符串；否则返回普通的字符串。
     */
    @JvmStatic
    fun formatOptionalHtml(price: Double?): CharSequence {
        // Builds on formatDecimal, so HTML is produced only when decimals remain: 3.0 gives plain
        // "3", while 3.5 gives "3" and a small ".5".
        val priceStr = formatDecimal(price)
        return if (priceStr.contains(".")) {
            Html.fromHtml(priceStr.split(".")[0] + "<small><small>." + priceStr.split(".")[1] + "</small></small>")
        } else {
            priceStr
        }
    }

    @JvmStatic
    fun formatCount(integer: Int?, unit: String = "w"): String {
        if (integer == null) {
            return "0"
        }
        // Values below 10000 (negatives included) are printed as is. Larger ones are divided by
        // 10000 as Float with one HALF_UP decimal plus the unit, so 12345 gives "1.2w".
        return if (integer!! < 10000) {
            "$integer"
        } else {
            val decimalFormat = DecimalFormat("0.0").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            "${decimalFormat.format(integer / 10000f)}$unit"
        }
    }
}
