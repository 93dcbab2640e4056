package com.zenvetia.bf.utils

import android.graphics.Bitmap
import android.os.Binder

/** Carries a video frame to a dialog in its arguments (putBinder), without writing it to a parcel. */
class BitmapHolder(val bitmap: Bitmap?) : Binder()
