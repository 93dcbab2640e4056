package app.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Addresses of this device's network interfaces.
 */
object NetworkUtils {
    /** The first IPv4 address of an interface that is up and not loopback; "" when there is none. */
    @JvmStatic
    fun getIpAddress(context: Context): String {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
        for (networkInterface in interfaces.toList()) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (address in networkInterface.inetAddresses.toList()) {
                if (address is Inet4Address && !address.isLoopbackAddress) {
                    return address.hostAddress ?: ""
                }
            }
        }
        return ""
    }

    /** The hardware address of wlan0 as "aa:bb:...", or "" when it can't be read. */
    @JvmStatic
    fun getWlanMacAddress(): String {
        val mac = runCatching { NetworkInterface.getByName("wlan0")?.hardwareAddress }.getOrNull() ?: return ""
        return mac.joinToString(":") { String.format("%02x", it) }
    }
}
