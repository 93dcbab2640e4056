/*
 * Draws a row of up to four fading dashes showing how many short videos lie before or after the
 * current one in the view model's list. The left attribute picks the side: left counts the entries
 * before and draws leftward from the right edge, otherwise it counts the entries after and draws
 * rightward. Assigning actVmodel starts observing the current short video, and each change
 * recomputes count and redraws.
 */
package com.zenvetia.bf.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity
import com.zenvetia.dailystudy.R

class BFVideoControlPrevAfterFragmentView : View {
    /**
     * The property initializers run before this body, so paint and dimen10 are ready here; left
     * stays false when the context or the attribute is missing.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val tempA = context?.obtainStyledAttributes(attrs, R.styleable.BFVideoControlPrevAfterFragmentView)
        left = tempA?.getBoolean(R.styleable.BFVideoControlPrevAfterFragmentView_left, false) ?: false
        tempA?.recycle()
        paint.strokeWidth = dimen10
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
        paint.isDither = true
    }

    var count: Int = 0

    /**
     * ARGB white with falling alpha, so the dashes fade away from the start edge; only the first
     * count entries are drawn.
     */
    val colors: Array<Int> = arrayOf(0x7fffffff, 0x59ffffff, 0x3fffffff, 0x19ffffff)
    val paint = Paint()
    private val maxVisible: Int = 4

    /**
     * Every size comes from 5dp: a 10dp stroke, a 25dp slot for each dash, and 10dp of vertical
     * padding.
     */
    val dimen5 = DensityUtils.dpToPxFloat(context, 5f)//dp5
    val dimen10 = dimen5 * 2f
    val dimen25 = 5 * dimen5
    val padingTopAndBottom = dimen5 * 2

    var actVmodel: BFFragmentVideoViewModel? = null
        set(value) {
            field = value
            observeViewModel()
        }
    var left: Boolean = false

    /**
     * Example: 6 videos with the current one at index 2 gives min(2,4)=2 dashes on the left and
     * 6-2-1=3 on the right. If the current video is not in the list, indexOf gives -1, so the left
     * view shows 0 and the right view shows min(size,4).
     */
    private fun updateCount() {
        val vm = actVmodel ?: return
        val shortVideo = vm.getShortVideoLiveData().value
        val shortVideos = vm.getShortVideoListLiveData().value
        if (shortVideo != null && shortVideos != null) {
            val index = shortVideos.indexOf(shortVideo)
            val sideCount: Int
            if (left) {
                sideCount = index
                count = Math.max(Math.min(sideCount, maxVisible), 0)
            } else {
                sideCount = shortVideos.size - index - 1
                count = Math.max(Math.min(sideCount, maxVisible), 0)
            }
        }
        invalidate()
    }


    /**
     * observeForever has no lifecycle owner, so it receives every change; count is also computed
     * once right away.
     */
    private fun observeViewModel() {
        actVmodel?.let { vm ->
            vm.getShortVideoLiveData()?.observeForever { onEntityChanged(it) }
        }

        updateCount()
    }

    private fun onEntityChanged(entity: FragShortVideoEntity?) {
        updateCount()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Each dash runs 15dp from startX, and its round 10dp caps extend it to 25dp. The left
        // view starts at width-20dp, so the first dash fills the last 25dp, and each step moves
        // 30dp.
        var startX = if (left) {
            width - dimen25 + dimen10 - dimen5
        } else {
            dimen5
        }
        // cy is 15dp, so the 10dp stroke spans 10dp to 20dp within a height of 30dp.
        val cy = dimen5 + padingTopAndBottom
        if (count >= 0) {
            // Draw one segment per visible fragment, stepping away from the start edge
            for (x in colors.take(count)) {
                paint.color = x
                canvas?.drawLine(startX, cy, dimen25 + startX - dimen10, cy, paint)
                if (left) {
                    startX -= dimen5 + dimen25
                } else {
                    startX += dimen5 + dimen25
                }
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: 4×25dp + 3×5dp = 115dp wide and 10dp + 2×10dp = 30dp tall, whatever the
        // parent's specs.
        setMeasuredDimension((dimen25 * maxVisible+(maxVisible-1)*dimen5).toInt(), (dimen10 + padingTopAndBottom * 2).toInt())
    }
}
