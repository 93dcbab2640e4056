/*
 * Holds its own Retrofit, built once from the shared builder against the same base URL. The room's
 * service interfaces are made from it.
 */
package oa

import app.config.ApiConfig
import network.RetrofitProvider
import retrofit2.Retrofit

/** Retrofit of the live room's services (gifts). */
object LiveServiceRetrofit : RetrofitProvider {
    override var retrofit: Retrofit = RetrofitProvider.CommonRetrofitHolder.commonRetrofit.baseUrl(ApiConfig.zenvetiaApi).build()
        private set

    fun <S> createService(serviceClass: Class<S>): S = RetrofitProvider.ServiceFactory.createService(this, serviceClass)
}
