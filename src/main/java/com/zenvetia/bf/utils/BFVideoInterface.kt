package com.zenvetia.bf.utils

import android.view.ViewGroup
import com.zenvetia.bf.view.BFCourseGoodsCardView
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import java.lang.ref.WeakReference

/**
 * The room's goods card: which card shows (the portrait one across the width, the landscape
 * one at its own size), what a tap on it or on its buy button does, and the goods it shows (the
 * latest pushed).
 */
object BFVideoInterface {

    interface ItemListener {
        fun onItemClick(item: CourseGoodsEntity)
        fun onBuyClick(item: CourseGoodsEntity)
    }

    private var cardRef: WeakReference<BFCourseGoodsCardView>? = null

    @JvmStatic
    fun initPortraitCard(card: BFCourseGoodsCardView) {
        cardRef = WeakReference(card)
        card.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            card.layoutParams = it
        }
    }

    @JvmStatic
    fun initLandCard(card: BFCourseGoodsCardView) {
        cardRef = WeakReference(card)
        card.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            card.layoutParams = it
        }
    }

    @JvmStatic
    fun setItemListener(listener: ItemListener) {
        cardRef?.get()?.setListener(object : CourseGoodsUtils.OnCourseGoodsClickListener {
            override fun onCardClick(goods: CourseGoodsEntity) = listener.onItemClick(goods)
            override fun onBuyClick(goods: CourseGoodsEntity) = listener.onBuyClick(goods)
        })
    }

    @JvmStatic
    fun setData(list: List<CourseGoodsEntity>) {
        val latest = list.lastOrNull() ?: return
        cardRef?.get()?.setCourseInfo(latest)
    }
}
