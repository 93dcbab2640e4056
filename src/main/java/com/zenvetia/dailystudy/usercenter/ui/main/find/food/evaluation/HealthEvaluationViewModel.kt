/*
 * Drives the health-evaluation screens. Each public method launches a coroutine in viewModelScope,
 * runs a request on Dispatchers.IO through a nested fetch class or a fetcher, and then, back on
 * the main thread, writes the outcome into a LiveData field the UI observes. The fetch classes
 * catch exceptions and return error beans, so callers only branch on success flags or code 20000.
 * Paging state (pageIndex, currentPage, isLoading, endOfList) is shared by refreshEvaluateList and
 * loadMoreEvaluateList. Purchase runs through createOrder, which creates an order, fetches payment
 * parameters and calls WxPayHelper.startPay, and then through checkOrderStatus.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.api.MainRetrofit as ZenvetiaRetrofit
import app.router.PushConfig
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import com.zenvetia.dailystudy.usercenter.order.OrderService
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationDetailEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationListEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.WxPayHelper
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationGuideEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultScoreEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.OptionEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationSuggestionsEntity
import kotlinx.coroutines.launch
import app.util.JsonUtils

/**
 * description ：健康评价相关viewModel
 */
class HealthEvaluationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Page number that EvaluationListFetch sends. fetchEvaluationList overwrites it with pageIndex
     * before every list request, so change the requested page through pageIndex, not here.
     */
    var currentPage = 1
    /**
     * Each list request asks for at most 4 items.
     */
    private val pageSize = 4

    /**
     * 健康测评列表查询
     */
    inner class EvaluationListFetch(
        private val questionType: Int
    ) {
        /**
         * Declared inner so it can read currentPage and pageSize from the view model. The constant
         * 1 after questionType is sent as is. Any exception is printed and turned into a
         * RespDataJavaBeanError, so the caller never sees a throw.
         */
        suspend fun invoke(): RespDataJavaBean<EvaluationListEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(EvaluationService::class.java)
                .getEvaluationList(
                    UserInfoCache.userIdCompat.get(),
                    questionType,
                    1,
                    currentPage,
                    pageSize,
                    AppCache.jointMallBrandId.get()
                )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("健康测评列表查询失败")
        }
    }

    /**
     * 健康测评详情
     */
    class EvaluationDetailFetch(
        private val psyId: Int,
        private val questionType: Int,
        private val productId: Int
    ) {
        /**
         * Not inner, so it uses only its constructor values and the caches. On exception it
         * returns code 50000 with null data, which fails the isSuccessDataNotNull check in
         * queryEvaluateDetail.
         */
        suspend fun invoke(): RespDataJavaBean<out EvaluationDetailEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(EvaluationService::class.java)
                .getEvaluationDetail(
                    psyId,
                    UserInfoCache.userIdCompat.get(),
                    questionType,
                    productId,
                    AppCache.jointMallBrandId.get()
                )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBean(50000,"获取测评详情失败", null)
        }
    }

    /**
     * 我的测评列表查询
     */
    class MyEvaluationListFetch(
        private val questionType: Int
    ) {
        /**
         * The response data is the list itself. queryMyEvaluationList publishes it as is, even
         * when it is empty.
         */
        suspend fun invoke(): RespDataJavaBean<List<EvaluationItemEntity>> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(EvaluationService::class.java)
                .getMyEvaluationList(
                    UserInfoCache.userIdCompat.get(),
                    questionType
                )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("我的测评列表查询失败")
        }
    }

    /**
     * 测评结果更多测试列表
     */
    class RecommendListFetch(
        private val questionType: Int,
        private val psyId: Int
    ) {
        /**
         * Always requests page 1 with 4 items for the given psyId, independent of the paging
         * fields. On exception it returns code 50000 with null data.
         */
        suspend fun invoke(): RespDataJavaBean<out EvaluationListEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(EvaluationService::class.java)
                .getRecommendList(
                    UserInfoCache.userIdCompat.get(),
                    questionType,
                    1,
                    4,
                    psyId
                )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBean(50000,"获取测评结果更多测试列表失败", null)
        }
    }

    /**
     * 查询支付状态
     */
    inner class OrderStatusCheck(
        private val callBack: (() -> Unit),
        private val productId: Int
    ) {
        /**
         * The body is built and sent on IO; the response is checked on the caller's context. Only
         * code 20000 runs callBack. Any other code, including the error bean produced by a caught
         * exception, shows a toast and skips callBack.
         */
        suspend fun invoke() {
            val resp = withContext(Dispatchers.IO) {
                try {
                    val body = JsonObject()
                    body.addProperty("userId", UserInfoCache.userIdCompat.get())
                    body.addProperty("productSkuId", productId)
                    body.addProperty("appId", "APP")
                    // This request sends apiMallBrandId, while the other requests here send
                    // jointMallBrandId.
                    body.addProperty("brandId", AppCache.apiMallBrandId.get())
                    ZenvetiaRetrofit.apiServiceFactory
                        .createService(OrderService::class.java)
                        .queryPayStatus(body)
                } catch (e: Exception) {
                    RespDataJsonObjError("支付状态查询失败")
                }
            }
            if (resp.code != 20000) {
                ToastUtils.showText(getApplication<Application>(), "支付状态查询失败")
                return
            }
            callBack.invoke()
        }
    }

    /**
     * 支付
     * 获取支付参数
     */
    class PayInfoFetch(
        private val orderNo: String
    ) {
        /**
         * Performs no thread switch of its own; fetchPayInfo wraps it in Dispatchers.IO. openId is
         * sent empty and appId comes from PushConfig.activeKey. Exceptions become a
         * RespDataJavaBeanError.
         */
        suspend fun invoke(): RespDataJavaBean<WxPayParams> = try {
            val body = JsonObject()
            body.addProperty("orderNo", orderNo)
            body.addProperty("userId", UserInfoCache.userIdCompat.get())
            body.addProperty("brandId", AppCache.jointMallBrandId.get())
            body.addProperty("openId", "")
            body.addProperty("appId", PushConfig.activeKey)
            ZenvetiaRetrofit.apiServiceFactory
                .createService(OrderService::class.java)
                .getWxPayParams(body)
        } catch (e: Exception) {
            RespDataJavaBeanError("接口异常")
        }
    }

    /**
     * Guard shared by refresh and load-more so only one list request is in flight. It is set and
     * cleared on the main thread around each request.
     */
    private var isLoading = false
    /**
     * Fed by paging, recommendations and the user's own evaluations. Each call replaces the value
     * with only its own result rather than appending, so a loaded page holds at most pageSize
     * items.
     */
    private val _evaluationItems = MutableLiveData<List<EvaluationItemEntity>>()
    val evaluationItems: LiveData<List<EvaluationItemEntity>>
        get() = _evaluationItems

    /**
     * Once true, loadMoreEvaluateList returns immediately. Only refreshEvaluateList sets it back
     * to false.
     */
    private val _endOfList = MutableLiveData<Boolean>()
    val endOfList: LiveData<Boolean>
        get() = _endOfList

    /**
     * Set to true only when a refresh succeeds with an empty list. Nothing here resets it to
     * false.
     */
    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean>
        get() = _isEmpty

    /**
     * Set to true only when a refresh response is not successful with data.
     */
    private val _loadFailed = MutableLiveData<Boolean>()
    val loadFailed: LiveData<Boolean>
        get() = _loadFailed
    /**
     * Posted true after every refresh or load-more that gets past its guard, whether the request
     * succeeded or not.
     */
    private val _loadFinished = MutableLiveData<Boolean>()
    val loadFinished: LiveData<Boolean>
        get() = _loadFinished
    /**
     * Next page to request. Example: refresh fetches page 1 and leaves 2; load-more then fetches 2
     * and leaves 3. It advances only after a non-empty page.
     */
    var pageIndex = 1
    /**
     * The fetcher takes productId before psyId, the reverse of this method's parameter order.
     */
    private suspend fun createEvaOrder(psyId: Int, productId: Int) = withContext(Dispatchers.IO) {
        CreateEvaOrderFetcher(productId, psyId).fetch()
    }

    private suspend fun fetchPayInfo(orderNo: String) = withContext(Dispatchers.IO) {
        PayInfoFetch(orderNo).invoke()
    }

    /**
     * The parameter named psyId is passed as EvaluationListFetch's questionType; both callers hand
     * in their questionType here. currentPage is copied from pageIndex on the IO thread just
     * before the call.
     */
    private suspend fun fetchEvaluationList(psyId: Int) = withContext(Dispatchers.IO) {
        currentPage = pageIndex
        EvaluationListFetch(psyId).invoke()
    }

    /**
     * Holds the value returned by a successful checkZeroOrder call.
     */
    private val _zeroOrderNo = MutableLiveData<String>()
    val zeroOrderNo: LiveData<String>
        get() = _zeroOrderNo
    private val _guideDetail = MutableLiveData<EvaluationGuideEntity>()
    val guideDetail: LiveData<EvaluationGuideEntity>
        get() = _guideDetail
    private val _questionList = MutableLiveData<List<EvaluationQuestionEntity>>()
    val questionList: LiveData<List<EvaluationQuestionEntity>>
        get() = _questionList
    /**
     * Null after a successful save; otherwise the questionId of the first option whose save
     * failed.
     */
    private val _failedQuestionId = MutableLiveData<Int?>()
    val failedQuestionId: LiveData<Int?>
        get() = _failedQuestionId
    /**
     * Public and mutable. A successful saveAnswer removes that question's id from the current
     * list; if no list has been set, nothing is removed.
     */
    val answeredQuestionIds = MutableLiveData<MutableList<Int>>()
    private val _isEvaluationFinished = MutableLiveData<Boolean>()
    val evaluationFinished: LiveData<Boolean>
        get() = _isEvaluationFinished
    private val _evaluationResult = MutableLiveData<EvaluationResultEntity?>()
    val evaluationResult: LiveData<EvaluationResultEntity?>
        get() = _evaluationResult
    private val _evaluationDetail = MutableLiveData<EvaluationDetailEntity?>()
    val evaluationDetail: LiveData<EvaluationDetailEntity?>
        get() = _evaluationDetail

    /**
     * The check runs on IO. Success publishes bean.value to zeroOrderNo; failure only shows a
     * toast and leaves the previous value.
     */
    fun checkZeroOrder(psyId: Int, productId: Int, skuId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                CheckZeroOrderFetcher(
                    psyId,
                    productId,
                    skuId,
                ).fetch()
            }.let { bean ->
                if (bean.isSuccess) {
                    _zeroOrderNo.value = bean.value
                } else {
                    ToastUtils.showText(getApplication(), "校验失败")
                }
            }
        }
    }

    /**
     * 创建订单
     */
    fun createOrder(psyId: Int, productId: Int, block: (String) -> Unit) {
        // block receives orderNo as soon as payment parameters are obtained, even if the payment
        // app is unavailable. In the failure branches it receives "" before the failure toast is
        // shown.
        viewModelScope.launch {
            createEvaOrder(psyId, productId).let {
                // An order number that is null or empty sends the flow to the failure branch, even
                // if the response was successful.
                val orderNo = it.data?.optString("orderNo")
                if (it.isSuccessDataNotNull && !orderNo.isNullOrEmpty()) {
                    fetchPayInfo(orderNo).let { payBean ->
                        if (payBean.isSuccess && payBean.value != null) {
                            val weChatUtil = PayAvailabilityChecker()
                            val payInfo = payBean.value!!
                            // startPay is called only if the checker reports availability;
                            // otherwise a toast is shown and block still gets orderNo.
                            if (weChatUtil.isAvailable(getApplication(), "FM_WEIXIN")) {
                                payInfo.apply {
                                    WxPayHelper.startPay(
                                        getApplication(),
                                        partnerId, prepayId, packageValue, nonceStr, timeStamp, sign
                                    )
                                }
                            } else {
                                ToastUtils.showText(getApplication(), "未安装微信，无法完成支付")
                            }
                            block.invoke(orderNo)
                        } else {
                            block.invoke("")
                            ToastUtils.showText(getApplication(), "支付失败")
                        }
                    }
                } else {
                    block.invoke("")
                    ToastUtils.showText(getApplication(), "支付失败")
                }
            }
        }
    }

    /**
     * 获取评估结果
     */
    fun getEvaluationResult(psyId: Int, familyMemberId: Int?, orderId: String) {
        // On success, appEvaluateContent is parsed as a JSON list of suggestions. suggestionList
        // is assigned only when that parse yields a non-empty list, so an empty or unparsable
        // string leaves the bean's own value. Failure publishes null.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                EvaluationResultFetcher(psyId, familyMemberId, orderId).fetch()
            }.let { bean ->
                if (bean.isSuccess) {
                    val suggestion = JsonUtils.fromJsonList(
                        bean.value?.appEvaluateContent,
                        object : TypeToken<List<EvaluationSuggestionsEntity>>() {}
                    )
                    if (suggestion?.isNotEmpty() == true) {
                        bean.value?.apply {
                            this.suggestionList = suggestion
                        }
                    }
                    _evaluationResult.value = bean.value
                } else {
                    _evaluationResult.value = null
                }
            }
        }
    }

    /**
     * The loader runs in viewModelScope without a switch to IO here. Its list is passed to
     * callBack as a new mutable list, or as null when the loader gives null.
     */
    fun loadScoreRange(psyId: Int, callBack: (MutableList<EvaluationResultScoreEntity>?) -> Unit) {
        viewModelScope.launch {
            EvaluationResultScoreRangeLoader({ callBack(it?.toMutableList()) }, psyId).load()
        }
    }

    /**
     * Success publishes the list from the response, which is null when the response value is null.
     * Failure also publishes null.
     */
    fun loadQuestionList(psyId: Int, familyMemberId: Int, orderId: String, skuId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                QuestionListFetcher(psyId, familyMemberId, orderId, skuId).fetch()
            }.let {
                if (it.isSuccess) {
                    _questionList.value = it.value?.list
                } else {
                    _questionList.value = null
                }
            }
        }
    }

    /**
     * optionList must not be empty, because both branches read optionList[0].questionId. Success
     * is judged by code 20000 rather than isSuccess. A successful save with isEnd true sets
     * evaluationFinished to true.
     */
    fun saveAnswer(
        evaluationItemEntity: EvaluationItemEntity,
        optionList: List<OptionEntity>,
        isEnd: Boolean
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                saveAnswerRequest(evaluationItemEntity, isEnd, optionList)
            }.let {
                if (it.code == 20000) {
                    answeredQuestionIds.value?.remove(optionList[0].questionId)
                    _isEvaluationFinished.value = isEnd
                    _failedQuestionId.value = null
                } else {
                    // Only a failed final submission shows a toast. Failures on intermediate
                    // questions are reported only through failedQuestionId.
                    if (isEnd) {
                        ToastUtils.showText(getApplication(), "提交答案失败~")
                    }
                    _failedQuestionId.value = optionList[0].questionId
                }
            }
        }
    }

    /**
     * questionType defaults to 2. Failure publishes null so the observer can tell it apart from a
     * loaded guide.
     */
    fun getGuideDetail(id: Int, questionType: Int = 2) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                GuideDetailFetcher(id, questionType).fetch()
            }.let {
                if (it.isSuccess) {
                    _guideDetail.value = it.value
                } else {
                    _guideDetail.value = null
                }
            }
        }
    }

    /**
     * A failed response changes neither endOfList nor pageIndex, so the next call retries the same
     * page. A successful empty page marks the end. Example: pageIndex 3 with an empty list sets
     * endOfList true and leaves pageIndex at 3.
     */
    fun loadMoreEvaluateList(questionType: Int) {
        if (isLoading || _endOfList.value == true) {
            return
        }
        isLoading = true
        viewModelScope.launch {
            fetchEvaluationList(questionType).let {
                if (it.isSuccessDataNotNull) {
                    if (it.value?.list?.isNotEmpty() == true) {
                        _evaluationItems.value = it.value?.list
                        // A null isLastPage counts as not the last page, so loading continues
                        // until a page is empty or flagged as last.
                        _endOfList.value = it.value?.isLastPage ?: false
                        pageIndex++
                    } else {
                        _endOfList.value = true
                    }
                }
            }
            isLoading = false
            _loadFinished.value = true
        }
    }

    /**
     * pageIndex and endOfList are reset before the isLoading check, so the reset takes effect even
     * when the call then returns without a request.
     */
    fun refreshEvaluateList(questionType: Int) {
        pageIndex = 1
        _endOfList.value = false
        if (isLoading) {
            return
        }
        isLoading = true
        viewModelScope.launch {
            fetchEvaluationList(questionType).let {
                if (it.isSuccessDataNotNull) {
                    if (it.value?.list?.isNotEmpty() == true) {
                        _evaluationItems.value = it.value?.list
                        _endOfList.value = it.value?.isLastPage ?: false
                        pageIndex++
                    } else {
                        _isEmpty.value = true
                    }
                } else {
                    _loadFailed.value = true
                }
            }
            isLoading = false
            _loadFinished.value = true
        }
    }

    /**
     * A successful response with an empty list also publishes null, so the observer sees a single
     * "nothing to show" value.
     */
    fun queryRecommendList(psyId: Int, questionType: Int = 2) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                RecommendListFetch(questionType, psyId).invoke()
            }.let {
                if (it.isSuccessDataNotNull && it.value?.list?.isNotEmpty() == true) {
                    _evaluationItems.value = it.value!!.list
                } else {
                    _evaluationItems.value = null
                }
            }
        }
    }

    /**
     * psyId is passed as OrderStatusCheck's productId and sent as productSkuId.
     */
    fun checkOrderStatus(psyId: Int, callBack: () -> Unit) {
        viewModelScope.launch {
            OrderStatusCheck(callBack, psyId).invoke()
        }
    }

    /**
     * 我的评估列表
     */
    fun queryMyEvaluationList(questionType: Int) {
        // An empty successful list is published as is; only a failure publishes null.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                MyEvaluationListFetch(questionType).invoke()
            }.let {
                if (it.isSuccess) {
                    _evaluationItems.value = it.value
                } else {
                    _evaluationItems.value = null
                }
            }
        }
    }

    /**
     * 评估详情
     */
    fun queryEvaluateDetail(psyId: Int, productId: Int, questionType: Int) {
        // A bean that succeeds but has no data is treated as a failure and publishes null.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                EvaluationDetailFetch(
                    psyId, questionType, productId
                ).invoke()
            }.let {
                if (it.isSuccessDataNotNull) {
                    _evaluationDetail.value = it.value
                } else {
                    _evaluationDetail.value = null
                }
            }
        }
    }
}
