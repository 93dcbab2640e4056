package app.router

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import web.launcher.ZenvetiaWebLauncher

/**
 * Opens web windows and the order and pay screens. The order and pay screens live outside this
 * app; ARouter finds no route for them here.
 */
object Router {

    /** A web window on the given address. */
    @JvmStatic
    fun pushWindowActivityFromNetWork(context: Context, url: String) {
        ZenvetiaWebLauncher().withUrl(url).navigate()
    }

    /** The native page that a web page's app-scheme link names by its route path. */
    @JvmStatic
    fun navigate(context: Context, param: String) {
        ARouter.getInstance().build(param).navigation(context)
    }

    @JvmStatic
    fun openPay(context: Context, payParam: String) {
        ARouter.getInstance().build("/order/PayActivity")
            .withString("payParam", payParam)
            .navigation(context)
    }

    @JvmStatic
    fun openOrder(
        context: Context,
        itemNo: String,
        itemName: String,
        itemPrice: Double,
        regionId: Int,
        region: String,
        masterRenewalSerialNo: String,
        channelCode: String
    ) {
        ARouter.getInstance().build("/order/ConfirmOrderActivity")
            .withString("itemNo", itemNo)
            .withString("itemName", itemName)
            .withDouble("itemPrice", itemPrice)
            .withInt("regionId", regionId)
            .withString("region", region)
            .withString("masterRenewalSerialNo", masterRenewalSerialNo)
            .withString("channelCode", channelCode)
            .navigation(context)
    }
}
