/*
 * Shows the view model's goods list as cards in a RecyclerView and redraws every row whenever that
 * LiveData emits. Each bind sets the data-binding variable, loads the thumbnail through Glide with
 * centre-crop and 3dp rounded corners, and wires two clicks: the card opens product detail and
 * logs an event, and the add button forwards to the view model. Each bind also rebuilds a one-line
 * flex row of chips, with the coupon chip first and then the text labels. The constructor's
 * context must be an AppCompatActivity.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppInitHelper
import app.util.ClickTracker
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.zenvetia.appblogic.databinding.AdapterHomeMallGoodBinding
import com.zenvetia.calligraphy.utils.DisplayUtils
import app.ui.PriceFormatter
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.product.MallProductDetailActivity
import app.ids.DrawableRes

class HomeMallGoodsAdapter(
    private val context: Context,
    private val viewModel: HomeMallViewModel
) : RecyclerView.Adapter<HomeMallGoodsAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val horizontalSpacing = DisplayUtils.dpToPx(context, 10f).toInt()
    private val labelHeight = DisplayUtils.dpToPx(context, 18f).toInt()

    init {
        // The cast throws at construction for any other context, and the observer follows that
        // activity's lifecycle; every emission triggers a full redraw rather than item-level
        // updates.
        viewModel.goodList.observe(context as AppCompatActivity) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // A list that has not been set yet gives zero rows, so onBindViewHolder is never called
        // for it.
        return viewModel.goodList.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val good = viewModel.goodList.value?.get(position)
        holder.bind(good)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterHomeMallGoodBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, viewModel)
    }

    inner class ViewHolder(
        private val binding: AdapterHomeMallGoodBinding,
        private val viewModel: HomeMallViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(good: GoodListDataObject?) {
            binding.setGood(good)

            Glide.with(binding.ivThumbnail)
                .load(good?.thumbnail)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DisplayUtils.dpToPx(itemView.context, 3f).toInt())
                )
                .into(binding.ivThumbnail)

            // Assigning rather than OR-ing leaves strike-through as the only paint flag on this
            // text.
            binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            binding.root.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                context.startActivity(
                    MallProductDetailActivity.createIntent(
                        this@HomeMallGoodsAdapter.context,
                        good?.productSpuId ?: 0
                    )
                )
                // Kotlin's toString on a null id sends the text "null" as the event value.
                StatisticsHelper.trackEvent(
                    "click_goodscard_home",
                    "storehomepage",
                    good?.productSpuId.toString()
                )
            }

            binding.ivAddGood.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                // When this call returns true the click stops here and nothing is added.
                if (AppInitHelper.initIfAllowed(context)) {
                    return@setOnClickListener
                }
                good?.let { viewModel.clickAddGood(it) }
            }

            // Holders are recycled, so the chips from the previous item must be cleared or they
            // would pile up.
            binding.flLabels.removeAllViews()
            // Together with flexShrink 0 on each chip, chips keep their full width and any that do
            // not fit on the single line are dropped.
            binding.flLabels.maxLine = 1
            // A null amount counts as 0, so only a positive coupon, e.g. 5.0, adds a chip, ahead
            // of the labels.
            if ((good?.couponAmount ?: 0.0) > 0) {
                binding.flLabels.addView(createCouponView(good!!.couponAmount!!))
            }
            good?.labels?.forEach { label ->
                binding.flLabels.addView(createLabelView(label))
            }
            // Hiding the empty container keeps an empty 18dp row from taking space.
            if (binding.flLabels.childCount == 0) {
                binding.flLabels.visibility = View.GONE
            } else {
                binding.flLabels.visibility = View.VISIBLE
            }
        }

        private fun createLabelView(label: String): TextView {
            return TextView(this@HomeMallGoodsAdapter.context).apply {
                // Every chip is a fixed 18dp high with a 10dp end gap, and both values are
                // computed once per adapter.
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight)
                params.marginEnd = horizontalSpacing
                params.flexShrink = 0f
                layoutParams = params
                setBackgroundResource(DrawableRes.adapter_home_mall_good_bcg_label)
                text = label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(Color.parseColor("#FF4C38"))
            }
        }

        private fun createCouponView(amount: Double): TextView {
            return TextView(this@HomeMallGoodsAdapter.context).apply {
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight)
                params.marginEnd = horizontalSpacing
                params.flexShrink = 0f
                layoutParams = params
                setBackgroundResource(DrawableRes.adapter_home_mall_good_bcg_coupon)
                // The amount is formatted by PriceFormatter.formatPlain and wrapped in fixed
                // leading and trailing text.
                text = "领券${PriceFormatter.formatPlain(amount)}元"
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(Color.parseColor("#FF4C38"))
                // Besides its background, bold text is the only styling that sets the coupon chip
                // apart from the label chips.
                typeface = Typeface.DEFAULT_BOLD
            }
        }
    }
}
