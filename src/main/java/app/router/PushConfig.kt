package app.router

/**
 * The app's ids on the sign-in gateway and on WeChat. Every value is read from a Java system
 * property, so a build or a test names its own; an unset one is empty.
 *
 * - zenvetia.appId: the app's id on the /userApi gateway (sent as appId).
 * - zenvetia.wx.appId: the WeChat app id of the debug entry (WX_APP_ID).
 * - zenvetia.wx.activeKey / zenvetia.wx.pushKey: the WeChat app id and secret of the release
 *   entry, also used to ask WeChat for an access token.
 * - zenvetia.wx.pushUrl / zenvetia.wx.templateToken: the server that sends a subscribe message,
 *   and the template it uses.
 */
object PushConfig {
    @JvmField
    val APP_ID: String = setting("zenvetia.appId")

    @JvmField
    val WX_APP_ID: String = setting("zenvetia.wx.appId")

    @JvmField
    val activeKey: String = setting("zenvetia.wx.activeKey")

    @JvmField
    val pushKey: String = setting("zenvetia.wx.pushKey")

    @JvmField
    val pushUrl: String = setting("zenvetia.wx.pushUrl")

    @JvmField
    val templateToken: String = setting("zenvetia.wx.templateToken")

    private fun setting(key: String): String = System.getProperty(key)?.trim().orEmpty()
}
