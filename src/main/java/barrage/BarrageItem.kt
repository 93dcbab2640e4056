package barrage

/** One chat line of the landscape barrage: sender, avatar, time (ms), message id, text (emoji spans parsed), level and kind. */
data class BarrageItem(
    val name: String,
    val photo: String?,
    val createTime: Long,
    val messageId: Long,
    val content: CharSequence,
    val userLevel: Int,
    val type: Int,
)
