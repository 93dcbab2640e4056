package event

/**
 * Posted on EventBus when a WeChat subscribe message ends: false once the user confirmed it, true
 * once the server has sent the message.
 */
class ResultEvent(val success: Boolean)
