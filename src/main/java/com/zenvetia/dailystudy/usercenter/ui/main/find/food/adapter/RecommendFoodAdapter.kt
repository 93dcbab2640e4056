/*
 * Shows recommended food beans in a list with two layouts. The item-type object gives position 0
 * the more-food layout and every other position the regular one. It reports view type 0 for beans
 * whose id is null and 1 for the rest. setData adds one blank bean to the end of the incoming list
 * before the base adapter stores it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import res.R
import itemtype.ItemTypeSupport

class RecommendFoodAdapter(context: Context): QuickWithPositionAdapter<RecommendListBean>(
    context,
    object : ItemTypeSupport<RecommendListBean> {
        override fun getLayoutId(position: Int): Int {
            return if (position == 0) R.layout.item_recommend_more_food else R.layout.item_recommend_food
        }

        override fun getItemViewType(position: Int, discussListEntity: RecommendListBean?): Int {
            return if (discussListEntity?.id == null) 0 else 1
        }
    }
) {
    override fun setData(result: MutableList<RecommendListBean>?) {
        // This changes the caller's own list. A null list stays null and gets no extra row.
        result?.add(RecommendListBean())
        super.setData(result)
    }


    override fun convert(
        helper: BaseAdapterHelper,
        item: RecommendListBean,
        position: Int
    ) {
        val iv_pic = helper.getView(R.id.iv_pic) as SimpleDraweeView
        // The bean's description field is used as the picture URI.
        iv_pic.setImageURI(item.description)
    }
}
