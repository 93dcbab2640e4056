package format

import app.util.NumberFormatUtil
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

/**
 * The price line of a goods item pushed into the video room: a mall SPU shows its price range
 * (one price when the range is a single value), a deposit-only item its deposit, anything else
 * its price.
 */
object PriceFormatter {
    @JvmStatic
    fun formatCoursePrice(goods: CourseGoodsEntity): String = when (goods.saleType) {
        3 -> if (goods.minSalePrice == goods.maxSalePrice) "¥" + NumberFormatUtil.formatNumber(goods.minSalePrice)
        else "¥" + NumberFormatUtil.formatNumber(goods.minSalePrice) + "-" + NumberFormatUtil.formatNumber(goods.maxSalePrice)
        1 -> "定金¥" + NumberFormatUtil.formatNumber(goods.deposit)
        else -> "¥" + NumberFormatUtil.formatNumber(goods.price)
    }
}
