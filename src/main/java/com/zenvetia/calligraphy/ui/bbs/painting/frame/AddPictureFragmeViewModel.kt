/*
 * Loads two paged lists, picture frames and scenes, for the brand in AppCache.jointMallBrandId and
 * exposes the latest page of each as LiveData. Each list keeps its own page counter, end flag and
 * load state. loadMoreFrames and loadMoreScenes skip the call while a load is running or the list
 * has ended; otherwise they advance the page and call the matching load function. That function
 * fetches on the IO dispatcher, publishes a successful page, resyncs the counter and marks loading
 * done.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.api.MainRetrofit as RetrofitClient
import app.storage.AppCache

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.page.LoadState
import com.zenvetia.core.SingleLiveData
import com.zenvetia.calligraphy.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddPictureFragmeViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitClient.instance.createService(PictureFrameApi::class.java)

    /**
     * Both lists ask for 100 items per request.
     */
    private var pageSize = 100
    private var framePage = 1
    private var scenePage = 1

    /**
     * Set after every load from the latest held page's isLastPage, so a failed first load leaves
     * it false.
     */
    private val frameListEnd = SingleLiveData<Boolean>()
    private val sceneListEnd = SingleLiveData<Boolean>()

    /**
     * Only loadMore sets LOADING, so a direct loadFrameList or loadSceneList call never blocks
     * loadMore.
     */
    private val frameLoadState = SingleLiveData<LoadState>()
    private val sceneLoadState = SingleLiveData<LoadState>()

    private val sceneResult = MutableLiveData<PictureFrameEntity>()
    private val frameResult = MutableLiveData<PictureFrameEntity>()

    fun loadFrameList() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.getFrames(
                        AppCache.jointMallBrandId.get(),
                        framePage,
                        pageSize
                    )
                } catch (e: Exception) {
                    // Turning the exception into an error response lets the coroutine reach the
                    // state updates below; otherwise frameLoadState would stay LOADING and block
                    // every later loadMoreFrames.
                    RespDataJavaBeanError<PictureFrameEntity>("网络请求异常", e)
                }
            }
            // On failure the previous page stays in frameResult, so observers get no new value.
            if (response.isSuccess()) {
                frameResult.value = response.value
            }
            // Resyncs the page from the last page actually received, undoing the increment in
            // loadMoreFrames when a request fails: with page 2 held, a failed fetch of 3 resets
            // framePage to 2, so the next call asks for 3 again. With nothing loaded yet it
            // becomes 1.
            framePage = frameResult.value?.pageNum ?: 1
            frameListEnd.postValue(frameResult.value?.isLastPage == true)
            frameLoadState.value = LoadState.LOADDONE
        }
    }

    fun loadSceneList() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.getScenes(
                        AppCache.jointMallBrandId.get(),
                        scenePage,
                        pageSize
                    )
                } catch (e: Exception) {
                    RespDataJavaBeanError<PictureFrameEntity>("网络请求异常", e)
                }
            }
            if (response.isSuccess()) {
                sceneResult.value = response.value
            }
            // Same resync as for frames, driven by the last scene page received.
            scenePage = sceneResult.value?.pageNum ?: 1
            sceneListEnd.postValue(sceneResult.value?.isLastPage == true)
            sceneLoadState.value = LoadState.LOADDONE
        }
    }

    fun getFrameResult(): LiveData<PictureFrameEntity> = frameResult

    fun getSceneResult(): LiveData<PictureFrameEntity> = sceneResult

    fun getFrameListEnd(): SingleLiveData<Boolean> = frameListEnd

    fun getSceneListEnd(): SingleLiveData<Boolean> = sceneListEnd

    fun loadMoreFrames() {
        // Drops repeat calls, such as from repeated scrolling, while a request is still running.
        if (frameLoadState.value == LoadState.LOADING) {
            return
        }
        // Checked before the increment so the counter never moves past the last page.
        if (frameListEnd.value == true) {
            ToastUtils.showToast(getApplication(), "没有更多数据")
            return
        }
        frameLoadState.value = LoadState.LOADING
        // With page 2 held, this asks for page 3.
        framePage++
        loadFrameList()
    }

    fun loadMoreScenes() {
        if (sceneLoadState.value == LoadState.LOADING) {
            return
        }
        if (sceneListEnd.value == true) {
            ToastUtils.showToast(getApplication(), "没有更多数据")
            return
        }
        sceneLoadState.value = LoadState.LOADING
        scenePage++
        loadSceneList()
    }

}
