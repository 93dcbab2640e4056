/*
 * RecyclerView adapter that renders a list of coupons into coupon item bindings and forwards a
 * click on a row to the listener with that coupon. Each bind styles the row by claim state:
 * unclaimed rows take a background and accent colour from two parallel lists chosen by position,
 * while claimed rows use fixed grey resources. The coupon type chooses which of the two unit
 * labels is visible. The price and the validity range are formatted from the coupon's detail
 * object. The list is supplied only through the constructor, and the row count follows its size.
 */
package com.zenvetia.bf.sell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtil
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.databinding.LayoutVideoCouponItemBinding
import com.zenvetia.course.ui.video.fragvideo.entity.CouponListEntity
import listener.CourseCouponListener
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources

class BFCouponListAdapter(
    private var context: Context,
    private var coupons: List<CouponListEntity>?,
    private var listener: CourseCouponListener?
) :
    BaseRecyclerAdapter<BFCouponListAdapter.ViewHolder>() {
    /**
     * Parallel to cardMainColors: both are indexed with position % size, so a row's background and
     * accent colour always come from the same slot.
     */
    private var cardBackgrounds =
        arrayListOf<Int>(
            DrawableRes.coupon_red_bg,
            DrawableRes.coupon_blue_bg
        )
    /**
     * Colours are resolved once from the constructor context rather than on every bind.
     */
    private var cardMainColors = arrayListOf<Int>(
        ContextCompat.getColor(context, ColorRes.color_value_ff7767),
        ContextCompat.getColor(context, ColorRes.color_value_4381ff)
    )

    init {
        LayoutInflater.from(context)
    }

    inner class ViewHolder(val mViewBinding: LayoutVideoCouponItemBinding) :
        RecyclerView.ViewHolder(mViewBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // With a null list nothing is bound, and a recycled holder keeps its previous content.
            val item = coupons?.get(position)
            item?.let {
                // 根据是否已领取设置背景和文字颜色
                if (!it.isJoined) { // 未领取优惠券
                    // Rows alternate between the two styles; for example, position 3 gives 3 % 2 =
                    // 1, so the second background and colour are used.
                    mViewBinding.couponCard.setBackgroundResource(cardBackgrounds[position % cardBackgrounds.size])
                    mViewBinding.tvCoin.setTextColor(cardMainColors[position % cardMainColors.size])
                    mViewBinding.tvReceiveCoupon.setTextColor(cardMainColors[position % cardMainColors.size])
                    mViewBinding.tvReceiveCoupon.setText(context.getString(StringResources.no_receive_coupon_text))
                } else { // 已领取优惠券
                    // Claimed coupons ignore the position, so every claimed row looks the same.
                    mViewBinding.couponCard.setBackgroundResource(DrawableRes.coupon_grey_bg)
                    mViewBinding.tvCoin.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorRes.color_value_b5b5b5
                        )
                    )
                    mViewBinding.tvReceiveCoupon.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorRes.color_value_333333
                        )
                    )
                    mViewBinding.tvReceiveCoupon.setText(context.getString(StringResources.receive_coupon_text))
                }

                // Only the exact string "VOUCHER" shows tvCoin; any other type, including a null
                // detail, shows tvZhe instead.
                if (it.baseActivityDetail?.couponType == "VOUCHER") {
                    //优惠券
                    mViewBinding.tvCoin.visibility = View.VISIBLE
                    mViewBinding.tvZhe.visibility = View.GONE
                } else {
                    //折扣券
                    mViewBinding.tvZhe.visibility = View.VISIBLE
                    mViewBinding.tvCoin.visibility = View.GONE
                }

                // A missing coupon value is formatted as 0.0.
                mViewBinding.tvPrice.text =
                    NumberFormatUtil.formatNumber(it.baseActivityDetail?.couponValue ?: 0.0)
                mViewBinding.tvCouponName.text = it.activityName
                val validStartDate = formatDate(it.baseActivityDetail?.validStartTime)
                val validEndDate = formatDate(it.baseActivityDetail?.validEndTime)
                // Each end falls back to an empty string, so a coupon with neither time shows just
                // "-".
                mViewBinding.tvValidity.text = "${validStartDate}-${validEndDate}"

                // The listener is set again on each bind, so a recycled row always reports the
                // coupon it currently shows.
                itemView.setOnClickListener { _ ->
                    listener?.onCouponClick(it)
                }
            }
        }
    }

    private fun formatDate(dateTime: String?): String {
        return if (!dateTime.isNullOrEmpty()) {
            // Keeps the text before the first space and turns hyphens into dots, e.g. "a-b-c x"
            // becomes "a.b.c"; input without a space is converted whole.
            dateTime.split(" ")[0].replace("-", ".")
        } else {
            ""
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getDataCount(): Int = coupons?.size ?: 0

    override fun onCreateDataViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because the RecyclerView attaches the row itself.
        return ViewHolder(
            LayoutVideoCouponItemBinding.inflate(
                android.view.LayoutInflater.from(
                    parent?.context
                ), parent, false
            )
        )
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }
}
