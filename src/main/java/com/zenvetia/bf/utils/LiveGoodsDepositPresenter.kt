/*
 * Drives the deposit and goods promotion UI of a free-video host, for both portrait and landscape
 * layouts. handlePromotions sorts the promotions and takes the first general deposit and the first
 * offset deposit that are not bound to a goods item. It hands them to handleDepositPromotion,
 * which sets the quota and price list, and then either pops a deposit dialog or shows the
 * entrances through refreshDepositEntrance. showPromotionDialogs does the same for goods: it
 * either pops the buy-product dialog or shows the commodity card, then reports the goods that
 * still have quota. The buy button and container visibilities are shared state that
 * showRemainQuota and playShakingAnimation read, and prices ride on view tags that the click
 * listeners read.
 */
package com.zenvetia.bf.utils

import comparator.PromoteComparator
import app.ids.StringResources
import app.util.ActionStatistics
import app.util.CollectionUtils
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.util.addDialogFragment
import app.util.isLiveCourse
import app.bf.FreeVideoView

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.zenvetia.bf.entity.BFLottieInfoEntity
import com.zenvetia.bf.entity.BFVideoProductRemainBean
import com.zenvetia.bf.fragment.BFDepositDialog
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.view.BFBuyProductDialogFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.entity.PromoteEntity
import com.zenvetia.course.entity.PromoteLocateBean
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.course.ui.video.fragvideo.entity.GoodsType

import java.util.Collections

/**
 * Shows the deposit entrances, the deposit and goods dialogs and the goods entrance of a free video page.
 */
class LiveGoodsDepositPresenter(val host: FreeVideoView) {

    /**
     * Both entrances can be shown at once; for example, deposit 0, buy 9.9 and use 50 shows only
     * the offset one. The shaking step runs last so it sees the visibilities just set.
     */
    private fun refreshDepositEntrance(deposit: Double?, buy: Double?, use: Double?) {
        if (deposit != null && deposit > 0) {
            showGeneralDeposit(deposit)
        }
        if (buy != null && buy > 0 && use != null && use > 0) {
            showOffsetDeposit(use, buy)
        }
        // A missing view model or lottie value passes null, which stops any shaking.
        playShakingAnimation(host.getFragmentViewModel()?.getLottieInfoData()?.value)
    }

    /**
     * Both branches send the same event and parameters; only the page name differs by
     * isLiveCourse. A missing course entity gives the string "null" for classid and videoid, since
     * toString is called on a nullable.
     */
    private fun trackDepositEntranceShow() {
        if (host.getCourseEntity()?.isLiveCourse() == true) {
            val params = LinkedHashMap<String, String>()
            params["classid"] = host.getCourseEntity()?.classId.toString()
            params["videoid"] = host.getCourseEntity()?.videoId.toString()
            ActionStatistics.recordParams("deposit_entrance_show", "public_recordpage", params)
        } else {
            val params = LinkedHashMap<String, String>()
            params["classid"] = host.getCourseEntity()?.classId.toString()
            params["videoid"] = host.getCourseEntity()?.videoId.toString()
            ActionStatistics.recordParams("deposit_entrance_show", "public_livepage", params)
        }
    }

    /**
     * The deposit icon is paired with the buy button and the loading view with the container, and
     * each is registered only if its entrance is visible before shaking starts.
     */
    private fun playShakingAnimation(lottieData: BFLottieInfoEntity?) {
        if (lottieData != null && lottieData.isShaking) {
            when (host) {
                is BFFreeVideoPortraitChatFragment -> {
                    if (host.getBuyButton().visibility == View.VISIBLE) {
                        ShakeAnimationHelper.setPortraitDepositView(host.getDepositIconView())
                    }
                    if (host.getContainerView().visibility == View.VISIBLE) {
                        ShakeAnimationHelper.setPortraitOffsetView(host.getLoadingView())
                    }
                }
                else -> {
                    if (host.getBuyButton().visibility == View.VISIBLE) {
                        ShakeAnimationHelper.setLandDepositView(host.getDepositIconView())
                    }
                    if (host.getContainerView().visibility == View.VISIBLE) {
                        ShakeAnimationHelper.setLandOffsetView(host.getLoadingView())
                    }
                }
            }
            ShakeAnimationHelper.startShaking(0, lottieData.shakingTime, lottieData.shakingNo)
        } else {
            ShakeAnimationHelper.stopShaking()
        }
    }

    /**
     * True when there is a remaining total quota but the first product has none left.
     */
    private fun isQuotaExhausted(): Boolean {
        // A missing view model or value counts as 0, so the method returns false and the buy goes
        // ahead.
        val quotaRemains = host.getViewModel()?.remainQuota?.value ?: 0
        if (quotaRemains <= 0) {
            return false
        }
        // Only the first product's quota is read, and a missing value counts as 0. For example,
        // remainQuota 5 with no product list gives true and blocks the buy.
        val productRemainQuota: Int = host.getViewModel()?.productRemainList?.value?.get(0)?.quota  ?: 0
        return productRemainQuota == 0
    }

    /**
     * The host context both shows the toast and starts the payment, so with no context neither
     * happens.
     */
    private fun handleBuyClick(price: Double) {
        if (isQuotaExhausted()) {
            ToastUtils.showText(host.getContext(), host.getContext()?.resources?.getString(StringResources.live_quota_0))
        }else {
            host.getContext()?.payDeposit(price)
        }
    }

    /**
     * Nothing is shown when the context is null, and then neither callback ever fires.
     */
    private fun showDepositDialog(price: Double, openAction: () -> Unit, cancelAction: () -> Unit) {
        val dialogFragment = BFDepositDialog()
        if (host.getContext() != null) {
            val bundle = Bundle()
            // The price travels as a string under "bundleData".
            bundle.putString("bundleData", price.toString())
            dialogFragment.arguments = bundle
            dialogFragment.setCallbacks(openAction, cancelAction)
            // The !! relies on the null check just above.
            val fm: FragmentManager = host.getContext()!!.supportFragmentManager
            dialogFragment.addDialogFragment(fm, "dialog")
        }
    }

    /**
     * The price is kept on the view tag so both listeners read the value current at click time. A
     * repeat call overwrites the tag and the listeners, and a non-Double tag charges 0.0.
     */
    private fun showGeneralDeposit(deposit: Double) {
        trackDepositEntranceShow()
        host.getBuyButton().visibility = View.VISIBLE
        host.getPriceView().text = host.getContext()?.resources?.getString(StringResources.live_goods_deposit1, NumberFormatUtil.formatNumber(deposit))
        host.getPriceView().tag = deposit
        host.getPriceView().setOnClickListener {
            handleBuyClick(host.getPriceView().tag as? Double ?: 0.0)
        }
        host.getBuyButton().setOnClickListener {
            handleBuyClick(host.getPriceView().tag as? Double ?: 0.0)
        }
    }

    /**
     * Only COURSE goods are offered. With no context or no course goods, closeCallback runs at
     * once so the caller's follow-up still happens, and the returned fragment is never shown.
     */
    private fun showBuyProductDialog(list: List<CourseGoodsEntity>?, closeCallback: (() -> Unit)?): BFBuyProductDialogFragment {
        val dialogFragment = BFBuyProductDialogFragment()
        val itemList = list?.filter {
            it.goodsType == GoodsType.COURSE
        }
        if (host.getContext() != null && itemList != null && itemList.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("bundleData", ArrayList(itemList))
            bundle.putParcelable("bundleDataExt1", host.getCourseEntity())
            dialogFragment.arguments = bundle
            // A picked item is shown only after the host's quota check lets it through.
            dialogFragment.setCallbacks(closeCallback) { entity ->
                host.checkGoodsQuotaThen(entity) {
                    host.showGoods(entity)
                }
            }
            val fm: FragmentManager = host.getContext()!!.supportFragmentManager
            dialogFragment.addDialogFragment(fm, "ViewAllFreeCourseDialogFragment")
        } else {
            closeCallback?.invoke()
        }
        return dialogFragment
    }

    /**
     * buy: price the deposit is bought for, use: amount it is worth when used
     */
    private fun showOffsetDeposit(use: Double, buy: Double) {
        // Same tag pattern as showGeneralDeposit, but the buy price is what gets charged.
        trackDepositEntranceShow()
        host.getContainerView().visibility = View.VISIBLE
        host.getQuotaTextView().text = host.getContext()?.resources?.getString(StringResources.live_goods_deposit, NumberFormatUtil.formatNumber(buy), NumberFormatUtil.formatNumber(use))
        host.getQuotaTextView().tag = buy
        host.getQuotaTextView().setOnClickListener {
            handleBuyClick(host.getQuotaTextView().tag as? Double ?: 0.0)
        }
        host.getContainerView().setOnClickListener {
            handleBuyClick(host.getQuotaTextView().tag as? Double ?: 0.0)
        }
    }

    /**
     * A null or empty list shows nothing and records no statistics.
     */
    private fun showCommodityEntrance(list: List<CourseGoodsEntity>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        host.showGoodsList(list)
        host.getCardView().visibility = View.VISIBLE
        when (host) {
            is BFFreeVideoPortraitChatFragment -> {
                BFVideoInterface.initPortraitCard(host.getCardView())
            }
            else -> {
                BFVideoInterface.initLandCard(host.getCardView())
            }
        }
        // Item clicks open the course detail dialog for COURSE and the mall detail otherwise. Buy
        // clicks handle only COURSE, which pays by card, and SKU, which opens the SKU detail; any
        // other type does nothing.
        BFVideoInterface.setItemListener(object : BFVideoInterface.ItemListener {
            override fun onItemClick(item: CourseGoodsEntity) {
                if (item.goodsType == GoodsType.COURSE) {
                    host.getContext()?.apply {
                        showCourseGoodsDetailDialog(item)
                    }
                } else {
                    host.getContext()?.openMallProductDetail(item)
                }
            }

            override fun onBuyClick(item: CourseGoodsEntity) {
                if (item.goodsType == GoodsType.COURSE) {
                    host.getContext()?.cardPay(item)
                } else if (item.goodsType == GoodsType.SKU) {
                    host.getContext()?.openProductSkuDetail(item)
                }
            }
        })
        BFVideoInterface.setData(list)
        // A missing page name or params are logged as an empty string and an empty map.
        val publicPageName =
            host.getContext()?.pageName ?: ""
        val logParams = host.getContext()?.logParams ?: LinkedHashMap()
        ActionStatistics.recordParams("commodity_entrance_show", publicPageName, logParams)
    }

    /**
     * Only the first bean's quota is used, and a missing one counts as 0 and shows the zero-quota
     * text.
     */
    fun showRemainQuota(list: List<BFVideoProductRemainBean>?) {
        val remainQuota = list?.get(0)?.quota ?: 0
        val layoutParams = host.getRemainQuotaView().layoutParams as LinearLayout.LayoutParams
        if (host.getBuyButton().visibility == View.VISIBLE) {
            layoutParams.topMargin = DensityUtils.dpToPx(host.getContext(), -6f)
        }
        // If both entrances are visible, this 6dp margin wins because it is set last. If neither
        // is visible, the margin stays as it was.
        if (host.getContainerView().visibility == View.VISIBLE) {
            layoutParams.topMargin = DensityUtils.dpToPx(host.getContext(), 6f)
        }
        if (remainQuota <= 0) {
            host.getRemainQuotaView().text = host.getContext()?.resources?.getString(StringResources.live_quota_0)
        } else {
            host.getRemainQuotaView().text = host.getContext()?.resources?.getString(StringResources.buy_deposit_number, remainQuota)
        }
    }

    fun handleDepositPromotion(autoEnter: Boolean, deposit: PromoteLocateBean?, depositPayBean: PromoteLocateBean?) {
        // The general deposit wins over the offset one, and either needs a quota above zero.
        // Amounts are tested after toInt(), so a deposit of 0.5 truncates to 0 and is skipped.
        // The quota is set first: the places poll that setPriceList starts counts what is left from it.
        if (deposit?.deposit != null && (deposit.deposit?.toInt() ?: 0) > 0 && deposit.quota != null && (deposit.quota ?: 0) > 0) {
            host.showQuota(deposit.quota!!)
            host.setPriceList(listOf(deposit.deposit!!))
        } else if (depositPayBean?.buy != null && (depositPayBean.buy?.toInt() ?: 0) > 0 && depositPayBean.use != null && (depositPayBean.use?.toInt() ?: 0) > 0 && depositPayBean.quota != null && (depositPayBean.quota ?: 0) > 0) {
            host.showQuota(depositPayBean.quota!!)
            host.setPriceList(listOf(depositPayBean.buy!!))
        }
    }

    fun handlePromotions(promoteEntity: PromoteEntity?, autoEnter: Boolean) {
        promoteEntity?.let { model ->
            if (CollectionUtils.isEmpty(model.list)) {
                return
            }
            // Both entrances are hidden first so only the current promotions show. An empty list
            // returns earlier and leaves them as they were.
            host.getBuyButton().visibility = View.GONE
            host.getContainerView().visibility = View.GONE
            // The sort is in place on model.list, so the picks below follow the comparator's
            // order.
            Collections.sort(model.list, PromoteComparator())
            // first general deposit that is not bound to a goods item
            val deposit = model.list
                .filter {
                    it.locateBean?.item.isNullOrEmpty() && (it.locateBean?.deposit?.toInt() ?: 0) > 0
                }.map {
                    it.locateBean
                }.firstOrNull()
            // first offset deposit that is not bound to a goods item
            val depositPayBean = model.list
                .filter {
                    it.locateBean?.item.isNullOrEmpty() && (it.locateBean?.use?.toInt() ?: 0) > 0 && (it.locateBean?.buy?.toInt() ?: 0) > 0
                }.map {
                    it.locateBean
                }.firstOrNull()
            // The deposit popup needs liveAutoPopup 0 and depositAutoPopupFlag 1;
            // showPromotionDialogs needs the reverse, so at most one of the two popups opens for a
            // given config.
            val bAutoPop = host.getViewModel()?.liveConfig?.value?.liveAutoPopup == 0
            val bDepositAutoPop = host.getViewModel()?.liveConfig?.value?.depositAutoPopupFlag == 1
            handleDepositPromotion(bAutoPop && bDepositAutoPop, deposit, depositPayBean)
            // A missing first product quota counts as 0 and still passes the >= 0 test. The popup
            // also needs a non-live course of classType 1.
            if (bAutoPop && bDepositAutoPop && autoEnter && (host.getViewModel()?.productRemainList?.value?.get(0)?.quota
                    ?: 0) >= 0 && host.getCourseEntity()?.isLiveCourse() != true && host.getCourseEntity()?.classType == 1) {
                 // Confirming runs the quota check and then sets the discount rate. Cancelling
                 // shows the entrances, so in this branch they appear only after the dialog is
                 // dismissed. If neither deposit qualifies, nothing is shown here.
                 if (deposit?.deposit != null && (deposit.deposit?.toInt() ?: 0) > 0 ) {
                     showDepositDialog(deposit.deposit!!, { host.checkQuotaThen { host.setDiscountRate(deposit.deposit!!) } }, { refreshDepositEntrance(deposit.deposit, depositPayBean?.buy, depositPayBean?.use) })
                 } else if (depositPayBean?.buy != null && (depositPayBean.buy?.toInt() ?: 0) > 0 && depositPayBean.use != null && (depositPayBean.use?.toInt() ?: 0) > 0 ) {
                    showDepositDialog(depositPayBean.buy!!, { host.checkQuotaThen { host.setDiscountRate(depositPayBean.buy!!) } }, { refreshDepositEntrance(deposit?.deposit, depositPayBean.buy, depositPayBean.use) })
                }
            } else {
                // Without the popup, the entrances are shown directly from whatever was picked,
                // including nulls.
                val depositPrice = deposit?.deposit
                val buyPrice = depositPayBean?.buy
                val usePrice = depositPayBean?.use
                refreshDepositEntrance(depositPrice, buyPrice, usePrice)
            }
        }
    }

    /**
     * A missing view model passes null to setTags.
     */
    fun reportRemainingGoods() {
        // item numbers of the goods that still have quota left
        val tags = host.getViewModel()?.goodsList?.value
            ?.filter { it.quota > 0 }
            ?.map {
                it.itemNo
            }
        host.setTags(tags)
    }

    /**
     * The product popup needs liveAutoPopup 1, depositAutoPopupFlag 0 and autoEnter all true.
     */
    fun showPromotionDialogs(list: List<CourseGoodsEntity>?, autoEnter: Boolean) {
        if ((host.getViewModel()?.liveConfig?.value?.liveAutoPopup == 1)
                && (host.getViewModel()?.liveConfig?.value?.depositAutoPopupFlag == 0)
                && autoEnter
        ) {
            if (host.getCourseEntity()?.isLiveCourse() != true && host.getCourseEntity()?.classType == 1) {
                // The commodity card comes only after the dialog closes, or at once if the dialog
                // cannot show.
                showBuyProductDialog(list) { showCommodityEntrance(list) }
            } else {
                showCommodityEntrance(list)
            }
        } else {
            showCommodityEntrance(list)
        }
        // This runs right away, without waiting for any dialog.
        reportRemainingGoods()
    }
}
