package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The root of the add-frame screen: the picture preview above, the frame and scene lists below.
 */
class AddFrameCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr)
