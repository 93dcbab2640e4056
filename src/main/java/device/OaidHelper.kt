package device

/**
 * The device's advertising id (OAID). No OAID provider is built in, so there is none to give.
 */
object OaidHelper {
    @JvmStatic
    fun getOaid(): String = ""
}
