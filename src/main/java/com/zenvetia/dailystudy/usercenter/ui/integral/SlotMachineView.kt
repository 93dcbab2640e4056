/*
 * Drives three cyclic picture wheels as a slot machine and reports when a spin ends.
 * setTargetIndexes should be called before setPics, which loads the pictures, places each wheel at
 * its target index and registers the shared scroll listener. spin scrolls all three wheels with
 * staggered durations. The listener raises stopPending when the left wheel starts and clears it
 * when the right one finishes, then hands bingoIndex to the OnScrollListener. While stopPending is
 * true, further spin calls do nothing.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.ids.DrawableRes
import app.value.IntSource

import com.zenvetia.appblogic.databinding.LayoutSlotMachineBinding
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView

import wheel.WheelScrollListener

class SlotMachineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSlotMachineBinding.inflate(LayoutInflater.from(context), this, true)

    private val wheelViews: Array<WheelView> by lazy {
        arrayOf(binding.wheelLeft, binding.wheelCenter, binding.wheelRight)
    }

    private var onScrollListener: OnScrollListener? = null

    // 为 true 时滚轮停在中奖索引处
    private var reverse = false
    /**
     * Guards spin against restarting while any wheel from the previous spin may still be moving.
     */
    private var stopPending = false
    // 设置中奖获奖的索引,默认为0
    private var bingoIndex = 0

    // 目标索引，默认为0
    private val targetIndexes = intArrayOf(0, 0, 0)

    // 周期长度
    private var cycleLength = 80

    /**
     * setPics appends to this list, so a second call adds the pictures again.
     */
    private val pictures: ArrayList<Bitmap> = ArrayList()

    /**
     * 抽取一个与目标索引无冲突的索引
     */
    private fun pickDifferentIndex(targetIndex: Int, source: Int): Int {
        var index = IntSource.valueAt(source)
        while (targetIndex == index) {
            index = IntSource.valueAt(source)
        }
        return index
    }

    private fun scrollWheel(newIndex: Int, wheelView: WheelView, duration: Int) {
        val currentIndex = wheelView.currentItem
        // Passes at least cycleLength items before landing. With 5 pictures, cycleLength 50 and
        // current item 3, reverse gives 50+5-3+2 = 54 for bingoIndex 2, and 3+54 = 57 ends on item
        // 2 modulo 5. Otherwise, newIndex 4 gives 56, which ends on item 4.
        wheelView.scroll(
            if (reverse) (cycleLength + pictures.size - currentIndex) + bingoIndex else newIndex + (cycleLength + pictures.size - currentIndex),
            duration
        )
    }

    /**
     * 设置目标索引
     */
    fun setTargetIndexes(left: Int, center: Int, right: Int) {
        // Negative indexes clamp to 0, and the right wheel's target also becomes the win index.
        targetIndexes[0] = if (left >= 0) left else 0
        targetIndexes[1] = if (center >= 0) center else 0
        targetIndexes[2] = if (right >= 0) right else 0
        bingoIndex = targetIndexes[2]
    }

    /**
     * 设置滚轮图片
     */
    fun setPics(pics: List<Bitmap>) {
        pictures.addAll(pics)
        // Sets the base scroll distance to ten full passes over the picture set.
        cycleLength = pictures.size * 10
        wheelViews.forEachIndexed { index, view ->
            view.setCenterDrawable(DrawableRes.wheel_hight_transparent_bg)
            view.addScrollingListener(scrollListener)
            view.setViewAdapter(SlotMachineAdapter(context, pictures))
            view.currentItem = targetIndexes[index]
            view.isCyclic = true
            //禁用所有 WheelView 的触摸事件
            view.isEnabled = false
        }
    }

    private val scrollListener: WheelScrollListener = object : WheelScrollListener {
        override fun onScrollingStarted(wheelView: WheelView) {
            if (wheelView == binding.wheelLeft) {
                stopPending = true
            }
        }

        override fun onScrollingFinished(wheelView: WheelView) {
            if (wheelView == binding.wheelRight) {
                stopPending = false
                onScrollListener?.onSpinFinished(bingoIndex)
            }
        }
    }

    fun isStopPending(): Boolean {
        return stopPending
    }

    /**
     * 执行摇杆动画
     */
    fun spin(reverse: Boolean) {
        this.reverse = reverse
        // 检查中奖索引是否在图片范围内
        if (!stopPending && bingoIndex >= 0 && bingoIndex < pictures.size) {
            val initialIndex = IntSource.valueAt(pictures.size)
            wheelViews.forEachIndexed { index, wheelView ->
                // 使用 when 表达式为每个 WheelView 选择不同的值
                val value = when (index) {
                    0 -> initialIndex // 左侧
                    1 -> IntSource.valueAt(pictures.size) // 中间独立抽取
                    else -> pickDifferentIndex(initialIndex, pictures.size) // 右侧与左侧不同
                }
                // Durations of 1000, 2000 and 3000 make the right wheel finish last, which is why
                // its finish ends the spin.
                scrollWheel(value, wheelView, (index + 1) * 1000)
            }
        }
    }

    fun setBingoIndex(index: Int) {
        bingoIndex = index
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        this.onScrollListener = listener
    }

    interface OnScrollListener {
        fun onSpinFinished(bingoIndex: Int)
    }

}
