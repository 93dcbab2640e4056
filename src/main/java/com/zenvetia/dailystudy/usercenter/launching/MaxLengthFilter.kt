package com.zenvetia.dailystudy.usercenter.launching

import android.text.InputFilter

/**
 * Caps a field at maxLength characters; longer input is cut to what still fits.
 */
class MaxLengthFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength)
