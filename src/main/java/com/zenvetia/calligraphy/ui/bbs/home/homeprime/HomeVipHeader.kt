/*
 * Home page VIP product card. It shows or hides on the view model's showVipRecommend flag and
 * fills its icon, title and subtitle from the member setting. Tapping it opens the buy-VIP screen.
 * Both observers use the context as lifecycle owner.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.zenvetia.module.bbs.databinding.HeaderHomeVipBinding
import router.ARouterHolder

/**
 * 首页精选VIP商品头部
 */
class HomeVipHeader(context: Context, private val viewModel: HomePrimePostViewModel) :
    ConstraintLayout(context) {
    private val binding = HeaderHomeVipBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        observeData()
    }

    private fun observeData() {
        viewModel.showVipRecommend.observe(context as LifecycleOwner) {
            updateVipVisibility(it)
        }
        viewModel.memberSetting.observe(context as LifecycleOwner) {
            bindVipInfo(it)
        }
        binding.contentLayout.setOnClickListener {
            onBuyVipClick(it)
        }
    }

    private fun updateVipVisibility(show: Boolean?) {
        // Only true shows the card; false and null both hide it.
        binding.contentLayout.visibility = if (show == true) VISIBLE else GONE
    }

    private fun bindVipInfo(setting: MemberSettingDataObject?) {
        // A null setting keeps whatever was bound before.
        if (setting == null) {
            return
        }
        Glide.with(binding.skuImage).load(setting.vipIconUrl).into(binding.skuImage)
        binding.titleText.text = setting.memberName +"会员"
        binding.subtitleText.text = setting.memberContent
    }

    private fun onBuyVipClick(view: View) {
        // Passes the current sort tab's skuId, or 0 when no sort tab has loaded or it has no id.
        val skuTab = ARouterHolder.getInstance().build("/app/BuyVipActivity")
            .withInt("bundleData", viewModel.sortTab.value?.skuId?:0)
        skuTab.navigation(context)
    }

}
