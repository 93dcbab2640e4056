/*
 * Lists exercise records with a picture, a name, the minutes and the calories worked out from
 * them, and lets the user delete a record after confirming. Deleting edits the base adapter's own
 * list in place. That list and the removed entry's deleteId are then passed to onRecordsChanged so
 * the host can save or recount.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.showConfirmDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SportRecordAdapter(
    context: Context,
    private var onItemSelected: ((Int) -> Unit)? = null,
    private var onRecordsChanged: ((List<FoodListEntity>, Int) -> Unit)? = null
) : QuickWithPositionAdapter<FoodListEntity>(context, R.layout.item_record_content) {
    override fun convert(
        helper: BaseAdapterHelper,
        item: FoodListEntity,
        position: Int
    ) {
        val iv_pic = helper.getView(R.id.iv_food) as SimpleDraweeView
        iv_pic.setImageURI(item.thumbImageUrl)
        val tv_food_name = helper.getTextView(R.id.tv_food_name)
        tv_food_name.text = item.name
        val tv_energy = helper.getTextView(R.id.tv_energy)
        // calory counts per 60 minutes of weight: calory 300 and weight 30 give 300 × 0.5 = 150,
        // shown as "150 千卡". A null valueList or calory prints "null".
        tv_energy.text =  "${item.valueList?.calory?.times((item.weight) / 60f)?.roundToInt()} 千卡"
        val tv_food_weight = helper.getTextView(R.id.tv_food_weight)
        tv_food_weight.text = "${item.weight}分钟"
        helper.findView(R.id.iv_delete).setOnClickListener {
            // The confirm dialog suspends, so it runs in a Main-thread coroutine, and the list is
            // changed only after the user confirms.
            CoroutineScope(Dispatchers.Main).launch {
                val isConfirmed = context.showConfirmDialog(content = "确定要删除此条记录吗")
                if (isConfirmed) {
                    (all as ArrayList<FoodListEntity?>).removeAt(position)
                    notifyItemRemoved(position)
                    // Rows after the removed one are rebound because each delete listener captured
                    // its position when it was bound.
                    notifyItemRangeChanged(position, all.size - position)
                    onRecordsChanged?.invoke(all, item.deleteId)
                }
            }
        }
    }
}
