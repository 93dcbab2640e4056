package app.crypto

import java.security.MessageDigest

/**
 * A message digest by its JCA name, e.g. "SHA-256", over UTF-8 text or bytes.
 */
class DigestUtil(private val algorithm: String) {
    fun digest(text: String): ByteArray = digest(text.toByteArray(Charsets.UTF_8))

    fun digest(data: ByteArray): ByteArray = MessageDigest.getInstance(algorithm).digest(data)
}
