/*
 * Sends community posts of several kinds (questions, notes, homework, articles, answers, copies,
 * topics) and reports the outcome through LiveData. Each public submit method builds a SendPostReq
 * from its bean, adjusts optional ids and hands it to handleSubmit. handleSubmit first uploads, in
 * parallel, any pictures that still lack a url. It then joins all urls into picUrls and calls
 * submitTask. Success goes either to a caller-supplied callback or straight to taskId and
 * postSendingResult, while any failure sets failure. The companion holds upload helpers that can
 * be called without a ViewModel and use two different services.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CommunityRetrofit
import app.api.MainRetrofit as ZenvetiaRetrofit
import app.storage.CacheInfoStore
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.send.bean.BfUploadImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendAskBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendNotesBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostReq
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendTaskResp
import com.zenvetia.calligraphy.ui.bbs.send.bean.UploadImageBean
import com.zenvetia.calligraphy.utils.ImageCompressor
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.core.SingleLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SendPostViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set to true on every failed upload, submit or follow-up call; nothing in this class ever
     * sets it back to false.
     */
    private val failureLiveData = MutableLiveData<Boolean>()
    val failure: LiveData<Boolean>
        get() = failureLiveData

    /**
     * Holds the server's id once the whole send, including any follow-up call made by a callback,
     * has gone through.
     */
    private val taskIdLiveData = MutableLiveData<Int?>()
    val taskId: LiveData<Int?>
        get() = taskIdLiveData //请求成功后，将请求的id返回

    /**
     * A share (sendTopic) went through, told once: the share's category dialog reacts to its own
     * share only, not to a taskId an earlier hand-in left.
     */
    private val shareSuccessLiveData = SingleLiveData<Boolean>()
    val shareSuccess: LiveData<Boolean>
        get() = shareSuccessLiveData

    /**
     * A post sent with no callback of its own (a hand-in, not a share) went through, told once: the
     * hand-in dialog reacts to its own send only.
     */
    private val postSendingResultLiveData = SingleLiveData<Boolean>()
    val postSendingResult: LiveData<Boolean>
        get() = postSendingResultLiveData


    /**
     * Runs the request on IO and turns any thrown exception into an error response, so callers
     * only check isSuccess and need no try of their own.
     */
    private suspend fun submitTask(sendPostReq: SendPostReq): RespDataJavaBean<SendTaskResp> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                ZenvetiaRetrofit.instance.createService(SendPostApi::class.java).submitTask(sendPostReq)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e);
            }
        }

    }


    /**
     * Keeps the list shape of the upload response, unlike the companion's uploadImage, because
     * handleSubmit passes the whole list through convertToUrls.
     */
    private suspend fun uploadImage(imageBean: ImageBean): RespJavaBean<List<UploadImageBean>> =
        uploadPictureList(imageBean)

    /**
     * 将List<UploadImageBean>转化为List<String> 给没有宽、高的url添加宽、高参数
     */
    private fun convertToUrls(list: List<UploadImageBean>?): MutableList<String>? {
        // A null list gives null; an empty list gives an empty list.
        list ?: return null
        val resultList = mutableListOf<String>()
        for (item in list) {
            val originUri = Uri.parse(item.linkUrl)
            val originQueryParameterNames = originUri.queryParameterNames

            val uriBuilder = originUri.buildUpon()
            // For linkUrl "p/a.jpg?imgW=300" with width 300 and height 400, only imgH=400 is
            // appended, giving "p/a.jpg?imgW=300&imgH=400"; a value already present is never
            // replaced, even if it differs from the bean's size.
            if (!originQueryParameterNames.contains("imgW")) {
                uriBuilder.appendQueryParameter("imgW", item.width.toString())
            }
            if (!originQueryParameterNames.contains("imgH")) {
                uriBuilder.appendQueryParameter("imgH", item.height.toString())
            }
            resultList.add(uriBuilder.toString())

        }
        return resultList

    }

    /**
     * 1、如果需要图片，判断imageBean的url是否为空，如果不为空，则不再上传，并将urls使用“，”分割传到接口中
     * 2、根据postReq，调用接口，获得id，返回到taskId的LiveData中
     *
     * @param onSubmitSuccess 若不回调此处的提交成功，则由调用者主动回调
     */
    private fun handleSubmit(postReq: SendPostReq, picList: List<ImageBean>? = null, failText: String, onSubmitSuccess: ((Int, List<ImageBean>?) -> Unit)? = null) {
        viewModelScope.launch {
            // With no pictures, picUrls keeps whatever the request factory set, and the post goes
            // out at once.
            if (!picList.isNullOrEmpty()) {
                // Only pictures without a url are uploaded, so pictures already uploaded are
                // reused; all uploads start together, and awaitAll waits for every one before the
                // check below.
                picList.filter {
                    it.url.isNullOrEmpty()
                }.map {
                    async {
                        uploadImage(it)
                                .let { result ->
                                    if (result.isSuccess()) {
                                        result.value?.let { value ->
                                            if (value.isNotEmpty()) {
                                                // Only the first returned link is kept, with size
                                                // parameters added; if the upload fails or returns
                                                // an empty list, the url stays empty and the check
                                                // below catches it.
                                                it.url = convertToUrls(value)?.get(0)
                                            }
                                        }
                                    }
                                }
                    }
                }.awaitAll()

                var failed = false
                // Any picture still without a url stops the whole send before submitTask, so a
                // post is never created with a missing image.
                picList.forEach {
                    if (it.url.isNullOrEmpty()) {
                        failed = true
                    }
                }

                if (failed) {
                    ToastUtils.showToast(getApplication(), "上传图片失败")
                    failureLiveData.value = true
                    return@launch
                }

                // Urls follow picList order, e.g. two pictures give "u1,u2".
                postReq.picUrls = picList.map { bean -> bean.url }.joinToString(",")
            }
            submitTask(postReq)
                    .let { resp ->
                        if (resp.isSuccess() && resp.data != null) {
                            // With a callback, invoke returns a non-null Unit, so the elvis branch
                            // is skipped and the callback alone decides when taskId is published;
                            // without one, invoke yields null and taskId is set at once.
                            onSubmitSuccess?.invoke(resp.data!!.taskId, picList)
                                    ?: taskIdLiveData.setValue(resp.data!!.taskId)
                            // Fires only for sends without a callback, so share flows, which pass
                            // callbacks, never trigger the hand-in dialog's observer.
                            if (onSubmitSuccess == null) postSendingResultLiveData.value = true
                        } else {
                            // The server's message takes precedence, and failText is shown only
                            // when msg is null; no toast is shown for failures inside the
                            // callbacks.
                            ToastUtils.showToast(getApplication(), resp.msg ?: failText)
                            failureLiveData.value = true
                        }
                    }

        }
    }

    fun submitAsk(sendAskBean: SendAskBean) {
        val sendPostReq = SendPostReq.fromAsk(sendAskBean)
        handleSubmit(sendPostReq, sendAskBean.imgList, "问答提交失败")
    }

    /**
     * 提交笔记
     */
    fun submitNoteBean(sendNotesBean: SendNotesBean) {
        val reqModel = SendPostReq.fromNotes(sendNotesBean)
        handleSubmit(reqModel, sendNotesBean.imgList, "笔记提交失败")
    }

    /**
     * 提交作业
     */
    fun submitWork(skipBean: SendPostSkipBean, content: String, list: List<ImageBean>? = null, isProtected: Boolean = false, picFrameId: Int? = null, sceneId: Int? = null) {
        val reqModel = SendPostReq.fromPostSkip(skipBean)
        reqModel.content = content
        // The server receives the flag as 1 or 0.
        reqModel.isProtected = if (isProtected) 1 else 0
        // Non-positive ids are ignored, keeping whatever fromPostSkip set.
        if (picFrameId != null && picFrameId > 0) {
            reqModel.picFrameId = picFrameId
        }
        if (sceneId != null && sceneId > 0) {
            reqModel.sceneId = sceneId
        }

        handleSubmit(reqModel, list, "作业提交失败")
    }

    /**
     * 提交文章
     */
    fun submitArticle(sendCacheBean: SendCacheBean, taskId: Int?) {
        val postReq = SendPostReq.fromNews(sendCacheBean)
        // Zero or null means no task; any other value, negatives included, overrides what fromNews
        // set. submitNote and submitAnswer apply the same rule.
        if (taskId != null && taskId != 0) {
            postReq.taskId = taskId
        }
        handleSubmit(postReq, sendCacheBean.imgList, "文章提交失败")
    }

    /**
     * 提交笔记
     */
    fun submitNote(sendCacheBean: SendCacheBean, taskId: Int?) {
        val postReq = SendPostReq.fromNote(sendCacheBean)
        if (taskId != null && taskId != 0) {
            postReq.taskId = taskId
        }
        handleSubmit(postReq, sendCacheBean.imgList, "笔记提交失败")
    }

    /**
     * 提交回答
     */
    fun submitAnswer(sendCacheBean: SendCacheBean, taskId: Int?) {
        val postReq = SendPostReq.fromCache(sendCacheBean)
        if (taskId != null && taskId != 0) {
            postReq.taskId = taskId
        }
        handleSubmit(postReq, sendCacheBean.imgList, "问答提交失败")
    }

    /**
     * 临摹回答
     */
    fun sendCopyPainting(sendCacheBean: SendCacheBean, opusId: Int) {
        // The post is submitted first because its returned id is what links the copy record
        // through articleId. taskId is published only after this second call succeeds, and
        // postSendingResult never fires here.
        handleSubmit(SendPostReq.fromTopic(sendCacheBean), sendCacheBean.imgList, "话题提交失败") { taskId, picList ->
            viewModelScope.launch {
                val jsonObject = JsonObject()
                jsonObject.addProperty("articleId", taskId)
                jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
                // Only the first picture's url is sent; with no pictures, an empty string goes
                // out.
                jsonObject.addProperty("copyImageUrl", picList?.firstOrNull()?.url ?: "")
                jsonObject.addProperty("opusId", opusId)

                val resp = try {
                    ZenvetiaRetrofit.instance
                            .createService(SendPostApi::class.java)
                            .uploadCopyImage(jsonObject)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e);
                }

                if (resp.isSuccess()) {
                    taskIdLiveData.value = taskId
                } else {
                    failureLiveData.value = true
                }
            }
        }
    }

    /**
     * 发送话题
     */
    fun sendTopic(sendCacheBean: SendCacheBean, picFrameId: Int? = null, sceneId: Int? = null) {
        val postReq = SendPostReq.fromTopic(sendCacheBean)
        // Only ids above zero go into the post request, but the raw arguments, null or not, still
        // go into the effects log below.
        if (picFrameId != null && picFrameId > 0) {
            postReq.picFrameId = picFrameId
        }
        if (sceneId != null && sceneId > 0) {
            postReq.sceneId = sceneId
        }

        handleSubmit(postReq, sendCacheBean.imgList, "话题提交失败") { taskId, picList ->
            viewModelScope.launch {
                val jsonObject = JsonObject()
                jsonObject.addProperty("brandId", AppConfig.brandId())
                jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
                // Gson stores a null id as JSON null; unlike the post request, a zero or negative
                // id is sent as given.
                jsonObject.addProperty("frameId", picFrameId)
                jsonObject.addProperty("sceneId", sceneId)
                jsonObject.addProperty("studentWorksUrl", picList?.firstOrNull()?.url ?: "")
                jsonObject.addProperty("articleId", taskId)

                val resp = try {
                    ZenvetiaRetrofit.instance
                            .createService(SendPostApi::class.java)
                            .submitEffectsLog(jsonObject)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e);
                }

                if (resp.isSuccess()) {
                    taskIdLiveData.value = taskId
                    // Set after taskId, so a shareSuccess observer that reads taskId already sees
                    // the new id.
                    shareSuccessLiveData.value = true
                } else {
                    failureLiveData.value = true
                }
            }
        }
    }

    companion object {

        /**
         * Uploads one picture to the community and gives its link (the first the server returns).
         */
        suspend fun uploadImage(imageBean: ImageBean): RespDataJavaBean<UploadImageBean> {
            val resp = uploadPictureList(imageBean)
            val first = resp.value?.firstOrNull()
            // Success needs both a success flag and at least one item; a successful but empty
            // response becomes an error carrying resp.getError().
            return if (resp.isSuccess() && first != null) RespDataJavaBean(20000, "", first) else RespDataJavaBeanError(resp.getError())
        }

        private suspend fun uploadPictureList(imageBean: ImageBean): RespJavaBean<List<UploadImageBean>> {
            return withContext(Dispatchers.IO) {
                // filePath must be set: the body is built outside the try, so a null path throws
                // from this call instead of returning an error response.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("watermark", if (imageBean.addWatermark) "1" else "0")
                        .addFormDataPart("data", "picture", File(imageBean.filePath!!).asRequestBody("image/*".toMediaTypeOrNull()))
                        .build()
                return@withContext try {
                    // A stored boolean picks the endpoint: UPLOAD_USE_ONLINE true uses
                    // uploadSocialPicture, and absent or false uses uploadPicture.
                    if (CacheInfoStore.getBoolean("UPLOAD_USE_ONLINE", false)) {
                        CommunityRetrofit.createService(SendPostApi::class.java).uploadSocialPicture(body)
                    } else {
                        CommunityRetrofit.createService(SendPostApi::class.java).uploadPicture(body)
                    }
                } catch (e: Exception) {
                    RespJavaBeanError("网络请求异常", e)
                }
            }

        }


        /**
         * 如果需要压缩，则先压缩图片再上传，上传成功后将服务端返回的url写入ImageBean并返回该ImageBean
         */
        suspend fun uploadBfImage(imageBean: ImageBean): RespDataJavaBean<ImageBean> {
            // The whole compress-and-upload sequence runs on IO because both steps work with
            // files.
            return withContext(Dispatchers.IO) {
                // 压缩（如果需要）
                val file = if (imageBean.needCompress) {
                    ImageCompressor.ImageCompressorBuilder(imageBean.filePath)
                            .setMaxSize(512000)
                            .build()
                            .compress()
                } else {
                    null
                }
                // The compressed result is used only if it is an existing regular file; otherwise
                // the original file is uploaded unchanged.
                val f = if (file != null && file.isFile && file.exists()) {
                    file
                } else {
                    null
                }

                // The original path is kept so the bean can point back at it once the compressed
                // copy is deleted.
                val oldPath = imageBean.filePath
                if (imageBean.needCompress && f != null) {
                    imageBean.filePath = f.absolutePath
                }
                val result = uploadMBfImage(imageBean)
                if (result.isSuccessDataNotNull()) {
                    imageBean.url = result.value!!.url
                    // The path is restored before deleting, so after a successful upload the bean
                    // refers to its original file and not to the removed copy.
                    if (imageBean.needCompress && f != null) {
                        imageBean.filePath = oldPath
                        f.delete()
                    }
                    RespDataJavaBean(20000, "", imageBean)
                } else {
                    // Any failed response, or one without data, becomes this single generic error;
                    // the server's own message is not passed on.
                    RespDataJavaBeanError("上传失败")
                }
            }
        }

        private suspend fun uploadMBfImage(imageBean: ImageBean): RespBase<BfUploadImageBean> {
            return withContext(Dispatchers.IO) {
                // The part's file name keeps the local extension, e.g. a path ending in .png is
                // sent as uploadFile.png, and a path with no extension gives "uploadFile.".
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "uploadFile.${File(imageBean.filePath).extension}", File(imageBean.filePath).asRequestBody("image/*".toMediaTypeOrNull()))
                        .build()

                // This upload goes through the main service, not the community service that
                // uploadPictureList uses.
                try {
                    ZenvetiaRetrofit.instance
                            .createService(SendPostApi::class.java)
                            .uploadFileServerPicture(body)
                } catch (e: Exception) {
                    RespJavaBeanError("网络请求异常", e);
                }
            }
        }
    }
}
