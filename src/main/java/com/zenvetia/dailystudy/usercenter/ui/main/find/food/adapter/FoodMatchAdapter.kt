/*
 * Lists food pairing groups, each row holding a two-column grid of its foods drawn by a nested
 * FoodItemMatchAdapter. Child adapters are cached by row position: each is created on the first
 * bind and given the row's foods on every bind. A tap on a child food opens FoodDetailActivity for
 * that food.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.util.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.CollocationList

class FoodMatchAdapter(context: Context) :
    QuickWithPositionAdapter<CollocationList>(context, LayoutIds.item_food_match) {

    // One child adapter per row position, reused on rebinding
    private val childAdapters = ArrayMap<Int, FoodItemMatchAdapter>()

    override fun convert(helper: BaseAdapterHelper, item: CollocationList, position: Int) {
        helper.run {
            getView<RecyclerView>(ViewIds.rv_list).apply {
                // A new grid manager is set on every bind, including when the row is reused.
                layoutManager = GridLayoutManager(this@FoodMatchAdapter.context, 2)
                var adapter = childAdapters[position]
                if (adapter == null) {
                    adapter = FoodItemMatchAdapter(this@FoodMatchAdapter.context).apply {
                        // This lambda's position is the child row's index and shadows the outer
                        // one. The id and name come from the child adapter's own data, falling
                        // back to 0 and an empty string.
                        setOnItemClickListener { view, position ->
                            getContext().startActivity(
                                FoodDetailActivity.createIntent(
                                    getContext(),
                                    getData()[position]?.id ?: 0,
                                    getData()[position]?.name ?: "",
                                    true
                                )
                            )
                        }
                    }
                    childAdapters[position] = adapter
                }
                // Data is set on every bind, so a cached child adapter reused for a row always
                // shows the current group's foods.
                this.adapter = adapter
                (childAdapters[position])!!.setData(item.foods)
            }
        }
    }
}
