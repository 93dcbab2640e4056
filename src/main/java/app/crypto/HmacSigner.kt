package app.crypto

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs UTF-8 text with an HMAC keyed by the UTF-8 bytes of [secret]. A null secret signs with an
 * empty key.
 */
class HmacSigner(private val algorithm: HmacAlgorithm, private val secret: String?) {
    fun sign(text: String): ByteArray = sign(text.toByteArray(Charsets.UTF_8))

    fun sign(data: ByteArray): ByteArray {
        val mac = Mac.getInstance(algorithm.algorithmName)
        val key = (secret ?: "").toByteArray(Charsets.UTF_8)
        // An empty key is not accepted by SecretKeySpec, so a single zero byte stands for it, which
        // HMAC treats the same way (keys are zero padded).
        mac.init(SecretKeySpec(if (key.isEmpty()) ByteArray(1) else key, algorithm.algorithmName))
        return mac.doFinal(data)
    }
}
