package presenter

/**
 * The pay-success page as its presenter drives it.
 */
interface PaySuccessView {
    fun showPaySuccess(courseName: String, orderNumber: String, amount: Double)

    fun showLoadFailed()
}
