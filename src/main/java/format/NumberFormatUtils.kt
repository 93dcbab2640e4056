package format

/**
 * Numbers as the video room's user card shows them: a study time in seconds as hours and minutes,
 * a count with "w" from ten thousand up.
 */
class NumberFormatUtils private constructor() {

    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "${hours}小时${minutes}分钟" else "${minutes}分钟"
    }

    fun format(count: Int): String = app.util.NumberFormatUtil.formatCount(count)

    companion object {
        val instance = NumberFormatUtils()
    }
}
