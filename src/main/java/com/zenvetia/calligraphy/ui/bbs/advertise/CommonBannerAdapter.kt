/*
 * Feeds advertisement images into a banner carousel, showing either one ad or a pair of ads per
 * page. setData chooses the layout from the first ad's style and sets the page list.
 * onCreateHolder builds the holder for that single view type. onBindView looks up ads in
 * displayList by page index, ignoring the item passed in, and wires each image's tap to the shared
 * click listener.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemAdBannerOneBinding
import com.zenvetia.module.bbs.databinding.ItemAdBannerTwoBinding
import com.youth.banner.adapter.BannerAdapter

class CommonBannerAdapter(private var itemClickListener: ((AdvertiseDataObject) -> Unit)? = null) :
    BannerAdapter<AdvertiseDataObject, RecyclerView.ViewHolder?>(null) {

    /**
     * Holds the ads actually rendered, which in two-column mode may include one padded duplicate;
     * sourceList keeps the list exactly as given.
     */
    private var displayList: List<AdvertiseDataObject> = emptyList()
    private var sourceList: List<AdvertiseDataObject> = emptyList()

    // 1: one ad per page, 2: two ads per page
    private var viewType = 1

    /**
     * Every position reports the same type, the one chosen in setData.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    fun getSourceList(): List<AdvertiseDataObject> {
        return sourceList
    }

    fun isTwoColumnStyle(): Boolean {
        return displayList.isNotEmpty() && displayList[0].style == 2
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: AdvertiseDataObject, position: Int, pageSize: Int) {

        if (holder is TwoAdViewHolder) {
            // Page n shows ads 2n and 2n+1; for example, page 1 shows displayList[2] and
            // displayList[3]. The click lambdas read itemClickListener at tap time, so a listener
            // set later also applies to pages already bound.
            holder.bind(displayList[2 * position], displayList[2 * position + 1])
            holder.binding.ivAdOne.setOnClickListener {
                itemClickListener?.invoke(displayList[2 * position])
            }
            holder.binding.ivAdTwo.setOnClickListener {
                itemClickListener?.invoke(displayList[2 * position + 1])
            }
        } else if (holder is OneAdViewHolder) {
            holder.bind(displayList[position])
            holder.binding.ivAd.setOnClickListener {
                itemClickListener?.invoke(displayList[position])
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            TwoAdViewHolder(
                ItemAdBannerTwoBinding.inflate(
                    LayoutInflaterUtils.from(
                        parent
                    ), parent, false
                )
            )
        } else {
            OneAdViewHolder(
                ItemAdBannerOneBinding.inflate(
                    LayoutInflaterUtils.from(
                        parent
                    ), parent, false
                )
            )
        }
    }

    fun setData(data: List<AdvertiseDataObject>?) {
        // Null or empty input is ignored, leaving the previous ads and layout in place.
        if (data.isNullOrEmpty()) {
            return
        }
        displayList = data
        sourceList = data
        // Only the first ad's style decides the layout; the styles of the other ads are not
        // checked.
        viewType = if (isTwoColumnStyle()) 2 else 1
        if (viewType == 2) {
            // pad to an even count so every page shows a pair
            val adList = data.toMutableList()
            if (adList.size % 2 == 1) {
                // For example, five ads become six by repeating the first, giving three pages; the
                // last page shows ad 5 and then ad 1 again.
                adList.add(adList[0])
            }
            displayList = adList
            // Only the length of this list matters, because it sets the page count; onBindView
            // takes the actual pairs from displayList.
            setDatas(adList.subList(0, (adList.size / 2)))
        } else {
            setDatas(displayList)
        }
    }

    fun setOnItemClickListener(listener: ((AdvertiseDataObject) -> Unit)?) {
        itemClickListener = listener
    }

    class TwoAdViewHolder(val binding: ItemAdBannerTwoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adOne: AdvertiseDataObject, adTwo: AdvertiseDataObject) {
            binding.ivAdOne.setImageURI(adOne.positionPic)
            binding.ivAdTwo.setImageURI(adTwo.positionPic)
        }
    }

    class OneAdViewHolder(val binding: ItemAdBannerOneBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ad: AdvertiseDataObject) {
            binding.ivAd.setImageURI(ad.positionPic)
        }
    }
}
