/*
 * Exposes two Java-static entry points that pass straight through to NumberFormats: one returns
 * the optional-HTML form, the other the rounded plain string.
 */
package app.ui

// 这个类主要用于处理价格格式化，将价格转换为 HTML 格式，以适应不同的显示需求。
class PriceFormatter {
    companion object {
        @JvmStatic
        fun formatHtml(price: Double?): CharSequence {
            return NumberFormats.formatOptionalHtml(price)
        }

        @JvmStatic
        fun formatPlain(price: Double?): String {
            return NumberFormats.formatDecimal(price)
        }
    }
}
