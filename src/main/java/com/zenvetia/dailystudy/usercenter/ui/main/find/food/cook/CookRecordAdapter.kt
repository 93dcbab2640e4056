/*
 * Binds food entries to rows showing image, name, weight and calories scaled to that weight, and
 * hands change and delete actions to the owner through two callbacks. Delete first asks for
 * confirmation on the main thread. It then removes the row from the backing list and reports the
 * remaining list together with the deleted item's deleteId.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.showConfirmDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.utils.StatisticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CookRecordAdapter(context: Context) : QuickWithPositionAdapter<FoodListEntity>(
    context,
    LayoutIds.item_cook_record
) {
    var listener: ((MutableList<FoodListEntity>, Int) -> Unit)? = null
    var changeListener: ((MutableList<FoodListEntity>, Int) -> Unit)? = null

    private fun onChangeClick(position: Int) {
        changeListener?.invoke(all, position)
    }

    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        // A zero weight is written back into the item as 100 g, so later reads of this entry see
        // 100 as well.
        if (item.weight == 0){
            item.weight = 100
        }
        helper.getView<SimpleDraweeView>(ViewIds.iv_food).setImageURI(item.thumbImageUrl)
        helper.getTextView(ViewIds.tv_food_name).text = item.name
        if (item.valueList == null){
            // Calories are per 100 g and scaled by weight: calory 250 at weight 40 gives 250 × 0.4
            // = 100. The valueList's calory is used instead when valueList is present.
            helper.getTextView(ViewIds.tv_energy).text = (item.calory * (item.weight / 100f)).roundToInt().toString()
        }else{
            helper.getTextView(ViewIds.tv_energy).text = item.valueList?.calory?.times(item.weight / 100f)!!.roundToInt().toString()
        }
        helper.getTextView(ViewIds.tv_change).setOnClickListener { onChangeClick(position) }
        // The label shows the same weight the calories are computed for.
        helper.getTextView(ViewIds.tv_weight).text = "千卡/" + item.weight + "克"
        helper.getTextView(ViewIds.tv_delete).setOnClickListener { onDeleteClick(position, item) }
    }

    private fun onDeleteClick(position: Int, item: FoodListEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            val confirm = context.showConfirmDialog(content = "确定要删除此条记录吗")
            if (confirm) {
                (all as ArrayList).removeAt(position)
                notifyItemRemoved(position)
                // Rows after the removed one are rebound so their click handlers capture the
                // shifted positions; removing index 2 of 5 rebinds the 2 rows now at indices 2 and
                // 3.
                notifyItemRangeChanged(position, all.size - position)
                listener?.invoke(all, item.deleteId)

                StatisticsHelper.trackEvent("click_delete_btn", "daily_recipe_page",
                    item.name.toString())
            }
        }
    }
}
