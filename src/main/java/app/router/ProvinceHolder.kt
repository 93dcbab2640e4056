package app.router

/**
 * The province the user picked, kept for the requests that send it; 0 until one is picked.
 */
class ProvinceHolder private constructor() {
    var provinceId: Int = 0

    companion object {
        private val instance = ProvinceHolder()

        @JvmStatic
        fun getInstance(): ProvinceHolder = instance
    }
}
