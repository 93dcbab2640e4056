/*
 * Supplies pages to the BannerV carousel, one per course banner entity. Each page loads the banner
 * picture with Fresco and reports taps through the optional callback. The entity list is fixed
 * when the adapter is constructed.
 */
package com.zenvetia.dailystudy.quality

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.BannerItemBinding
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.dailystudy.quality.entity.QualityCourseBannerEntity
import com.facebook.drawee.backends.pipeline.Fresco

class QualityCourseBannerAdapter(
    private var context: Context,
    private var onItemClick: ((QualityCourseBannerEntity) -> Unit)?,
    private var entities: List<QualityCourseBannerEntity>
) : BannerV.BaseBannerAdapter<QualityCourseBannerAdapter.BannerViewHolder>() {

    override fun getCount() = entities.size

    override fun onBindViewHolder(holder: BannerViewHolder?, position: Int) {
        // A null holder is skipped. The position must be below getCount(), or the list lookup
        // throws.
        holder?.bind(entities[position])
    }

    override fun onCreateViewHolder(container: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = BannerItemBinding.inflate(LayoutInflater.from(context),container,false)
        return BannerViewHolder(binding)
    }

    inner class BannerViewHolder(val binding:BannerItemBinding) : BannerV.ViewHolder(binding.root) {

        /**
         * A null entity leaves the page untouched, keeping whatever image and listener it had
         * before.
         */
        fun bind(entity:QualityCourseBannerEntity?) {
            entity?.let { data ->
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(data.picUrl ?: "")
                    .setAutoPlayAnimations(true)
                    .build()
                binding.ivBanner.setController(controller)
                // Replaces any listener from an earlier bind, so a recycled page reports its
                // current entity.
                binding.root.setOnClickListener {
                    dispatchItemClick(data)
                }
            }
        }
    }

    private fun dispatchItemClick(entity:QualityCourseBannerEntity) {
        // With no callback given, taps are ignored.
        onItemClick?.invoke(entity)
    }
}
