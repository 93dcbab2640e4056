package vc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.MainRetrofit
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cashier's presenter on the trade server: loads the order's payment state into the view and
 * cancels orders.
 */
class PayPresenterImpl(private val view: PayView) : PayPresenter {

    override var totalAmount: Double = 0.0
        private set
    override var paidAmount: Double = 0.0
        private set
    override var payableAmount: Double = 0.0
        private set

    private val scope: CoroutineScope
        get() = (view as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    private val api: PayApi get() = MainRetrofit.getApi(PayApi::class.java)

    override fun fetchPayment(orderId: String) {
        scope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    api.loadCheckout(JsonObject().apply {
                        addProperty("orderNumber", orderId)
                        addProperty("termType", "mobileApp")
                        addProperty("extraInfo", "APP_LOAN")
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val entity = result?.value
            if (result == null || !result.isSuccess || entity == null) {
                view.showRetry()
                return@launch
            }
            totalAmount = entity.totalAmount ?: 0.0
            paidAmount = entity.paidAmount ?: 0.0
            payableAmount = entity.waitPaidAmount ?: (totalAmount - paidAmount)
            view.showContent()
            view.showPaymentInfo(entity)
        }
    }

    override fun cancelOrder(orderId: String) {
        scope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    api.cancelOrder(JsonObject().apply { addProperty("orderNumber", orderId) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The reload shows the order cancelled, which closes the cashier; a cancel the server
            // refuses (the order is no longer unpaid, as when that reload cancels again) reloads nothing.
            if (result?.isSuccess == true) {
                fetchPayment(orderId)
            }
        }
    }
}
