package app.util

/**
 * Masking utilities.
 */
object MaskUtils {

    /**
     * Mask middle digits for a phone number.
     */
    fun maskPhone(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        // Input shorter than eight characters is returned unmasked.
        if (phone.length < 8) return phone
        // Keeps all but the last eight characters, masks four and keeps the last four:
        // "12345678901" gives "123****8901".
        val start = phone.substring(0, phone.length - 8)
        val end = phone.substring(phone.length - 4)
        return "$start****$end"
    }
}
