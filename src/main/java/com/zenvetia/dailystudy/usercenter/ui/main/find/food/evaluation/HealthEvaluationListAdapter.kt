/*
 * Binds a list of evaluation entities into RecyclerView rows, filling each row's image, status
 * label, sub-info line, title, introduction, struck-through market price, sale price and action
 * button, and passes row clicks to the onItem callback. The list lives in a mutable field that
 * setItems replaces before asking for a full rebind. ViewHolder.bind does the row work and chooses
 * the label and sub-info path from vipMode. The two label methods are open, so subclasses can
 * restyle the label.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ids.ColorRes
import app.ids.DrawableRes
import app.storage.UserInfoCache
import app.ui.NumberFormats
import app.util.ClickTracker
import app.util.NumberFormatUtil

import com.zenvetia.appblogic.databinding.HealthEvaluationListItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity

/**
 * vipType is only used in bindVipStatusLabel, as the key for the cached membership lookup.
 */
open class HealthEvaluationListAdapter(
    private var list: List<EvaluationItemEntity>,
    val vipMode: Boolean = false,
    private val vipType: Int = 0,
    private val onItem: (EvaluationItemEntity) -> Unit
) : BaseRecyclerAdapter<HealthEvaluationListAdapter.ViewHolder>() {

    override fun getDataCount(): Int = list.size

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HealthEvaluationListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
        // The click is reported to ClickTracker first. The entity is then read from the current
        // list by the position captured at bind time.
        holder.itemView.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            onItem(list[position])
        }
    }

    inner class ViewHolder(private val binding: HealthEvaluationListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(entity: EvaluationItemEntity) {
            // thumbnail
            val thumbnail = entity.thumbnail.orEmpty()
            binding.ivThumbnail.setImageURI(thumbnail)
            // 绑定状态标志和可测人数
            binding.tvFree.setVisibility(View.VISIBLE)
            // In VIP mode the sub-info shows payedUpTime with dashes turned into dots, and is
            // hidden when that value is null or empty. Otherwise it shows the tested count, for
            // example 25000 becomes formatCount's "w" form plus "人已测", and it is visible only when
            // id is non-null.
            if (vipMode) {
                bindVipStatusLabel(binding.tvFree, entity)
                if (entity.payedUpTime.isNullOrEmpty()) {
                    binding.tvSubInfo.visibility = View.GONE
                } else {
                    binding.tvSubInfo.visibility = View.VISIBLE
                }
                binding.tvSubInfo.text = entity.payedUpTime?.replace("-", ".")
            } else {
                bindStatusLabel(binding.tvFree, entity)
                if (entity.id != null) {
                    binding.tvSubInfo.visibility = View.VISIBLE
                } else {
                    binding.tvSubInfo.visibility = View.GONE
                }
                binding.tvSubInfo.text = formatCount(entity.evaltionNum ?: 0) + "人已测"
            }
            binding.tvTitle.text = entity.title
            binding.tvIntroduce.text = entity.briefIntroduce
            // 绑定价格
            if ((entity.marketPrice ?: 0.0) == 0.0) {
                // 划线价
                binding.tvMarketPrice.visibility = View.GONE
            } else {
                binding.tvMarketPrice.visibility = View.VISIBLE
            }
            // The text is set even when the view is hidden. setFlags replaces all paint flags with
            // strike-through plus anti-alias.
            binding.tvMarketPrice.text = "¥" + NumberFormats.formatDecimal(entity.marketPrice)
            binding.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            // A null price counts as zero, so the row shows "免费" at 16sp with no unit. Paid rows
            // use 18sp and the formatted price.
            if ((entity.price ?: 0.0) == 0.0) {
                // 限时免费的
                binding.tvPriceUnit.visibility = View.GONE
                binding.tvPrice.setTextSize(16f)
                binding.tvPrice.text = "免费"
            } else {
                binding.tvPriceUnit.visibility = View.VISIBLE
                binding.tvPrice.setTextSize(18f)
                binding.tvPrice.text = NumberFormats.formatOptionalHtml(entity.price)
            }
            // 绑定测评按钮
            binding.tvButton.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_f86416))
            binding.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.health_evaluation_item_normal_right_arrow, 0)
            binding.tvButton.setText(entity.button)
            // The normal colour and arrow are set first so recycled rows are reset. An item with
            // no id then gets the grey colour and grey arrow.
            if (entity.id == null) {
                binding.tvButton.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_b8bbbf))
                binding.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.health_evaluation_item_gray_right_arrow, 0)
            }
        }
    }

    /**
     * Values from 10000 up are divided by 10000 and suffixed "w", so 12345 goes through
     * formatWithRounding(1.2345). 9999 stays "9999".
     */
    private fun formatCount(count: Int): String {
        return if (count >= 10000) {
            NumberFormatUtil.formatWithRounding(count / 10000.0) + "w"
        } else {
            count.toString()
        }
    }

    /**
     * The checks run in order: no id hides the label, exclusiveVip 1 gives the gold "会员特权", and a
     * null or zero price gives the red "限时免费". Anything else hides the label. Hidden cases still
     * apply background 0, colour 0 and empty text, which clears state left over from a recycled
     * row.
     */
    open fun bindStatusLabel(tvFree: TextView, entity: EvaluationItemEntity) {
        var text = ""
        var backgroundRes = 0
        var textColor = 0
        if (entity.id == null) {
            tvFree.visibility = View.GONE
        } else if (entity.exclusiveVip == 1) {
            text = "会员特权"
            backgroundRes = DrawableRes.health_evaluation_item_gold_status_bg
            textColor = Color.parseColor("#6C4600")
        } else if ((entity.price ?: 0.0) == 0.0) {
            text = "限时免费"
            backgroundRes = DrawableRes.health_evaluation_item_red_status_bg
            textColor = Color.parseColor("#FFFFFF")
        } else {
            tvFree.visibility = View.GONE
        }
        tvFree.setBackgroundResource(backgroundRes)
        tvFree.setTextColor(textColor)
        tvFree.text = text
    }

    /**
     * This label is never hidden. isBuy 1 shows "已购买", or "限时免费" when the price is null or zero.
     * isBuy 2 shows the gold "会员特权", which becomes the grey "会员过期" when the cached membership for
     * vipType has status 2. Any other isBuy value shows "已购买" with the red defaults.
     */
    open fun bindVipStatusLabel(tvFree: TextView, entity: EvaluationItemEntity) {
        var text: String
        var backgroundRes = DrawableRes.health_evaluation_item_red_status_bg
        var textColor = Color.parseColor("#FFFFFF")
        if (entity.isBuy == 1) {
            text = "已购买"
            textColor = Color.parseColor("#FFFFFF")
            backgroundRes = DrawableRes.health_evaluation_item_red_status_bg
            if ((entity.price ?: 0.0) == 0.0) {
                text = "限时免费"
            }
        } else if (entity.isBuy == 2) {
            text = "会员特权"
            backgroundRes = DrawableRes.health_evaluation_item_gold_status_bg
            textColor = Color.parseColor("#6C4600")
            val userVip = UserInfoCache.getUserVipBySkuId(vipType)
            // status 2: the membership has expired
            if (userVip != null && userVip.vipStatus == 2) {
                text = "会员过期"
                backgroundRes = DrawableRes.health_evaluation_item_grey_status_bg
                textColor = Color.parseColor("#FFFFFF")
            }
        } else {
            text = "已购买"
        }
        tvFree.setBackgroundResource(backgroundRes)
        tvFree.setTextColor(textColor)
        tvFree.text = text
    }

    /**
     * Only the reference is swapped. Every row is then rebound through notifyDataSetChanged.
     */
    fun setItems(list: List<EvaluationItemEntity>) {
        this.list = list
        notifyDataSetChanged()
    }


}
