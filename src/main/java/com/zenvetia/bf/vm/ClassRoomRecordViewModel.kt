/*
 * Drives a classroom record screen with three loads: a paged record list, the first reply to a
 * question, and the category list for one SKU. Each request runs on the IO dispatcher and
 * publishes its result through LiveData on the main thread. Exceptions are caught and turned into
 * RespDataJavaBeanError values. refreshRecordInfo and loadMoreRecordInfo share page, loading,
 * lastPage and loadMoreJob, and requestRecordList reads page when it builds the request. A refresh
 * restarts at page 1 and can cancel a running load-more, while load-more does nothing during any
 * load or after the last page.
 */
package com.zenvetia.bf.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.bf.entity.RecordItemEntity
import com.zenvetia.bf.entity.RecordListEntity
import com.zenvetia.bf.entity.ReplyEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiService
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.CommentListEntityObject
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import app.bf.CourseStudyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as RetrofitManager
import org.json.JSONArray
import org.json.JSONObject
import app.storage.UserInfoCache

class ClassRoomRecordViewModel : ViewModel() {

    private val recordList = MutableLiveData<List<RecordItemEntity>>()
    private val replyData = MutableLiveData<ReplyEntity?>()
    private val lastPage = MutableLiveData<Boolean>()
    private val emptyFlag = MutableLiveData<Boolean>()
    private val loadFailed = MutableLiveData<Boolean>()
    private val loadCompleted = MutableLiveData<Boolean>()
    private val total = MutableLiveData<Int>()

    /**
     * Set before either record load launches and cleared at the end of its coroutine. A cancelled
     * load-more never reaches that line, but refreshRecordInfo sets the flag again itself.
     */
    private var loading: Boolean = false
    private var loadMoreJob: Job? = null

    private val pageSize = 10
    /**
     * The 1-based number of the next page to request. It advances only after a successful,
     * non-empty page: a refresh requests page 1 and leaves page at 2, so the next load-more
     * requests page 2.
     */
    var page = 1

    private val skuCategories = MutableLiveData<List<SkuCategoryBean>>()

    val emptyLiveData: LiveData<Boolean>
        get() = emptyFlag

    val recordLiveData: LiveData<List<RecordItemEntity>>
        get() = recordList

    val loadCompletedLiveData: LiveData<Boolean>
        get() = loadCompleted

    val loadFailedLiveData: LiveData<Boolean>
        get() = loadFailed

    val replyLiveData: LiveData<ReplyEntity?>
        get() = replyData

    val skuCategoryLiveData: LiveData<List<SkuCategoryBean>>
        get() = skuCategories

    val totalLiveData: LiveData<Int>
        get() = total

    val lastPageLiveData: LiveData<Boolean>
        get() = lastPage

    fun loadQuestionReply(userId: Int, taskId: Int) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                // With page 1 and pageSize 1, at most one comment comes back, and it becomes the
                // reply.
                val resultDataJavaBean: RespDataJavaBean<PageResponseDataObject<CommentListEntityObject>> = try {
                    val requestBody = JsonObject()
                    requestBody.addProperty("userId", userId)
                    requestBody.addProperty("taskId", taskId)
                    requestBody.addProperty("page", 1)
                    requestBody.addProperty("pageSize", 1)
                    val api = RetrofitManager.createService(BbsApiService::class.java)
                    api.fetchAllComments(requestBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("查询问题回复失败")
                }
                resultDataJavaBean
            }

            // A failed request and an empty list both publish null, so observers cannot tell them
            // apart.
            if (bean.isSuccessDataNotNull()) {
                val list = bean.value!!.list
                if (list.isNullOrEmpty()) {
                    replyData.value = null
                } else {
                    // Null commentId and replyUserId default to 0, and commentId fills both the
                    // first and the last argument.
                    replyData.value = ReplyEntity(
                        list[0].commentId ?: 0,
                        0,
                        list[0].isLikeIt,
                        list[0].isTeacher,
                        list[0].replyAvatar,
                        list[0].replyContent,
                        list[0].replyNickName,
                        list[0].replyTeacherId,
                        list[0].replyTime,
                        list[0].replyUserId ?: 0,
                        0,
                        list[0].commentId ?: 0
                    )
                }
            } else {
                replyData.value = null
            }
        }
    }


    fun loadSkuCategories(skuId: Int) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                val resultDataJavaBean: RespDataJavaBean<List<SkuBean>> = try {
                    val requestBody = JSONObject()
                    val skuList = JSONArray()
                    skuList.put(skuId)
                    requestBody.put("skuList", skuList)
                    requestBody.put("type", 4)
                    val api = RetrofitManager.createService(CourseStudyApi::class.java)
                    api.selectTypeListBySku(requestBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("sku标签列表查询失败")
                }
                resultDataJavaBean
            }

            // Only the first SkuBean's list is published; an error, an empty response or an empty
            // first list publishes null.
            if (bean.isSuccess()) {
                if (bean.value.isNullOrEmpty()) {
                    skuCategories.value = null
                } else {
                    if (bean.value!![0].list.isNullOrEmpty()) {
                        skuCategories.value = null
                    } else {
                        skuCategories.value = bean.value!![0].list
                    }
                }
            } else {
                skuCategories.value = null
            }
        }
    }

    /**
     * 加载更多课堂记录
     */
    fun loadMoreRecordInfo(courseType: String, liveId: Int) {
        // Skips the call while any record load runs or once lastPage is true; refreshRecordInfo
        // clears lastPage again.
        if (loading || lastPage.value == true) {
            return
        }

        loading = true
        loadMoreJob = viewModelScope.launch {
            val bean = requestRecordList(courseType, liveId)
            if (bean.isSuccessDataNotNull()) {
                // An empty successful page only marks the end; recordList and page stay as they
                // are.
                if (bean.value?.list.isNullOrEmpty()) {
                    lastPage.value = true
                } else {
                    // Publishes only the newly loaded page rather than the whole list, so
                    // observers must append it.
                    recordList.value = bean.value?.list
                    lastPage.value = bean.value?.isLastPage ?: false
                    page++
                }
            }
            loading = false
            loadCompleted.value = true
        }
    }

    /**
     * 刷新课堂记录
     */
    fun refreshRecordInfo(courseType: String, liveId: Int) {
        // Page and lastPage are reset before the loading check, so they are reset even when a refresh
        // is already running and this call returns early.
        page = 1
        lastPage.value = false

        if (loading) {
            // Loading with no active load-more job means a refresh is already running, so this
            // call returns and that refresh continues.
            if (loadMoreJob?.isActive != true) {
                return
            }
            // Cancels the load-more so its late response cannot publish an older page or advance
            // page after this refresh starts.
            loadMoreJob?.cancel()
        }

        loading = true
        viewModelScope.launch {
            val bean = requestRecordList(courseType, liveId)
            if (bean.isSuccessDataNotNull()) {
                // total is updated only on refresh, where a missing value becomes 0.
                total.value = bean.value?.total ?: 0
                if (bean.value?.list.isNullOrEmpty()) {
                    // An empty first page sets emptyFlag but leaves recordList holding its
                    // previous value.
                    emptyFlag.value = true
                } else {
                    recordList.value = bean.value?.list
                    lastPage.value = bean.value?.isLastPage ?: false
                    page++
                }
            } else {
                // Only a refresh reports failure; loadCompleted still fires afterwards.
                loadFailed.value = true
            }
            loading = false
            loadCompleted.value = true
        }
    }

    /**
     * 查询课堂记录列表
     */
    private suspend fun requestRecordList(courseType: String, liveId: Int) = withContext(Dispatchers.IO) {
        val resultDataJavaBean: RespDataJavaBean<RecordListEntity> = try {
            val body = JSONObject().apply {
                put("userId", UserInfoCache.userIdCompat.get())
                put("courseType", courseType)
                put("liveId", liveId)
                put("listType", 1)
                put("page", page)
                put("pageSize", pageSize)
            }
            val api = RetrofitManager.createService(CourseStudyApi::class.java)
            api.selectLiveVideoTaskList(body)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the failure message depends on courseType: "NOTE" picks the notes wording and
            // any other value picks the Q&A wording.
            val tag = if (courseType == "NOTE") "笔记" else "问答"
            RespDataJavaBeanError("课堂" + tag + "列表请求失败")
        }
        resultDataJavaBean
    }
}
