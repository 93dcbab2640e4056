package listener

import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity

/**
 * Told which sku tab the user tapped.
 */
interface OnSkuTagClickListener {
    fun onTagClick(tag: QualitySkuConfigEntity)
}
