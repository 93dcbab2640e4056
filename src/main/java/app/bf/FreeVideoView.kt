/*
 * Defines what a free-course video screen exposes so shared code can reach its views, view models
 * and activity. Two default guards check the remaining quota in BFFreeVideoViewModel before
 * running a purchase action. When the view model or its values are null, both guards treat the
 * quota as zero. Both return the view itself so calls can be chained.
 */
package app.bf

import android.view.View
import android.widget.TextView
import app.ids.StringResources
import app.util.ToastUtils
import com.airbnb.lottie.LottieAnimationView
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.view.BFCourseGoodsCardView
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.bf.vm.BFFreeVideoViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

interface FreeVideoView {
    /** The deposit entrance's animation (general deposit) and the offset-deposit one. */
    fun getDepositIconView(): LottieAnimationView
    fun getLoadingView(): LottieAnimationView
    fun getCardView(): BFCourseGoodsCardView
    fun showGoodsList(goods: List<CourseGoodsEntity>?)
    fun showGoods(goods: CourseGoodsEntity)
    fun showQuota(count: Int)
    fun setDiscountRate(discountRate: Double)
    fun setTags(tags: List<String>?)
    fun setPriceList(prices: List<Double>?)
    fun getViewModel(): BFFreeVideoViewModel?
    fun getFragmentViewModel(): BFFragmentVideoViewModel?
    /** The general deposit entrance and its price text. */
    fun getPriceView(): TextView
    fun getBuyButton(): View

    /** The offset deposit entrance and its text. */
    fun getContainerView(): View

    fun getContext(): BFFreeCourseVideoActivity?

    fun getCourseEntity(): CourseEntity?

    fun getQuotaTextView(): TextView

    /** The places-left line under the entrances. */
    fun getRemainQuotaView(): TextView

    /**
     * Blocks only when the overall remainQuota is above zero and the first productRemainList
     * entry's quota is zero or less. An empty list counts as zero. Example: remainQuota 3 with
     * list [quota 0] shows the live_quota_0 toast and skips invokeCall. remainQuota 0 always runs
     * it.
     */
    fun checkQuotaThen(invokeCall: () -> Unit): FreeVideoView {
        // only the first remaining entry's quota is checked
        if ((getViewModel()?.remainQuota?.value ?: 0) > 0 &&
            (getViewModel()?.productRemainList?.value?.getOrNull(0)?.quota ?: 0) <= 0
        ) {
            ToastUtils.showText(getContext(), getContext()?.resources?.getString(StringResources.live_quota_0))
            return this
        }
        invokeCall.invoke()
        return this
    }

    /**
     * Quota is taken from the first remainByItemList entry whose itemNo matches goodsEntity.itemNo
     * case-sensitively, and is 0 if none matches.
     */
    fun checkGoodsQuotaThen(goodsEntity: CourseGoodsEntity, invokeCall: () -> Unit): FreeVideoView {
        var quota = 0
        getViewModel()?.remainByItemList?.value?.let { itemList ->
            itemList.filter { it.itemNo.equals(goodsEntity.itemNo, false) }.map { it.quota }.firstOrNull()?.let { data ->
                quota = data
            }
        }
        // Blocks only goods with saleType 2 that carry a positive quota of their own. Example:
        // goods quota 10, saleType 2, no matching entry shows the toast. The same goods with
        // saleType 1 runs invokeCall.
        if (quota <= 0 && goodsEntity.quota > 0 && goodsEntity.saleType == 2) {
            ToastUtils.showText(
                getContext(),
                getContext()?.resources?.getString(StringResources.live_quota_0)
            )
        } else {
            invokeCall()
        }
        return this
    }

}
