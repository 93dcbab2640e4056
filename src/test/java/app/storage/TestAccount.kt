package app.storage

/**
 * For tests: a seeded user signed in (or out) through the app's own stores, each one the sign-in
 * writes (LoginBasePresenter) and a request reads (HeaderInterceptor sends userId and extUserId),
 * so nothing is left from a test before.
 */
object TestAccount {
    fun signIn(userId: Int) {
        UserInfoCache.userId.set(userId)
        UserInfoCache.userIdCompat.set(userId)
        UserInfoCache.getExtUserIdStore().set(userId)
        AppCache.loginStatus.set(true)
    }

    fun signOut() {
        AppCache.loginStatus.set(false)
        UserInfoCache.userId.set(0)
        UserInfoCache.userIdCompat.set(0)
        UserInfoCache.getExtUserIdStore().set(0)
    }
}
