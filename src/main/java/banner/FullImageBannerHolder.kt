package banner

import android.view.View
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.module.core.databinding.ItemFullImageBinding

/**
 * One banner page showing a full-width picture loaded from a URL.
 */
class FullImageBannerHolder(private val binding: ItemFullImageBinding) : BannerV.ItemHolder(binding.root) {
    val view: View
        get() = binding.root

    fun bindUrl(url: String) {
        Glide.with(binding.imageView)
            .load(url)
            .into(binding.imageView)
    }
}
