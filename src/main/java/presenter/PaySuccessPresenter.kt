package presenter

/**
 * Loads a paid order for the pay-success page.
 */
interface PaySuccessPresenter {
    fun loadOrder(orderNumber: String)

    /** The page is gone: later answers are dropped. */
    fun detach()
}
