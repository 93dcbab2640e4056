/*
 * Shows a screen where the user picks a VIP product, pays through WeChat Pay and collects VIP
 * coupons, all keyed by the Int extra "bundleData". onCreate loads VIP info and coupons through
 * VipViewModel, and LiveData observers in initView redraw the header, product grid, privilege
 * images and coupon area. A buy click calls viewModel.buyVip, whose payResult starts
 * WxPayHelper.pay. onPayResult then polls the order, refreshes VIP state and may close the screen.
 * One non-cancelable loadingDialog is shared by buying and polling, and the payResult and message
 * observers both dismiss it.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.zenvetia.dailystudy.R
import app.router.LoginNavigator
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.DateUtils
import app.util.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityBuyVipBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.GridSpacingItemDecoration
import com.zenvetia.calligraphy.base.PositionClickListener
import com.zenvetia.calligraphy.base.adapter.FullImageAdapter
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDialog
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import app.ui.PriceFormatter
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.utils.pay.BasePayActivity
import com.zenvetia.core.utils.pay.WxPayHelper
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipProd

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/BuyVipActivity")
class BuyVipActivity : BasePayActivity() {

    companion object {

        /**
         * Builds the launch Intent: bundleData is the id later passed to queryVip, getCoupons and
         * the UserInfoCache VIP lookups, and a true bundleDataExt makes the screen close itself
         * after a successful payment.
         */
        fun createIntent(
            context: Context,
            bundleData: Int,
            bundleDataExt: Boolean = false
        ): Intent {
            return Intent(context, BuyVipActivity::class.java).apply {
                putExtra("bundleData", bundleData)
                putExtra("bundleDataExt", bundleDataExt)
            }
        }
    }

    lateinit var binding: ActivityBuyVipBinding
    /**
     * Clicking a product cell redraws the price area for that product through bindProduct;
     * onBuyClick later buys the adapter's selected position.
     */
    private val adapter = VipProdAdapter().also { vipProdAdapter ->
        vipProdAdapter.setOnItemClickListener(object : PositionClickListener {
            override fun onItemClick(position: Int) {
                bindProduct(vipProdAdapter.getItem(position))
            }
        })
    }
    val viewModel: VipViewModel by viewModels()

    /**
     * Falls back to 0 when there are no extras, and onCreate then skips both network loads.
     */
    val bundleData by lazy {
        intent.extras?.getInt("bundleData") ?: 0
    }
    val bundleDataExt by lazy {
        intent.extras?.getBoolean("bundleDataExt") ?: false
    }
    /**
     * Not cancelable by the user, so it stays up until an observer, onPayResult or the poll loop
     * dismisses it.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }

    /**
     * Offered to users without a current VIP who tap a coupon; its confirm callback starts the
     * same purchase as the buy button, then closes the dialog.
     */
    val couponDialog by lazy {
        VipCouponDialog.newInstance {
            onBuyClick()
            it.dismissAllowingStateLoss()
        }
    }

    /**
     * The result Intent's "bundleData" boolean marks success, and "bundleDataExt1" gives the order
     * id, falling back to the order number of the last payResult.
     */
    override fun onPayResult(context: Context?, intent: Intent?) {
        intent?.let {
            val data = it.getBooleanExtra("bundleData", false)
            val payOrderId = it.getStringExtra("bundleDataExt1") ?: viewModel.payResult.value!!.orderNo
            if (data) {
                lifecycleScope.launch {
                    DialogUtils.safeShow(loadingDialog, supportFragmentManager)
                    // Poll the order state at most three times, one second apart
                    var count = 0
                    // The delay runs before each query, so the first check comes after one second.
                    // The loop stops once a query succeeds with data other than false, or after
                    // the third query. For example, with three failed replies the loop ends about
                    // three seconds after it started. VIP data is refreshed whatever the poll
                    // returned.
                    do {
                        delay(1000)
                        val result = viewModel.queryPayResult(payOrderId)
                        count++
                    } while (!(result.isSuccess() && result.data != false) && count < 3)
                    viewModel.queryVip(bundleData)
                    CommonConfigManager.getUserVips(true)
                    loadingDialog.dismissAllowingStateLoss()
                    // Re-reads the cache after the forced getUserVips refresh, so a newly bought
                    // VIP badge shows without reopening the screen.
                    if (UserInfoCache.hasActiveVip(bundleData)) {
                        binding.userVips.visibility = View.VISIBLE
                        binding.userVips.setVips(
                            listOf(UserInfoCache.getUserVipBySkuId(bundleData)!!)
                        )
                    }
                    if (AppConfig.provideIsCalligraphy()) {
                        PaintingGiftCourseDialog.show(
                            supportFragmentManager, this@BuyVipActivity, "购买成功！",
                            15, "painting_vip_pop_page", "painting_vip_pop_page_show",
                            object : PaintingGiftCourseDialog.OnDismissListener {
                                override fun onDismiss() {
                                    // The screen closes only after the gift dialog is dismissed,
                                    // and only when the caller asked for it through bundleDataExt.
                                    if (bundleDataExt) {
                                        finishWithResult()
                                    }
                                }
                            })
                    } else {
                        ToastUtils.showText(this@BuyVipActivity, "支付成功")
                        if (bundleDataExt) {
                            finishWithResult()
                        }
                    }
                }
            } else {
                ToastUtils.showText(this, "支付失败")
            }
        }
    }

    override fun onBackPressed() {
        // finishWithResult runs first so its RESULT_OK is set before super finishes the activity.
        finishWithResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // With a missing or non-positive id nothing is loaded, the product list stays empty and
        // onBuyClick does nothing.
        if (bundleData > 0) {
            viewModel.queryVip(bundleData)
            viewModel.getCoupons(bundleData)
        }
        // The page-view event is logged for every launch, with bundleData as its value.
        StatisticsHelper.logEvent(
            "vip_page_show",
            "vip_page", bundleData.toString()
        )
    }

    private fun initView() {
        binding.buyVipClose.setOnClickListener(this::onCloseClick)
        // Starts the titles with an empty member name so they read "会员…" until vipInfo supplies
        // the real name.
        setMemberName("")
        binding.vipProdOriginMoneyTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.userAvatar.setImageURI(UserInfoCache.avatar.getValue())
        binding.userName.setText(UserInfoCache.nickName.getValue())
        if (UserInfoCache.hasActiveVip(bundleData)) {
            binding.userVips.visibility = View.VISIBLE
            binding.userVips.setVips(
                listOf(UserInfoCache.getUserVipBySkuId(bundleData)!!)
            )
        }
        binding.vipProdListRv.adapter = adapter
        // Three products per row; the spacing is 15dp converted to pixels by the screen density.
        binding.vipProdListRv.layoutManager = GridLayoutManager(this, 3)
        binding.vipProdListRv.addItemDecoration(
            GridSpacingItemDecoration(3, (DisplayUtils.getDensity() * 15).toInt(), false)
        )
        binding.buyVipTv.setOnClickListener(this::onBuyClickStatic)
        // Each new payment order from buyVip is handed straight to WeChat Pay with all its signing
        // fields, and the buy spinner is closed.
        viewModel.payResult.observe(this) { payBean ->
            WxPayHelper.pay(
                this,
                payBean.partnerId, payBean.prepayId, payBean.packageValue, payBean.nonceStr,
                payBean.timeStamp, payBean.sign, payBean.orderNo
            )
            loadingDialog.dismissAllowingStateLoss()
        }
        // Failed calls report through message, so this also ends the loading dialog even when no
        // text is shown.
        viewModel.message.observe(this) { message ->
            loadingDialog.dismissAllowingStateLoss()
            if (!message.isNullOrEmpty()) {
                ToastUtils.showText(this, message)
            }
        }
        val vipInfoDisplayAdapter = FullImageAdapter()
        binding.vipInfoDisplayRv.adapter = vipInfoDisplayAdapter
        // A non-empty expireDate is taken as a current membership: the header shows the formatted
        // expiry date in gold and the button reads "renew". Otherwise it shows the default
        // description in grey with an "open" button.
        viewModel.vipInfo.observe(this) { vipInfo ->
            if (!vipInfo.expireDate.isNullOrEmpty()) {
                binding.userVipDesTv.text = getString(
                    R.string.vip_expire_date_text,
                    DateUtils.formatDateDots(
                        DateUtils.parseDate(
                            vipInfo.expireDate,
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    )
                )
                binding.userVipDesTv.setTextColor(Color.parseColor("#B2A48A"))
                binding.userName.setTextColor(Color.parseColor("#FEDD9E"))

                binding.buyVipTv.text = "立即续费"
            } else {

                binding.userVipDesTv.setText(R.string.vip_info_desc)
                binding.userVipDesTv.setTextColor(Color.parseColor("#999999"))
                binding.userName.setTextColor(Color.WHITE)

                binding.buyVipTv.text = "立即开通"
            }
            setMemberName(vipInfo.memberName ?: "")
            adapter.setData(vipInfo.vipList)
            adapter.notifyDataSetChanged()
            // Re-binds the price area for the adapter's selected product, so it matches the new
            // list.
            if (adapter.itemCount > 0 && adapter.getSelectedPosition() > -1) {
                bindProduct(adapter.getItem(adapter.getSelectedPosition()))
            }
            // 会员特权
            vipInfo.vipService.find { it.imageType == 2 }?.let { introBean ->
                binding.vipInfoDisplayParaIv.setImageURI(introBean.imageUrl)
            }
            val vipInfoDisplayData = vipInfo.vipService
                .filter { it.imageType == 1 }
                .map {
                it.imageUrl
            }
            vipInfoDisplayAdapter.setData(vipInfoDisplayData)
            vipInfoDisplayAdapter.notifyDataSetChanged()
        }
        val couponAdapter = VipCouponAdapter()
        binding.couponWrap.vipCouponsRv.adapter = couponAdapter
        // Two coupons per row, with 8dp and 10dp spacing values scaled by density.
        binding.couponWrap.vipCouponsRv.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                (DisplayUtils.getDensity() * 8).toInt(),
                false,
                (DisplayUtils.getDensity() * 10).toInt()
            )
        )
        couponAdapter.setOnItemClickListener { vipCouponBean, adapterPosition ->
            StatisticsHelper.logEvent(
                "couponcard_click",
                "memberpage", bundleData.toString()
            )
            // Ignores taps until VIP info has loaded, because the branch below depends on
            // expireDate.
            if (viewModel.vipInfo.value == null) return@setOnItemClickListener
            // Without a current membership a coupon cannot be claimed here; the dialog shows its
            // formatted amount and offers to buy instead.
            if (viewModel.vipInfo.value!!.expireDate.isNullOrEmpty()) {
                couponDialog.setBundleData(PriceFormatter.formatPlain(vipCouponBean.couponAmount))
                DialogUtils.showAllowingStateLoss(couponDialog, supportFragmentManager, "coupon")
            } else if (!vipCouponBean.hasStatus) {
                lifecycleScope.launch(KotlinExt.launchContext()) {
                    val result = viewModel.receiveCoupon(bundleData, setOf(vipCouponBean))
                    if (result.isSuccessDataNotNull()) {
                        vipCouponBean.hasStatus = true
                        couponAdapter.notifyItemChanged(adapterPosition)
                        ToastUtils.showInfo(this@BuyVipActivity, "获得${result.data}张优惠券，快去“我的”->“优惠券”页面使用吧！")
                        // The "get all" button is visible only when the full list is shown, so its
                        // state is updated only then.
                        if (binding.couponWrap.allCouponBtn.visibility == View.VISIBLE) {
                            updateCouponButton(couponAdapter.getData())
                        }
                    }
                }
            }
        }
        binding.couponWrap.moreCouponBtn.setOnClickListener { view -> onMoreCouponClick(couponAdapter, view) }
        binding.couponWrap.allCouponBtn.setOnClickListener { view -> onGetAllCouponClick(couponAdapter, view) }
        viewModel.coupons.observe(this) { bean ->
            binding.couponWrap.root.visibility = View.VISIBLE
            binding.couponWrap.couponPriceTv.text = SpannableStringBuilder().apply {
                // "价值 " takes exactly three characters, so the spans starting at index 3 colour
                // and embolden just the amount and "元". For example, in "价值 50元" the spans cover
                // "50元".
                val totalPrice = "价值 ${PriceFormatter.formatPlain(bean.totalCouponAmount)}元"
                append(totalPrice)
                setSpan(ForegroundColorSpan(Color.parseColor("#F1260A")), 3, totalPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 3, totalPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            when {
                // Three layouts: no coupons hides the list and both buttons; one to four coupons
                // shows them all with the "get all" button; five or more shows the first four with
                // the "more" button.
                bean.couponList.isNullOrEmpty() -> {
                    binding.couponWrap.vipCouponsRv.visibility = View.GONE
                    binding.couponWrap.moreCouponBtn.visibility = View.GONE
                    binding.couponWrap.allCouponBtn.visibility = View.GONE
                }
                bean.couponList.size < 5 -> {
                    couponAdapter.setData(bean.couponList)
                    binding.couponWrap.moreCouponBtn.visibility = View.GONE
                    binding.couponWrap.allCouponBtn.visibility = View.VISIBLE
                    couponAdapter.notifyDataSetChanged()
                    updateCouponButton(bean.couponList)
                }
                else -> {
                    // The remaining coupons are added later by onMoreCouponClick, which relies on
                    // exactly four being shown here.
                    couponAdapter.setData(bean.couponList.take(4))
                    binding.couponWrap.moreCouponBtn.visibility = View.VISIBLE
                    binding.couponWrap.allCouponBtn.visibility = View.GONE
                    couponAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun finishWithResult() {
        // Only when isBind is true is RESULT_OK set; otherwise the caller gets the default result.
        if (viewModel.isBind.value == true) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    private fun onBuyClickStatic(view: View) {
        // Logged-out users are sent to login, and no purchase or click marking happens.
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
            return
        }

        AppVersionUtil.ClickGuard.markClicked(view)
        onBuyClick()
    }

    private fun onBuyClick() {
        // A visible loading dialog means a purchase or payment check is already running, so repeat
        // taps are ignored.
        if (DialogUtils.isShowing(loadingDialog)) return
        if (adapter.itemCount > 0) {
            // The event name tells a first purchase from a renewal by the same expireDate test the
            // header uses.
            if (viewModel.vipInfo.value?.expireDate.isNullOrEmpty()) {
                StatisticsHelper.logEvent(
                    "click_open_button",
                    "vip_page", bundleData.toString()
                )
            } else {
                StatisticsHelper.logEvent(
                    "click_renew_button",
                    "vip_page", bundleData.toString()
                )
            }
            val prod = adapter.getItem(adapter.getSelectedPosition())
            viewModel.buyVip(prod.productSkuId)
            // The dialog stays up until the payResult or message observer dismisses it.
            DialogUtils.safeShow(loadingDialog, supportFragmentManager)
        }
    }

    private fun onCloseClick(view: View) {
        finishWithResult()
    }

    /**
     * Adds every coupon after the first four. For example, with 7 coupons it inserts positions 4
     * to 6 (3 items) after the four already shown.
     */
    private fun onMoreCouponClick(adapter: VipCouponAdapter, view: View) {
        AppVersionUtil.ClickGuard.markClicked(view)
        StatisticsHelper.logEvent(
            "more_btn_click",
            "memberpage", bundleData.toString()
        )
        val couponList = viewModel.coupons.value?.couponList
        if (couponList.isNullOrEmpty()) return
        val restCoupons = viewModel.coupons.value?.couponList!!.drop(4)
        adapter.addData(restCoupons)
        binding.couponWrap.moreCouponBtn.visibility = View.GONE
        binding.couponWrap.allCouponBtn.visibility = View.VISIBLE
        adapter.notifyItemRangeInserted(4, restCoupons.size)
        updateCouponButton(adapter.getData())
    }

    private fun onGetAllCouponClick(adapter: VipCouponAdapter, view: View) {
        AppVersionUtil.ClickGuard.markClicked(view)
        StatisticsHelper.logEvent(
            "getall_btn_click",
            "memberpage", bundleData.toString()
        )
        // Uses the same member test as a single coupon tap: non-members get the buy dialog with
        // the total coupon value.
        if (viewModel.vipInfo.value == null) return
        if (viewModel.vipInfo.value!!.expireDate.isNullOrEmpty()) {
            couponDialog.setBundleData(PriceFormatter.formatPlain(viewModel.coupons.value?.totalCouponAmount))
            DialogUtils.showAllowingStateLoss(couponDialog, supportFragmentManager, "coupon")
        } else {
            // Only unclaimed coupons are sent; if all are claimed the tap does nothing.
            val receiveList = adapter.getDataList().filter { !it.hasStatus }
            if (receiveList.isEmpty()) return
            lifecycleScope.launch(KotlinExt.launchContext()) {
                val result = viewModel.receiveCoupon(bundleData, receiveList.toSet())
                if (result.isSuccessDataNotNull()) {
                    // After a successful claim every shown coupon is marked received; map is used
                    // here only for its side effect.
                    adapter.getDataList().map { it.hasStatus = true }
                    adapter.notifyDataSetChanged()
                    updateCouponButton(adapter.getData())
                    ToastUtils.showInfo(this@BuyVipActivity, "获得${result.data}张优惠券，快去“我的”->“优惠券”页面使用吧！")
                }
            }
        }
    }

    /**
     * When copyWriting is present it replaces the title and the struck-through original price is
     * blanked. Otherwise the standard title returns and the market price is shown struck through;
     * a null marketPrice leaves the field empty.
     */
    fun bindProduct(item: VipProd) {
        binding.vipProdPriceTv.text = PriceFormatter.formatPlain(item.salePrice)
        binding.vipProdOriginMoneyTv.text = item.marketPrice?.toString()
        if (!item.copyWriting.isNullOrEmpty()) {
            binding.vipInfoTitleTv.text = item.copyWriting
            binding.vipProdOriginMoneyTv.text = ""
        } else {
            binding.vipInfoTitleTv.setText(R.string.vip_origin_money_no_unit_text)
            binding.vipProdOriginMoneyTv.text = item.marketPrice?.toString()
            binding.vipProdOriginMoneyTv.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

    private fun setMemberName(memberName: String) {
        binding.vipNameTv.text = "${memberName}会员"
        val vipSelectTitle = "${memberName}会员套餐"
        binding.vipProdListTitle.text = SpannableStringBuilder(
            vipSelectTitle
        ).apply {
            // The span covers only the member-name prefix. For example, "黄金" colours the first two
            // characters of "黄金会员套餐"; with an empty name the span is zero-length and nothing is
            // coloured.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#E0AD5A")),
                0,
                memberName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val vipPrivilegeTitle = "${memberName}会员专属服务"
        binding.vipPrivilegeTitle.text = SpannableStringBuilder(
            vipPrivilegeTitle
        ).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#E0AD5A")),
                0,
                memberName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.couponWrap.couponTitleTv.text = SpannableStringBuilder(
            "${memberName}会员优惠"
        ).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#E0AD5A")),
                0,
                memberName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun updateCouponButton(couponList: List<VipCouponBean>) {
        // all() on an empty list is true, so an empty list disables the button and shows "已全部领取";
        // one unclaimed coupon is enough to enable "全部领取".
        val allReceived = couponList.all { it.hasStatus }
        binding.couponWrap.allCouponBtn.isEnabled = !allReceived
        binding.couponWrap.allCouponBtn.text = if (allReceived) "已全部领取" else "全部领取"
    }

}
