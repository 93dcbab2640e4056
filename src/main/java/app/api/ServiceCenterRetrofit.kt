/*
 * Holds a Retrofit built from the shared common builder on the user center domain and creates
 * service interfaces through the common factory.
 */
package app.api

import retrofit2.Retrofit
import app.config.ApiConfig
import network.RetrofitProvider

object ServiceCenterRetrofit : RetrofitProvider {

    override var retrofit: Retrofit = RetrofitProvider.CommonRetrofitHolder.commonRetrofit.baseUrl(ApiConfig.userCenterDomain).build()
        private set

    fun <S> createService(serviceClass: Class<S>): S = RetrofitProvider.ServiceFactory.createService(this, serviceClass)

}
