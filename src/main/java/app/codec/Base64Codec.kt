package app.codec

import android.util.Base64

/**
 * Standard Base64 (with padding, without line breaks).
 */
object Base64Codec {
    @JvmStatic
    fun encodeBase64(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)
}
