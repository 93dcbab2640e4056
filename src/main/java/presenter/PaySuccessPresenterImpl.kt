/*
 * Launches a coroutine on Main that posts the order number to loadCheckout on the IO dispatcher.
 * It then shows the view either the bought title, order number and amount, or a load failure.
 * detach clears the view and cancels the scope, so running loads stop.
 */
package presenter

import app.api.MainRetrofit
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.PayApi

/**
 * Reads the order from the trade server (the cashier's loadCheckout) and shows what was bought,
 * the order number and the amount paid.
 */
class PaySuccessPresenterImpl(view: PaySuccessView) : PaySuccessPresenter {
    private var view: PaySuccessView? = view
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun loadOrder(orderNumber: String) {
        scope.launch {
            // A thrown exception and a response that is not isSuccess both end as null, so both
            // show the load failure.
            val entity = try {
                withContext(Dispatchers.IO) {
                    MainRetrofit.getApi(PayApi::class.java).loadCheckout(JsonObject().apply {
                        addProperty("orderNumber", orderNumber)
                        addProperty("termType", "mobileApp")
                    })
                }.takeIf { it.isSuccess }?.value
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (entity == null) {
                view?.showLoadFailed()
            } else {
                // Missing fields fall back: the requested order number, and for the amount
                // paidAmount, then totalAmount, then 0.0.
                view?.showPaySuccess(entity.itemTitle ?: "", entity.orderNumber ?: orderNumber,
                    entity.paidAmount ?: entity.totalAmount ?: 0.0)
            }
        }
    }

    override fun detach() {
        view = null
        scope.cancel()
    }
}
