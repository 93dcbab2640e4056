/*
 * Fetches birth-date divination, daily-luck, product, share-path and paged record data from one
 * Retrofit service and publishes each result into its own LiveData. Each public load method
 * launches in viewModelScope and runs the request on Dispatchers.IO inside a try/catch, which
 * turns any exception into a RespDataJavaBeanError. Back on the main thread, it posts either the
 * response value or null. The record list is paged through shared state: pageIndex, loading,
 * loadMoreJob and _recordLoadMoreFinish are used by both refresh and load-more, so
 * refreshDivinationRecord is the call that starts paging from page 1. Payment creates an order and
 * hands the returned WeChat parameters to WxPayHelper only when the availability check passes.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.WxPayHelper
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import com.zenvetia.dailystudy.usercenter.entity.BirthDayDivinationResultEntity
import com.zenvetia.dailystudy.usercenter.entity.DailyLuckDetailEntity
import com.zenvetia.dailystudy.usercenter.entity.DivinationRecordItemEntity
import com.zenvetia.dailystudy.usercenter.entity.DivinationRecordListEntity
import com.zenvetia.dailystudy.usercenter.entity.TodayLuckInfoEntity
import com.zenvetia.dailystudy.usercenter.entity.ZhouYiProductInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every coroutine started here runs in viewModelScope, so all pending requests are cancelled
 * together when the ViewModel is cleared.
 */
class ZhouYiViewModel(application: Application) : AndroidViewModel(application) {

    //刷新失败
    private val _refreshFailed = MutableLiveData<Boolean>()
    /**
     * Only refreshDivinationRecord writes this, and it only ever posts true, so each failed
     * refresh reaches observers as a fresh true emission.
     */
    val refreshFailedData: LiveData<Boolean>
        get() = _refreshFailed

    //生辰八字提交结果
    private val _birthDayResult = MutableLiveData<BirthDayDivinationResultEntity>()
    /**
     * Written by both submit and loadBirthDayDivinationDetail; both post null on failure, so
     * observers must treat null as an error.
     */
    val birthDayResultData: LiveData<BirthDayDivinationResultEntity>
        get() = _birthDayResult

    /**
     * 会员信息是否保存成功
     */
    private val _loadCompleted = MutableLiveData<Boolean>()
    /**
     * Posted by saveMemberInfo: true only when the response code equals 20000, false for every
     * other code.
     */
    val loadCompletedData: LiveData<Boolean>
        get() = _loadCompleted

    /**
     * 消息文本
     */
    private val text = MutableLiveData<String>()
    /**
     * Exposed as MutableLiveData, so callers can write it; no method in this class posts to it.
     */
    val messageText: MutableLiveData<String>
        get() = text


    //今日运势
    private val _todayLuck = MutableLiveData<TodayLuckInfoEntity>()
    /**
     * Holds the last loadTodayLuckInfo result, or null after a failed request.
     */
    val todayLuckData: LiveData<TodayLuckInfoEntity>
        get() = _todayLuck

    /**
     * 是否已加载到最后一页
     */
    private val _recordLoadMoreFinish = MutableLiveData<Boolean>()
    /**
     * Becomes true when the server marks the page as the last one, or when a load-more returns an
     * empty list; each refresh resets it to false.
     */
    val recordLoadMoreFinish: LiveData<Boolean> get() = _recordLoadMoreFinish

    /**
     * 是否正在加载八字记录
     */
    private var loading = false

    /**
     * 正在进行的加载更多任务
     */
    private var loadMoreJob: Job? = null

    /**
     * 公历日期
     */
    val solarDate = MutableLiveData<IntArray>()
    /**
     * solarDate, lunarDate and isLunar are public mutable holders that no method here reads or
     * writes; isLunar starts as false.
     */
    val lunarDate = MutableLiveData<String>()
    val isLunar = MutableLiveData(false)

    /**
     * 空值展示
     */
    private val _emptyState = MutableLiveData(false)
    /**
     * Starts false and is not written by any method in this class.
     */
    val emptyStateData: MutableLiveData<Boolean>
        get() = _emptyState

    /**
     * 今日运势详情
     */
    private val _dailyLuckDetail = MutableLiveData<DailyLuckDetailEntity>()
    /**
     * Posted by loadTodayLuckDetail, with null meaning the request failed.
     */
    val dailyLuckDetailData:LiveData<DailyLuckDetailEntity>
        get() = _dailyLuckDetail



    //分享页面路径
    private val _pagePath = MutableLiveData<PagePathDataObject>()
    /**
     * Posted by loadPagePath, with null meaning the request failed.
     */
    val pagePathData:LiveData<PagePathDataObject>
        get() = _pagePath

    /**
     * Set true only when a refresh succeeds but the first page has no items; in that case
     * _divinationRecords keeps its previous value.
     */
    private val _listEmpty = MutableLiveData<Boolean>()
    val listEmptyData:LiveData<Boolean>
        get() = _listEmpty

    /**
     * 加载当前页
     */
    private var pageIndex = 1

    /**
     * 每页加载的记录数量
     */
    private val pageSize = 20

    /**
     * 商品信息实况数据
     */
    private val _productInfo = MutableLiveData<ZhouYiProductInfoEntity>()
    val productInfoLive: LiveData<ZhouYiProductInfoEntity>
        get() = _productInfo



    /**
     * 请求是否完成
     */
    private val _requestCompleted = MutableLiveData<Boolean>()

    /**
     * Neither read nor written by any method in this class.
     */
    val nameProductInfoData = MutableLiveData<Boolean>()
    /** Set by ZhouYiBuyDialog once the order is confirmed paid. */
    val paySuccess = MutableLiveData<Boolean>()


    /**
     * Posted true at the end of every refresh or load-more, whether it succeeded or failed; it is
     * never set back to false here.
     */
    val requestCompletedData: LiveData<Boolean>
        get() = _requestCompleted

    /**
     * Holds only the list of the most recently loaded page, because each successful refresh or
     * load-more replaces the value rather than adding to it.
     */
    private val _divinationRecords =
        MutableLiveData<List<DivinationRecordItemEntity>>()
    val divinationRecordsData: LiveData<List<DivinationRecordItemEntity>>
        get() = _divinationRecords

    /**
     * 查询八字记录
     */
    private suspend fun queryDivinationRecord() = withContext(Dispatchers.IO) {
        // Any exception becomes an error bean, so callers only ever see a result object.
        try {
            val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
            // pageIndex is read at the moment the request runs, so it must already be set: refresh
            // resets it to 1 first, and each successful load increments it afterwards.
            api.getDivinationRecordList(UserInfoCache.userIdCompat.get(), pageIndex, pageSize)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a thrown request, comes back as an error bean, so both paging
            // methods always get a result object to inspect.
            RespDataJavaBeanError(errorStr = "八字测试记录查询失败")
        }
    }

    //获取详情接口
    fun loadTodayLuckDetail(year:Int,month:Int,day:Int){
        viewModelScope.launch {
            // The try/catch sits inside withContext, so the launch block always receives a
            // response object and never an exception.
            val result = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject()
                    params.put("userId", UserInfoCache.userIdCompat.get())
                    params.put("nowYear", year)
                    params.put("nowMonth", month)
                    params.put("nowDay", day)
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.getTodayLuckDetail(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取详情信息失败~")

                }
            }
            // The value is posted even when the response succeeds with null data, so observers can
            // receive null on success as well as on failure.
            if (result.isSuccess){
                _dailyLuckDetail.value = result.value
            }else{
                _dailyLuckDetail.value = null
            }
        }
    }

    //获取运势提示信息接口
    fun loadTodayLuckInfo(skuId: Int, year:Int,month:Int,day:Int) {

        // Same shape as loadTodayLuckDetail, but it also sends skuId and posts into _todayLuck.
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject()
                    params.put("userId", UserInfoCache.userIdCompat.get())
                    params.put("nowYear", year)
                    params.put("nowMonth", month)
                    params.put("nowDay", day)
                    params.put("skuId", skuId)
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.getTodayLuckInfo(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取今日运势信息失败~")

                }
            }
            if(result.isSuccess){
                _todayLuck.value = result.value
            }else{
                _todayLuck.value = null
            }
        }
    }

    /***
     * 刷新八字记录
     */
    fun refreshDivinationRecord() {

        // A running load-more is cancelled here and loading is cleared by hand. The cancelled
        // coroutine stops at its withContext resume and never reaches its own loading = false, so
        // without this reset the refresh below would return early.
        if (loadMoreJob?.isActive == true) {
            loadMoreJob?.cancel()
            loading = false
        }
        pageIndex = 1
        // Clearing the finished flag re-enables load-more for the new paging pass.
        _recordLoadMoreFinish.value = false

        // A running load-more is cancelled first; a call made while a refresh is running still
        // resets the page index and the finished flag but starts no new request.
        if (loading) {
            return
        }
        // Set before launching so that a second refresh, or a load-more, arriving during this
        // request returns at its guard.
        loading = true
        viewModelScope.launch {
            val result = queryDivinationRecord()
            if (result.isSuccessDataNotNull()){
                val page = result.value
                val list = page?.list
                // An empty first page sets only _listEmpty; pageIndex stays at 1 and
                // _recordLoadMoreFinish stays false.
                if (list.isNullOrEmpty()){
                    _listEmpty.value = true
                }else{
                    _divinationRecords.value = list
                    // A missing isLastPage counts as false, so further load-more calls remain
                    // allowed.
                    _recordLoadMoreFinish.value = page?.isLastPage ?: false
                    // For example, after page 1 loads, pageIndex becomes 2 and the next load-more
                    // asks for page 2.
                    pageIndex++
                }
            }else{
                // When the check fails, pageIndex stays at 1 and the records LiveData is left
                // unchanged.
                _refreshFailed.value = true
            }
            loading = false
            _requestCompleted.value = true
        }
    }


    /**
     * 加载更多八字记录
     */
    fun loadMoreDivinationRecord() {
        // Returns when a load is running or the last page has been reached.
        if (loading || recordLoadMoreFinish.value == true) {
            // Returns when a request is already running or paging has ended, so scrolling can call
            // this repeatedly without stacking requests.
            return
        }
        loading = true
        // The Job is kept so that refreshDivinationRecord can cancel this load when it starts.
        loadMoreJob = viewModelScope.launch {
            val result = queryDivinationRecord()
            if (result.isSuccessDataNotNull()) {
                val page = result.value
                val list = page?.list
                if (list.isNullOrEmpty()){
                    // An empty page ends paging even if the server did not mark the previous page
                    // as the last one.
                    _recordLoadMoreFinish.value = true
                }else{
                    // Observers receive only this page's items, replacing the page shown before.
                    _divinationRecords.value = list
                    _recordLoadMoreFinish.value = result.value?.isLastPage ?: false
                    // For example, when page 2 succeeds, pageIndex becomes 3. On failure none of
                    // this block runs, so a retry asks for the same page again.
                    pageIndex++
                }

            }
            loading = false
            _requestCompleted.value = true
        }
    }

    /**
     * 上传会员信息
     */
    fun saveMemberInfo(sex: Int, solar: IntArray) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject()
                    params.put("userId", UserInfoCache.userIdCompat.get())
                    params.put("sex", sex)
                    // solar must have at least four elements (year, month, day, hour); a shorter
                    // array throws inside the try and ends in a false posting.
                    params.put("birthYear", solar[0])
                    params.put("birthMonth", solar[1])
                    params.put("birthDay", solar[2])
                    params.put("birthHour", solar[3])
                    // The same solar array is passed to LunarDateConverter to fill the lunarDate
                    // field.
                    params.put("lunarDate", LunarDateConverter.formatLunarDateTime(solar))
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.saveMemberInfo(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "保存信息失败~")
                }
            }
            // Compares the raw code instead of using isSuccess, so the outcome depends only on
            // this exact value.
            _loadCompleted.value = result.code == 20000
        }
    }

    fun setPageIndex(index: Int) {
        // Lets the UI set the page for the next query directly; paging continues from whatever
        // value is stored here.
        pageIndex = index
    }

    fun getPageIndex() = pageIndex

    //提交算卦接口
    fun submit(
        sex: String,
        solar: IntArray,
        lunar: IntArray,
        solarStr: String,
        lunarStr: String
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject()
                    // sex is sent as a String here, whereas saveMemberInfo sends an Int.
                    params.put("sex", sex)
                    params.put("year", solar[0])
                    params.put("month", solar[1])
                    params.put("day", solar[2])
                    params.put("hour", solar[3])
                    // lunar also needs four elements; indexing a shorter array throws and is
                    // reported as the submit error bean.
                    params.put("lunarYear", lunar[0])
                    params.put("lunarMonth", lunar[1])
                    params.put("lunarDay", lunar[2])
                    params.put("lunarHour", lunar[3])
                    params.put("gregorianCalendar", solarStr)
                    params.put("lunarCalendar", lunarStr)
                    params.put("userId", UserInfoCache.userIdCompat.get())
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.submitDivination(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "提交信息失败~")
                }
            }
            // A successful submit replaces any result loaded earlier by
            // loadBirthDayDivinationDetail, because both methods share the same LiveData.
            if (result.isSuccess) {
                _birthDayResult.value = result.value
            } else {
               _birthDayResult.value = null
            }
        }
    }

    //获取算命信息
    fun loadBirthDayDivinationDetail(id: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    // The id is passed straight to the service; nothing here checks it first.
                    api.getBirthDayDivinationDetail(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取测算结果失败~")
                }
            }
            if (result.isSuccess) {
                _birthDayResult.value = result.value
            } else {
                _birthDayResult.value = null
            }
        }
    }

    //获取起名改名商品信息
    fun loadNameProductInfo() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                        api.getNameProductInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取起名改名商品信息失败~")

                }
            }
            if (result.isSuccess) {
                // This posts into the same _productInfo as loadProductInfo, so when both run, the
                // later response decides what observers see.
                _productInfo.value = result.value
            } else {
                _productInfo.value = null
            }

        }
    }

    //获取分享页面路径
    fun loadPagePath(key:String,url:String,sourceCode:String){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val extraParam = JSONObject()
                    val params = JSONObject()
                    // The body is nested: the outer object holds brandId, key and extraParam, and
                    // extraParam holds url, sourceCode and shareUserId.
                    extraParam.put("brandId", AppCache.jointMallBrandId.get())
                    extraParam.put("key", key)
                    params.put("url", url)
                    params.put("sourceCode", sourceCode)
                    params.put("shareUserId", UserInfoCache.userIdCompat.get())
                    extraParam.put("extraParam",params)
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.getPagePath(extraParam)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "分享失败")

                }
            }
            if (result.isSuccess) {
                _pagePath.value = result.value
            } else {
                _pagePath.value = null
            }
        }

    }

    //获取商品信息
    fun loadProductInfo() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    api.getProductInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取商品信息失败~")

                }
            }
            // A failure posts null, clearing any product info loaded earlier, including a value
            // posted by loadNameProductInfo.
            if (result.isSuccess) {
                _productInfo.value = result.value
            } else {
                _productInfo.value = null

            }
        }
    }

    //微信支付
    fun pay(id: Int, productId: Int, bizRemarkType: String, callBackUrl: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val api = RetrofitClient.instance.createService(ZhouYiApi::class.java)
                    val params = JSONObject()
                    val productList = JSONArray()
                    val productObj = JSONObject()
                    productObj.put("productId", productId)
                    // Each order always contains exactly one product, with quantity 1.
                    productObj.put("productNum", 1)
                    productObj.put("callBackUrl", callBackUrl)
                    productList.put(productObj)
                    params.put("productList", productList)
                    // This uses AppCache.apiMallBrandId, a different cache entry from the
                    // jointMallBrandId used by loadPagePath.
                    params.put("brandId", AppCache.apiMallBrandId.get())
                    params.put("userId", UserInfoCache.userIdCompat.get())
                    params.put("channelCode", "APP")
                    params.put("secChannelCode", "GOSSIP_PAGE")
                    // The caller's id is sent as the order's bizRemark, tagged with bizRemarkType.
                    params.put("bizRemark", id)
                    params.put("bizRemarkType", bizRemarkType)
                    params.put("appId", AppConfig.getAppId())
                    params.put("openId", "")
                    api.createPayOrder(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "支付失败~")
                }
            }
            // Both checks are needed: a successful response with no payment parameters goes to the
            // failure toast.
            if (result.isSuccess && result.value != null) {
                val wxPayParams = result.value!!
                val checker = PayAvailabilityChecker()
                // The WeChat client is checked before starting payment, so a device without it
                // gets a toast instead of a failed SDK call.
                if (checker.isPayAvailable(getApplication(), "FM_WEIXIN")) {
                    // Only the six signed fields from the order response are forwarded. The
                    // payment outcome is not observed in this method, and paySuccess is not
                    // written here.
                    WxPayHelper.startPay(
                        getApplication(),
                        wxPayParams.partnerId,
                        wxPayParams.prepayId,
                        wxPayParams.packageValue,
                        wxPayParams.nonceStr,
                        wxPayParams.timeStamp,
                        wxPayParams.sign
                    )
                } else {
                    ToastUtils.showText(getApplication(), "未安装微信，无法完成支付")
                }
            } else {
                // A single generic toast covers both a failed order request and missing payment
                // parameters.
                ToastUtils.showText(getApplication(), "支付失败")
            }
        }
    }
}
