/*
 * Checks that both price formatters render a null price as zero with two decimals, one with the
 * yuan sign and one without.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The price texts of the order rows. */
@RunWith(RobolectricTestRunner::class)
class NumberFormatsTest {

    @Test
    fun aMissingPriceShowsZero() {
        assertEquals("¥0.00", NumberFormats.formatYuanPriceHtml(null).toString())
        assertEquals("0.00", NumberFormats.formatPriceHtml(null).toString())
    }
}
