/*
 * Supplies banner entries to a banner view and sends a tap to the screen chosen by the banner's
 * skipType. Each bound holder loads the banner image through Fresco, with animations playing
 * automatically, and sets a click handler that calls navigate. navigate first notifies the
 * optional click listener. It then opens the target page URL through LoginNavigator for type 0, a
 * BF course detail screen for type 1, or a course detail screen for type 2. context and banners
 * are lateinit, so they must be assigned before the count, view creation or navigation read them.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.BannerItemBinding
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.dailystudy.usercenter.entity.BannerEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.BFCourseDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.CourseDetailActivity
import app.router.LoginNavigator
import com.facebook.drawee.backends.pipeline.Fresco

class FindBannerAdapter :
    BannerV.BaseBannerAdapter<FindBannerAdapter.BannerViewHolder>() {

    /**
     * Used both to inflate item views and to start activities; reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var clickListener: ((BannerEntity) -> Unit)? = null
    private lateinit var banners: List<BannerEntity>

    /**
     * Reading this before banners is assigned throws.
     */
    override fun getCount(): Int = banners.size

    override fun onBindViewHolder(holder: BannerViewHolder?, position: Int) {
        holder?.bind(banners[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            BannerItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class BannerViewHolder(val binding: BannerItemBinding) :
        BannerV.BaseBannerViewHolder(binding.root) {

        fun bind(data: BannerEntity?) {
            // If the banner is null, the holder keeps the image and click handler it had before.
            data?.let { banner ->
                binding.ivBanner.controller = Fresco.newDraweeControllerBuilder()
                    .setUri(banner.adBannerUrl ?: "")
                    .setAutoPlayAnimations(true)
                    .build()

                binding.root.setOnClickListener {
                    navigate(banner)
                }
            }
        }
    }

    private fun navigate(banner: BannerEntity) {
        clickListener?.invoke(banner)
        // Any other skipType only triggers the listener call above.
        when (banner.skipType) {
            0 -> {
                // A null target URL is passed on as an empty string.
                LoginNavigator.openPage(banner.targetPageUrl ?: "", "")
            }

            1 -> {
                context.startActivity(
                    BFCourseDetailActivity.newIntent(
                        context,
                        banner.groupId,
                        banner.itemNo,
                        banner.targetPageUrl,
                        banner.crossedPrice
                    )
                )
            }

            2 -> {
                context.startActivity(
                    CourseDetailActivity.createIntent(
                        context,
                        banner.itemNo
                    )
                )
            }
        }
    }
}
