package com.zenvetia.calligraphy.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root of screens with a text input at the bottom (post detail, painting search): a
 * ConstraintLayout the soft keyboard resizes.
 */
class KeyboardConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
