package app.crypto

/**
 * HMAC algorithms by their JCA Mac names.
 */
enum class HmacAlgorithm(val algorithmName: String) {
    HMAC_SHA_1("HmacSHA1"),
    HMAC_SHA_256("HmacSHA256"),
    HMAC_SHA_512("HmacSHA512"),
}
