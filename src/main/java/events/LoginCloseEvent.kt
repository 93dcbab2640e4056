package events

/**
 * Posted on EventBus when the sign-in pages close or hand over to another sign-in page.
 */
class LoginCloseEvent private constructor() {
    companion object {
        @JvmField
        val event = LoginCloseEvent()
    }
}
