/*
 * Shows a day's food records as one flat list that mixes meal header rows and food rows. Food rows
 * are told apart from headers only by whether the entry has an id. Each header sums the energy of
 * the food rows whose dietType matches its code, and reports add taps through onAddListener. Food
 * rows open a detail screen. After a confirm dialog, a food row deletes itself from the shared
 * list, then onDeleteListener receives the remaining list.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodDetailActivity
import app.ids.ViewIds
import app.ids.LayoutIds
import itemtype.ItemTypeSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class FoodRecordAdapter(
    context: Context,
    private var onAddListener: ((position: Int, type: String) -> Unit)?,
    private var onDeleteListener: ((position: List<FoodListEntity>, id: Int?) -> Unit)?
) : QuickWithPositionAdapter<FoodListEntity>(
    context, object : ItemTypeSupport<FoodListEntity> {
        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == 1) {
                LayoutIds.item_record_content
            } else {
                LayoutIds.item_record_tittle
            }
        }

        override fun getItemViewType(position: Int, t: FoodListEntity): Int {
            // Entries with an id are food rows (type 1, content layout); entries without one are
            // meal headers (type 2, title layout).
            return if (t.id != null) {
                1
            } else {
                2
            }
        }
    }
) {
    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        var viewType = getItemViewType(position)
        if (viewType == 1) {
            helper.getView<SimpleDraweeView>(ViewIds.iv_food)
                .setImageURI(item?.thumbImageUrl)
            helper.getTextView(ViewIds.tv_food_name).text = item?.name
            // Energy is calory per 100 g scaled by the weight in grams and rounded to the nearest
            // int. For example, calory 130 and weight 150 give 195. A null valueList or calory
            // throws at the `!!`.
            helper.getTextView(ViewIds.tv_energy).text =
                "${(item.valueList?.calory?.times((item.weight) / 100f))!!.roundToInt()} 千卡"
            helper.getTextView(ViewIds.tv_food_weight).text = "${item.weight}g"
            helper.itemView.setOnClickListener {
                // The id and name are read from all at click time, using the position captured
                // when the row was bound.
                context.startActivity(
                    FoodDetailActivity.createIntent(
                        context,
                        foodId = all?.get(position)?.id ?: 0,
                        foodName = all?.get(position)?.name ?: "",
                        isRecommend = false
                    )
                )
            }
            val ivDelete = helper.getView<View>(ViewIds.iv_delete)
            DensityUtils.expandClickArea(ivDelete, 30)
            helper.getView<View>(ViewIds.iv_delete).setOnClickListener {
                // The confirm dialog suspends, so it runs in a coroutine on the main thread, where
                // the list edits and notify calls below also happen.
                CoroutineScope(Dispatchers.Main).launch {
                    if (
                        DensityUtils.confirm(
                            context = context,
                            message = "确定要删除此条记录吗"
                        )
                    ) {
                        (all as ArrayList<FoodListEntity>).removeAt(position)
                        // Refresh the meal header so its total energy is recalculated
                        all.indexOf(all.first { it.code == item.dietType })
                            .run {
                                notifyItemChanged(this)
                            }
                        notifyItemRemoved(position)
                        // Rebinds every row after the removed one so their click handlers capture
                        // their new, shifted positions.
                        notifyItemRangeChanged(position, all.size - position)
                        // Receives the list after removal together with the removed entry's
                        // deleteId.
                        onDeleteListener?.invoke(all, item.deleteId)
                    }
                }
            }
        } else {
            if (position == 0) {
                // The separator line is hidden on the first header only.
                helper.getView<View>(ViewIds.line).visibility = View.GONE
            } else {
                helper.getView<View>(ViewIds.line).visibility = View.VISIBLE
            }
            helper.getTextView(ViewIds.tv_tittle).text = item.name
            // Food rows belong to this header when their dietType equals its code; the total is
            // shown only when two or more rows match.
            var list = all.filter { it.dietType == item.code }
            if (list.isEmpty() || list.size == 1) {
                helper.getTextView(ViewIds.tv_total_energy).visibility = View.GONE
            } else {
                helper.getTextView(ViewIds.tv_total_energy).visibility = View.VISIBLE
            }
            var energy = 0
            list.forEach {
                energy +=
                    (it.valueList?.calory?.times((it.weight) / 100f))!!.roundToInt()
            }
            helper.getTextView(ViewIds.tv_total_energy).text = "${energy} 千卡"
            helper.getView<View>(ViewIds.iv_add).setOnClickListener {
                // position + 1 is the slot directly below this header, and the header's code tells
                // the caller which meal to add to; a null code becomes an empty string.
                onAddListener?.invoke(position + 1, item.code ?: "")
            }
        }

    }
}
