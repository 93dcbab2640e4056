package com.zenvetia.bf.utils

import app.util.ToastUtils
import app.util.AppInfo
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.mall.MallRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The goods card's actions: its listener, and putting a pushed mall SKU into the user's cart. */
object CourseGoodsUtils {

    interface OnCourseGoodsClickListener {
        fun onCardClick(goods: CourseGoodsEntity)
        fun onBuyClick(goods: CourseGoodsEntity)
    }

    /** Adds one piece of the goods' SKU to the mall cart and says whether it worked. */
    @JvmStatic
    fun addToCart(goods: CourseGoodsEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = MallRepository.getInstance().addCart(goods.sku, 1, "LIVE_ROOM")
            val context = AppInfo.getInstance().application
            ToastUtils.showText(context, if (result.isSuccess()) "已加入购物车" else result.getError())
        }
    }
}
