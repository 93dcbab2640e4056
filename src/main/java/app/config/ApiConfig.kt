package app.config

/**
 * Server addresses and the gateway key pair. Every value is read from a Java system property when
 * it is set, so tests and the start command can point the app at any server; otherwise the hosts
 * fall back to a local address.
 *
 * - zenvetia.server: the one base address all hosts default to (default http://127.0.0.1:8080).
 * - zenvetia.server.<name>: overrides one host, e.g. zenvetia.server.community.
 * - zenvetia.appKey / zenvetia.appSecret: the gateway key pair used by the signing interceptor.
 */
object ApiConfig {
    private const val DEFAULT_SERVER = "http://127.0.0.1:8080"

    /** The base address with no trailing slash. */
    @JvmStatic
    fun server(): String = setting("zenvetia.server", DEFAULT_SERVER).trimEnd('/')

    /** A host by name: its own property when set, else the base address. No trailing slash. */
    @JvmStatic
    fun host(name: String): String = setting("zenvetia.server.$name", server()).trimEnd('/')

    private fun setting(key: String, default: String): String {
        val value = System.getProperty(key)
        return if (value.isNullOrBlank()) default else value.trim()
    }

    /** The gateway behind /joint, /stApi, /miniMall, /userApi and /tradeApi; Retrofit base URL. */
    @JvmStatic
    val zenvetiaApi: String
        get() = host("api") + "/"

    /** Community (bbs) gateway; Retrofit base URL. */
    @JvmStatic
    val communityDomain: String
        get() = host("community") + "/"

    /** User centre gateway; Retrofit base URL. */
    @JvmStatic
    val userCenterDomain: String
        get() = host("usercenter") + "/"

    /** The legacy host of the *.action endpoints, with no trailing slash. */
    @JvmStatic
    val baseUrl: String
        get() = host("base")

    @JvmStatic
    fun getAppKey(): String = setting("zenvetia.appKey", "local-app-key")

    @JvmStatic
    fun getAppSecret(): String = setting("zenvetia.appSecret", "local-app-secret")

    @JvmStatic
    fun getDefaultAvatarUrl(): String = host("base") + "/mobile_uc/avatar/default"

    @JvmStatic
    fun getAboutUrl(): String = host("web") + "/about?"

    /**
     * Picks the value for the running build: the first for a debug (test) build, the second for a
     * release build. A build is debug when the property zenvetia.debug is "true".
     */
    @JvmStatic
    fun <T> getValue(debug: T, release: T): T =
        if (setting("zenvetia.debug", "false") == "true") debug else release
}
