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

    override fun init(context: Context) {
        super.init(context)
        topContainer.visibility = GONE
        fullscreenButton.visibility = INVISIBLE
        posterImageView.scaleType= ImageView.ScaleType.FIT_CENTER
        // Posted to startButton so the resize runs after this setup finishes rather than during it.
        startButton.post {
            resizePlayButton(context)
        }
    }

    /**
     * 调整播放按钮的大小
     * @param context 上下文
     */
    private fun resizePlayButton(context: Context) {
        val layoutParams = startButton.layoutParams
        // 56 x 62 dp converted to pixels for the current density; toInt truncates any fraction.
        layoutParams.width = DensityUtils.dpToPx(context, 56F)
        layoutParams.height = DensityUtils.dpToPx(context, 62F)
        startButton.layoutParams = layoutParams
    }

    /**
     * 设置控制器上各组件的可见性，第一个参数不使用，topContainer 始终不可见
     */
    override fun setAllControlsVisiblity(top: Int, bottom: Int, startBtn: Int, loadingPro: Int, posterImage: Int, bottomPro: Int, retryLayout: Int) {
        topContainer.visibility = INVISIBLE
        bottomContainer.visibility = bottom
        this.startButton.visibility = startBtn
        loadingProgressBar.visibility = loadingPro
        posterImageView.visibility = posterImage
        bottomProgressBar.visibility = bottomPro
        mRetryLayout.visibility = retryLayout
    }

    override fun changeUiToComplete() {
        super.changeUiToComplete()
        topContainer.visibility = GONE
    }

    /**
     * 根据播放状态更新播放按钮和 replayTextView 的显示
     */
    override fun updateStartImage() {
        // Only states 5, 7 and 8 change startButton's visibility; every other state keeps it as is and just
        // resets the image to pause_icon.
        when (state) {
            5 -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(DrawableRes.pause_icon)
                replayTextView.visibility = GONE
            }
            7 -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(DrawableRes.pause_icon)
                replayTextView.visibility = VISIBLE
            }
            8 -> {
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = GONE
            }
            else -> {
                startButton.setImageResource(DrawableRes.pause_icon)
                replayTextView.visibility = GONE
            }
        }
    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
        // startButton's click handler runs after super.onClickUiToggle, then topContainer is hidden
        // again, as in init() and changeUiToComplete(), so it stays hidden after each super call.
        startButton.performClick()
        topContainer.visibility = GONE
    }

}
