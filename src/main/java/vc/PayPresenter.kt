package vc

/**
 * Loads an order's payment state for the cashier and cancels an order the user leaves.
 */
interface PayPresenter {
    /** The order's total, what was paid and what is left to pay, from the last load. */
    val totalAmount: Double
    val paidAmount: Double
    val payableAmount: Double

    fun fetchPayment(orderId: String)

    fun cancelOrder(orderId: String)
}
