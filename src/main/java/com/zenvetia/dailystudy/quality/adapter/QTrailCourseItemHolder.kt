/*
 * Fills one trial-course card from a QTrailCourseItemBean with its cover, title, sign-up count,
 * price, tag and credit badge, then makes the whole card clickable. A click sends a guest to the
 * login screen. A logged-in user goes to the course detail route with course type 2, and a click
 * event carrying the item number is recorded.
 */
package com.zenvetia.dailystudy.quality.adapter

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.NumberFormatUtil

import com.zenvetia.appblogic.databinding.QualityRvItemBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.entity.QTrailCourseItemBean

class QTrailCourseItemHolder(
    private val parent: ViewGroup,
    private val mViewBinding: QualityRvItemBinding = QualityRvItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(mViewBinding.root) {
    /**
     * The login check gates both navigation and tracking, so a guest's click records nothing and
     * opens only the login screen.
     */
    private fun onItemClick(entity: QTrailCourseItemBean, view: View) {
        if (!AccountUtils.isLoggedIn(itemView.context)) {
            LoginNavigator.openLogin(itemView.context)
        } else {
            ARouter.getInstance()
                .build("/mall/PublicCourseDetailActivity")
                .withString("courseId", entity.id)
                .withInt("courseType", 2)
                .navigation(parent.context)
            StatisticsHelper.trackEvent(
                "click_BFcourse_card",
                "course_center_page",
                entity.itemNo
            )
        }
    }

    fun bind(entity: QTrailCourseItemBean, flag: Boolean) {
        // Setting both the minimum and the maximum line count to 1 fixes the title at exactly one
        // line on every bind.
        mViewBinding.tvTitle.maxLines = 1
        mViewBinding.tvTitle.minLines = 1
        mViewBinding.ivImg.setImageURI(entity.coverPic)
        mViewBinding.tvTitle.text = entity.itemName
        // A null count is treated as 0. For example, 9999 shows as "9999" plus the suffix, while
        // 12345 passes 1.2345 to formatOneDecimal and gets "w" appended.
        val number = entity.signUpCount ?: 0
        // From 10000 on the count is shown in units of ten thousand ("w")
        val str = if (number < 10000) "${number}人已报名"
        else "${NumberFormatUtil.formatOneDecimal(number / 10000.0)}w人已报名"
        mViewBinding.tvSignNum.text = str
        val price = entity.payPrice ?: 0.0
        // A missing price counts as 0.0, and only an exact 0.0 hides the currency icon and shows
        // the free label in place of a formatted amount.
        mViewBinding.moneyIcon.visibility = if (price == 0.0) View.GONE else View.VISIBLE
        mViewBinding.tvAmount.text = if (price == 0.0) "限时免费" else
            NumberFormatUtil.formatAmount(price)
        mViewBinding.tvTag.text = entity.skuName

        // The badge is shown only when the switch is exactly 1, and any other value or null hides
        // it, but its text is still filled from creditPrice, with null treated as 0.0.
        mViewBinding.tvCredit.visibility =
            if (entity.creditDeductionSwitch == 1) View.VISIBLE else View.GONE
        mViewBinding.tvCredit.text = NumberFormatUtil.formatAmount(entity.creditPrice ?: 0.0)
        // The listener is replaced on each bind, so a recycled card always acts on the entity it
        // currently shows.
        itemView.setOnClickListener { v -> onItemClick(entity, v) }
    }
}
