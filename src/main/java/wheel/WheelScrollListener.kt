package wheel

import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView

/** A wheel starting and finishing a scroll. */
interface WheelScrollListener {
    fun onScrollingStarted(wheelView: WheelView)

    fun onScrollingFinished(wheelView: WheelView)
}
