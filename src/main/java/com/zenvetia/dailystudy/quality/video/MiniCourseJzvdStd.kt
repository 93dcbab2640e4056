package com.zenvetia.dailystudy.quality.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.jzvd.JzvdStd
import com.zenvetia.core.utils.DensityUtils
import app.ids.DrawableRes

class MiniCourseJzvdStd : JzvdStd {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    override fun q(context: Context) {
        super.q(context)
        q.visibility = GONE
        m.visibility = INVISIBLE
        o0.scaleType= ImageView.ScaleType.FIT_CENTER
        // Posted to k so the resize runs after this setup finishes rather than during it.
        k.post {
            resizePlayButton(context)
        }
    }

    /**
     * 调整播放按钮的大小
     * @param context 上下文
     */
    private fun resizePlayButton(context: Context) {
        val layoutParams = k.layoutParams
        // 56 x 62 dp converted to pixels for the current density; toInt truncates any fraction.
        layoutParams.width = DensityUtils.dpToPx(context, 56F).toInt()
        layoutParams.height = DensityUtils.dpToPx(context, 62F).toInt()
        k.layoutParams = layoutParams
    }

    /**
     * 设置控制器上各组件的可见性，第一个参数不使用，q 始终不可见
     */
    override fun F0(top: Int, bottom: Int, startBtn: Int, loadingPro: Int, posterImage: Int, bottomPro: Int, retryLayout: Int) {
        q.visibility = INVISIBLE
        r.visibility = bottom
        this.k.visibility = startBtn
        m0.visibility = loadingPro
        o0.visibility = posterImage
        l0.visibility = bottomPro
        x0.visibility = retryLayout
    }

    override fun k0() {
        super.k0()
        q.visibility = GONE
    }

    /**
     * 根据播放状态更新播放按钮和 t0 的显示
     */
    override fun K0() {
        // Only states 5, 7 and 8 change k's visibility; every other state keeps it as is and just
        // resets the image to pause_icon.
        when (a) {
            5 -> {
                k.visibility = View.VISIBLE
                k.setImageResource(DrawableRes.pause_icon)
                t0.visibility = GONE
            }
            7 -> {
                k.visibility = View.VISIBLE
                k.setImageResource(DrawableRes.pause_icon)
                t0.visibility = VISIBLE
            }
            8 -> {
                k.visibility = View.INVISIBLE
                t0.visibility = GONE
            }
            else -> {
                k.setImageResource(DrawableRes.pause_icon)
                t0.visibility = GONE
            }
        }
    }

    override fun D0() {
        super.D0()
        // k's click handler runs after super.D0, then q is hidden again, as in q() and k0(), so it
        // stays hidden after each super call.
        k.performClick()
        q.visibility = GONE
    }

}
