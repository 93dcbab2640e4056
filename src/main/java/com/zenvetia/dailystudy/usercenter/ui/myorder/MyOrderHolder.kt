/*
 * Shows one order row and, for an unpaid order, a once-per-second payment countdown. bind fills
 * the views and turns the server's expireTime minus currentTime into a deadline on the device's
 * elapsed-time clock; the attach listener starts the timer when the row is on screen and cancels
 * it when detached, so a recycled row never keeps ticking for an earlier order.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMyOrderListBinding
import com.zenvetia.dailystudy.usercenter.order.OrderStatusActivity
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import router.ARouterHolder
import app.util.DateUtils
import app.util.NumberFormatUtil
import app.util.StatisticsHelper

class MyOrderHolder(val binding: ItemMyOrderListBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Timer now running for this row, or null; every path that starts a new one first cancels this
     * one.
     */
    private var countdown: Countdown? = null
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, so changes to the wall clock don't move
     * it; 0 means there is no countdown.
     */
    private var deadline = 0L

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startCountdown()
            }

            override fun onViewDetachedFromWindow(v: View) {
                countdown?.cancel()
                countdown = null
            }
        })
    }

    private fun startCountdown() {
        countdown?.cancel()
        countdown = null
        // Called on every attach; with no deadline, a row reattached after scrolling starts
        // nothing.
        if (deadline <= 0L) return
        val left = deadline - SystemClock.elapsedRealtime()
        if (left > 0) {
            countdown = Countdown(left, this).apply { start() }
        } else {
            binding.payCountdown.text = ""
        }
    }

    /**
     * Clears the timer, the deadline and the countdown text first because a holder is reused for
     * other orders and must not carry over the last order's state.
     */
    fun bind(item: MyOrderBean) {
        countdown?.cancel()
        countdown = null
        deadline = 0L
        binding.payCountdown.text = ""
        binding.orderPicture.setImageURI(item.pictureUrl)
        binding.itemName.text = item.itemName
        val couponAmount = item.couponAmount
        // toInt drops the fraction, so 0.5 yields 0 and the row shows "无" just as for a missing
        // amount.
        if (couponAmount != null && couponAmount.toInt() != 0) {
            binding.couponAmount.text = "-¥${NumberFormatUtil.formatAmount(couponAmount)}"
        } else {
            binding.couponAmount.text = "无"
        }
        if (item.orderStatus == "UNPAID") {
            binding.cancelPay.visibility = View.VISIBLE
            item.expireTime?.let { endTime ->
                item.currentTime?.let { currentTime ->
                    val leaveTime = endTime - currentTime
                    if (leaveTime > 0) {
                        deadline = SystemClock.elapsedRealtime() + leaveTime
                        // A detached row does not start here; the attach listener starts it later
                        // from the stored deadline.
                        if (itemView.isAttachedToWindow) startCountdown()
                    } else {
                        binding.payCountdown.text = ""
                    }
                }
            }
            binding.paidLabel.text = "待付款："
            binding.orderStatus.visibility = View.GONE
            binding.payButton.visibility = View.VISIBLE
            binding.payButton.setOnClickListener {
                onPayClick(item, this, it)
            }
        } else {
            binding.cancelPay.visibility = View.GONE
            binding.paidLabel.text = "实际付款："
            binding.orderStatus.visibility = View.VISIBLE
            binding.payButton.visibility = View.GONE
        }

        binding.paidAmount.text = "¥ ${NumberFormatUtil.formatAmount(item.paidAmount)}"
        binding.orderStatus.text = "${item.orderStatusName}"
    }

    /**
     * Mini-mall orders open the order status screen only when itemNo, courseId and courseType are
     * all set, and otherwise the click does nothing; every other order opens the pay screen by
     * orderNumber.
     */
    private fun onPayClick(it: MyOrderBean, holder: MyOrderHolder, view: View) {
        StatisticsHelper.recordAction("click_paid_btn", "unpaid_listpage")
        if (it.orderTypeLabel == "MINI_MALL_PRODUCT") {
            if (it.itemNo.isNullOrEmpty() || it.courseId.isNullOrEmpty() || it.courseType == null) {
                return
            }
            //mini商品
            OrderStatusActivity.launch(
                    holder.itemView.context, it.orderNumber, 1, OrderExtBean(
                    courseId = it.courseId,
                    courseType = it.courseType,
            ))
        } else {
            ARouterHolder.router().build("/mall/AppPayActivity")
                    .withString("orderId", it.orderNumber)
                    .withBoolean("isFromVideoPage", false)
                    .navigation(holder.itemView.context)
        }
    }

    /**
     * Ticks every 1000 ms and writes the time left into the holder's countdown view; onFinish
     * clears it.
     */
    class Countdown(millisInFuture: Long, val holder: MyOrderHolder) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            holder.binding.payCountdown.text = ""
        }

        override fun onTick(millisUntilFinished: Long) {
            holder.binding.payCountdown.text = "剩余支付时间："+DateUtils.formatMillisAsClock(millisUntilFinished)
        }
    }
}
