package com.zenvetia.calligraphy.utils

import app.util.NumberFormatUtil

/** "¥" and the amount, whole amounts without decimals (12 -> "¥12", 12.5 -> "¥12.50"); none is 0. */
fun Number?.formatPrice(): String = "¥" + formatAmount()

/** The amount alone, whole amounts without decimals; none is 0. */
fun Number?.formatAmount(): String = NumberFormatUtil.formatPrice(this?.toDouble() ?: 0.0)
