package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatUtils {
    /**
     * The date in the HTTP date form, e.g. "Tue, 15 Nov 1994 08:12:31 GMT".
     */
    @JvmStatic
    fun formatGmt(date: Date): String {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(date)
    }
}
