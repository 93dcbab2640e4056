/*
 * Turns millisecond timestamps into short Chinese labels for seconds, minutes, hours, days or
 * weeks ago. Times 30 or more days old, or in the future, get a yyyy.MM.dd HH:mm date instead. One
 * shared formatter, using the default locale and time zone, feeds both functions, and Long
 * extension forms wrap them.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import java.text.SimpleDateFormat

// 时间格式
private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")

    // 时间常量（毫秒）
    private const val SECOND = 1000L
    private const val MINUTE = 60 * SECOND
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR
    private const val WEEK = 7 * DAY
    /**
     * A month is a fixed 30 days, not a calendar month.
     */
    private const val MONTH = 30 * DAY

    /**
     * 格式化时间，返回相对时间描述或具体日期
     * @param timestamp 毫秒时间戳
     * @return 格式化后的时间字符串
     */
    fun formatRelativeTime(timestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - timestamp

        // 未来时间
        if (diff < 0) {
            return dateFormat.format(timestamp)
        }

        return when {
            // Integer division truncates, so 90 minutes gives 5400000 / 3600000 = 1, shown as
            // 1小时前.
            diff < MINUTE -> "${diff / SECOND}秒前"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < WEEK -> "${diff / DAY}天前"
            // This bucket shows 1 to 4 weeks; for example, 20 days gives 20 / 7 = 2, shown as 2周前.
            diff < MONTH -> "${diff / WEEK}周前"
            else -> formatFullTime(timestamp)
        }
    }

    /**
     * 格式化完整时间，用于显示具体日期
     * @param timestamp 毫秒时间戳
     * @return 格式化后的日期字符串
     */
    fun formatFullTime(timestamp: Long): String {
        return dateFormat.format(timestamp)
    }

@JvmName("formatRelativeTimeOf") fun Long.formatRelativeTime(): String = formatRelativeTime(this)

@JvmName("formatFullTimeOf") fun Long.formatFullTime(): String = formatFullTime(this)
