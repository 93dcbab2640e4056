package com.zenvetia.dailystudy.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A ruler to pick one of its items (a height, a weight, minutes...): shows the selected item with
 * its mark, and tells the listener when the selection moves.
 */
class RulerWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnWheelItemSelectedListener {
        fun onItemSelected(wheel: RulerWheelView?, position: Int)
        fun onItemScrolled(wheel: RulerWheelView?, position: Int)
    }

    var items: List<String> = emptyList()
        @JvmName("setItemList") set(value) {
            field = value
            selectedPosition = selectedPosition.coerceIn(0, (value.size - 1).coerceAtLeast(0))
            show()
        }

    var selectedPosition: Int = 0
        private set

    private var centerMark: String = ""
    private var listener: OnWheelItemSelectedListener? = null

    init {
        gravity = Gravity.CENTER
    }

    fun setItems(list: List<String>) {
        items = list
    }

    fun setAdditionCenterMark(mark: String) {
        centerMark = mark
        show()
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        this.listener = listener
    }

    /**
     * Moves the selection to [index] (kept within the items) and tells the listener; before the
     * items are set, the index waits for them (FoodSettingDialog selects first, then sets them).
     */
    fun selectIndex(index: Int) {
        if (items.isEmpty()) {
            selectedPosition = index.coerceAtLeast(0)
            return
        }
        selectedPosition = index.coerceIn(0, items.size - 1)
        show()
        listener?.onItemScrolled(this, selectedPosition)
        listener?.onItemSelected(this, selectedPosition)
    }

    fun setCurrentIndex(index: Int) = selectIndex(index)

    private fun show() {
        text = if (items.isEmpty()) "" else items[selectedPosition] + centerMark
    }
}
