/*
 * Supplies attention list pages to the paging logic of MinePageViewModel and sends follow and
 * unfollow requests for single users. fetchPage runs the list request on the IO dispatcher and
 * returns a RespDataJavaBeanError carrying the exception instead of throwing.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.PageWrapper
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiServiceFactory
import app.api.MainRetrofit as RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAttentionViewModel(application: Application) : MinePageViewModel<AttentionBean>(application) {

    /**
     * The repository is built on the first follow or unfollow call; list loading uses a separate
     * service.
     */
    private val apiLazy = lazy {
        BbsApiServiceFactory.createRepository(application)
    }

    private val apiService by apiLazy

    override suspend fun fetchPage(params: JsonObject): RespDataJavaBean<PageWrapper<List<AttentionBean>>> =
        withContext(Dispatchers.IO) {
            try {
                val respBean = RetrofitManager.createService(AttentionApi::class.java).getAttentionList(params)
                respBean
            } catch (t: Exception) {
                RespDataJavaBeanError("网络请求异常",t)
            }

        }

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared, and the
     * activity has already updated the row's status.
     */
    fun followUser(followId: Int, followAvatar: String,followName:String) {
        viewModelScope.launch{
            val respBase = apiService.followUser(followId)

        }

    }

    fun unfollowUser(unFollowId: Int) {
        viewModelScope.launch {
            val respBase = apiService.unfollowUser(unFollowId)
        }
    }

}
