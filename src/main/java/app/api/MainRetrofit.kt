/*
 * Keeps the main API's Retrofit, built from the shared common builder with ApiConfig.zenvetiaApi
 * as base URL. Callers can swap that base URL at runtime, and service interfaces come from the
 * common factory under several alias names.
 */
package app.api

import retrofit2.Retrofit
import app.config.ApiConfig
import network.RetrofitProvider

object MainRetrofit : RetrofitProvider {

    override var retrofit: Retrofit = RetrofitProvider.CommonRetrofitHolder.commonRetrofit.baseUrl(ApiConfig.zenvetiaApi).build()
        private set

    /**
     * Rebuilds retrofit from the shared commonRetrofit; a null baseUrl falls back to
     * ApiConfig.zenvetiaApi.
     */
    fun resetBaseUrl(baseUrl: String?) {
        // The private setter makes this, besides initialization, the only place where retrofit
        // changes.
        retrofit = RetrofitProvider.CommonRetrofitHolder.commonRetrofit.baseUrl(baseUrl ?: ApiConfig.zenvetiaApi).build()
    }


    /**
     * Passes this provider, so the factory sees whichever retrofit was last set.
     */
    fun <S> createService(serviceClass: Class<S>): S = RetrofitProvider.ServiceFactory.createService(this, serviceClass)

    // The same provider under the member names its callers use.
    val instance: MainRetrofit get() = this
    val apiServiceFactory: MainRetrofit get() = this
    val service: MainRetrofit get() = this
    fun <S> create(serviceClass: Class<S>): S = createService(serviceClass)
    fun <S> get(serviceClass: Class<S>): S = createService(serviceClass)
    fun <S> getApi(serviceClass: Class<S>): S = createService(serviceClass)
    fun <S> getService(serviceClass: Class<S>): S = createService(serviceClass)
    fun <S> getApiService(serviceClass: Class<S>): S = createService(serviceClass)

}
