/*
 * Keeps the product and coupon state behind a live-room video screen, fed by the room's Promote
 * messages. onPromotesReceived parses the latest message into cartItems and couponIds through
 * parseLocateUrl. It then fetches the coupon list and each pushed product's details, and merges
 * the products into goodsList. Other public calls load the room config, a product's detail, a
 * coupon draw, unpaid orders, and one of two quota-polling loops; starting either loop cancels the
 * other through the shared job fields. Results reach the UI as LiveData, and several are also
 * handed out as MutableLiveData so outside code can write them.
 */
package com.zenvetia.bf.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.JsonCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenvetia.bf.entity.BFUnpayWrapBean
import com.zenvetia.bf.entity.BFVideoProductRemainBean
import com.zenvetia.bf.entity.LiveConfigEntity
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.core.net.ApiHost
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.course.ui.video.fragvideo.entity.CouponListEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsDetailEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.course.ui.video.fragvideo.entity.GoodsType
import com.zenvetia.course.ui.video.fragvideo.entity.PushCourseGoodsEntity
import com.zenvetia.course.ui.video.fragvideo.entity.SkuEntity
import com.zenvetia.course.ui.video.fragvideo.entity.SpuEntity
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import app.bf.CourseGoodsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import quota.QuotaApi
import http.HttpRequest
import app.storage.AppCache
import app.util.JsonUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Requests built with ApiProvider services run in viewModelScope on Dispatchers.IO; HttpRequest
 * calls instead report through JsonCallback and write LiveData from its callbacks.
 */
class BFFreeVideoViewModel(application: Application) : AndroidViewModel(application) {

    /** 当前已推送的商品列表 */
    val cartItems = CopyOnWriteArrayList<PushCourseGoodsEntity>()
    /**
     * Activity ids collected from "coupon" pushes, without duplicates and in arrival order;
     * fetchCouponList sends them as activityIds and skips the request when the list is empty.
     */
    private val couponIds = ArrayList<Int>()

    private val _couponList           = MutableLiveData<List<CouponListEntity>>()
    private val _goodsList            = MutableLiveData<List<CourseGoodsEntity>>()
    private val _goodsDetail          = MutableLiveData<CourseGoodsDetailEntity?>()
    private val _liveConfig           = MutableLiveData<LiveConfigEntity?>()
    /**
     * Outcome of the last drawCoupon call; that method only ever sets true or false.
     */
    private val drawResult            = MutableLiveData<Boolean?>()
    private val _productRemainList    = MutableLiveData<List<BFVideoProductRemainBean>?>()
    private val remainByItem          = MutableLiveData<List<BFVideoProductRemainBean>?>()
    /**
     * No method of this class writes this value; it is set from outside through
     * getRemainQuotaMutable, and loadDepositRemain reads it as the base from which bought places
     * are subtracted.
     */
    private val _remainQuota          = MutableLiveData<Int?>()
    private val promoteFlag           = MutableLiveData<Boolean>()   // 是否有推送商品
    private val orderQuota            = MutableLiveData<Int?>()
    private val unpayOrder            = MutableLiveData<BFUnpayWrapBean?>()
    // whether classmates' actions are fetched; the room's pop-up kind from its config (1 goods list, 2 deposit)
    val actionInfoEnabled             = MutableLiveData<Boolean>()
    val autoPopupType                 = MutableLiveData<Int>()
    /**
     * At most one of these two polling jobs runs, because each load method cancels both before
     * launching its own loop.
     */
    private var depositRemainJob: Job? = null
    private var productRemainJob: Job? = null
    /**
     * Incremented on each loadGoodsList call so that only the newest load publishes; for example,
     * if load 1 finishes after load 2 started, 1 != 2 and its result is dropped.
     */
    private var goodsLoadSeq = 0

    fun getPromoteFlagLiveData(): LiveData<Boolean> = promoteFlag
    fun getDrawResultLiveData():   LiveData<Boolean?> = drawResult
    fun getUnpayOrderLiveData():   LiveData<BFUnpayWrapBean?> = unpayOrder

    /**
     * These getters return the writable holders, so callers can push values into the same LiveData
     * that the read-only properties below expose.
     */
    fun getRemainQuotaMutable():     MutableLiveData<Int?>                  = _remainQuota
    fun getRemainByItemMutable():    MutableLiveData<List<BFVideoProductRemainBean>?> = remainByItem
    fun getCouponListMutable():      MutableLiveData<List<CouponListEntity>> = _couponList
    fun getGoodsDetailMutable():     MutableLiveData<CourseGoodsDetailEntity?> = _goodsDetail
    fun getGoodsListMutable():       MutableLiveData<List<CourseGoodsEntity>> = _goodsList
    fun getLiveConfigMutable():      MutableLiveData<LiveConfigEntity?>     = _liveConfig
    fun getUnpayOrderMutable():      MutableLiveData<BFUnpayWrapBean?>      = unpayOrder
    fun getOrderQuotaMutable():      MutableLiveData<Int?>                  = orderQuota

    // 定金商品剩余名额
    val productRemainList: LiveData<List<BFVideoProductRemainBean>?> = _productRemainList
    // 计算定金剩余名额的基数
    val remainQuota: LiveData<Int?>   = _remainQuota
    val remainByItemList: LiveData<List<BFVideoProductRemainBean>?> = remainByItem
    // 直播间优惠券列表
    val couponList: LiveData<List<CouponListEntity>> = _couponList
    // 商品详情
    val goodsDetail: LiveData<CourseGoodsDetailEntity?> = _goodsDetail
    // 推送商品列表
    val goodsList: LiveData<List<CourseGoodsEntity>> = _goodsList
    // 直播间界面配置
    val liveConfig:  LiveData<LiveConfigEntity?> = _liveConfig

    /**
     * 根据推送商品的金额与定金推导销售类型
     */
    private fun resolveSaleType(push: PushCourseGoodsEntity): Int {
        // Example: amount=99.0 and deposit=0.0 give 2; both non-zero give 3; deposit alone gives
        // 1; with neither the result is also 2.
        val hasPromo   = push.amount != 0.0
        val hasDeposit = push.deposit != 0.0
        return when {
            hasPromo && hasDeposit -> 3
            hasPromo               -> 2
            hasDeposit             -> 1
            else                   -> 2
        }
    }

    /**
     * 解析推送 locateUrl。
     * - item=xxx,amount=xxx,quota=xxx  → 课程商品
     * - coupon=xxx                     → 优惠券 id
     * - brand=xxx,spu=xxx/sku=xxx      → SPU/SKU 商品
     */
    private fun parseLocateUrl(data: Promote.DataBean) {
        // Pushes are told apart by prefix or substring: "item" first, then any url containing
        // "coupon", then "brand"; a url matching none of these is ignored.
        val locateUrl = data.locateUrl
        when {
            locateUrl.startsWith("item") -> {
                // Each comma-separated part is matched by substring in the order below, so a part
                // whose key contains "item" is taken as item even if it also matches a later key.
                val group = locateUrl.split(",")
                val push  = PushCourseGoodsEntity()
                for (part in group) {
                    when {
                        part.contains("item")       -> push.item      = parseValue(part)
                        part.contains("amount")     -> push.amount    = parseValue(part).toDouble()
                        part.contains("lineprice")  -> push.linePrice = parseValue(part).toDouble()
                        part.contains("deposit")    -> push.deposit   = parseValue(part).toDouble()
                        part.contains("quota")      -> push.quota     = parseValue(part).toInt()
                    }
                }
                // 去重：同 item 不重复收集
                val dup = cartItems.firstOrNull { it.item == push.item }
                // The first push for an item is kept; a later duplicate, including its picture and
                // prices, is discarded.
                if (dup == null) {
                    push.pictureUrl = data.pictureUrl ?: ""
                    cartItems.add(push)
                }
            }

            locateUrl.contains("coupon") -> {
                // parseValue runs on the whole url here, so the id is the text after the first "="
                // and must be an integer.
                val couponId = parseValue(locateUrl).toInt()
                if (!couponIds.contains(couponId)) {
                    couponIds.add(couponId)
                }
            }

            locateUrl.startsWith("brand") -> {
                val group = locateUrl.split(",")
                val push  = PushCourseGoodsEntity()
                for (part in group) {
                    when {
                        part.contains("brand")         -> push.brand     = parseValue(part).toInt()
                        // spu is tested before sku, so a part containing both substrings sets spu.
                        part.contains("spu")           -> push.spu       = parseValue(part).toInt()
                        part.contains("sku")           -> push.sku       = parseValue(part).toInt()
                        part.contains("market_price")  -> push.linePrice = parseValue(part).toDouble()
                    }
                }
                // 只有本品牌的商品才收集，且按 sku（无 sku 时按 spu）去重
                val target = if (push.brand == AppCache.apiMallBrandId.value) {
                    // For this app's brand, a match on sku (or on spu when sku is 0) marks the
                    // push as a duplicate; a push from another brand is returned as its own
                    // target, so it is never added.
                    cartItems.firstOrNull { item ->
                        if (push.sku == 0) push.spu == item.spu else push.sku == item.sku
                    }
                } else {
                    push
                }
                if (target == null) {
                    push.pictureUrl = data.pictureUrl ?: ""
                    cartItems.add(push)
                }
            }
        }
    }

    /** 从 "key=value" 格式中取值 */
    private fun parseValue(s: String): String = s.substringAfter("=", "0")

    /**
     * 按定金列表查询已购名额
     */
    private suspend fun reqDepositBuyQuota(
        liveId: String,
        itemList: List<Double>?
    ): RespDataJavaBean<List<BFVideoProductRemainBean>> {
        // Runs on the IO dispatcher; a null itemList sends an empty depositList, and any exception
        // becomes a RespDataJavaBeanError, so callers only need to check isSuccess.
        return withContext(Dispatchers.IO) {
            val body = JsonObject()
            val arr  = JsonArray()
            itemList?.forEach { arr.add(it) }
            body.add("depositList", arr)
            body.addProperty("liveId", liveId)
            try {
                val api = ApiProvider.instance.create(QuotaApi::class.java)
                api.queryDepositQuota(body)
            } catch (e: Exception) {
                 RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 按 item 编码列表查询已购名额
     */
    private suspend fun reqOrderBuyQuota(
        liveId: String,
        itemNoList: List<String>?
    ): RespDataJavaBean<List<BFVideoProductRemainBean>> {
        // Same request shape as reqDepositBuyQuota, but keyed by itemNoList and sent to
        // queryOrderQuota.
        return withContext(Dispatchers.IO) {
            val body = JsonObject()
            val arr  = JsonArray()
            itemNoList?.forEach { arr.add(it) }
            body.add("itemNoList", arr)
            body.addProperty("liveId", liveId)
            try {
                val api = ApiProvider.instance.create(QuotaApi::class.java)
                api.queryOrderQuota(body)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 查询用户未支付订单
     */
    private suspend fun reqUnpayOrder(
        liveId: String,
        classId: Int
    ): RespDataJavaBean<BFUnpayWrapBean> {
        // Exceptions from the request become a RespDataJavaBeanError, which loadUnpayOrder sees as
        // not successful.
        return withContext(Dispatchers.IO) {
            val body = JsonObject().apply {
                addProperty("liveId",  liveId)
                addProperty("classId", classId)
            }
            try {
                val api = ApiProvider.instance.create(QuotaApi::class.java)
                api.queryUnpayOrder(body)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 获取直播间优惠券列表
     * /joint/app/api/coupon/list
     */
    private fun fetchCouponList(
        userId:  String,
        liveId:  String,
        classId: String
    ) {
        // With no coupon ids collected there is nothing to ask for, and the coupon list published
        // earlier is left as it was.
        if (couponIds.isEmpty()) return
        val ids = JSONArray()
        couponIds.forEach { ids.put(it) }
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/joint/app/api/coupon/list")
            .addParam("userId",       userId)
            .addParam("liveId",       liveId)
            .addParam("classId",      classId)
            .addParam("activityIds",  ids)
            .addParam("channelAppId", "APP_DAILY_STUDY")
            .postJson().build()
            .execute(object : JsonCallback() {
                // Errors are ignored, so a failed request also leaves the earlier coupon list in
                // place.
                override fun onError(call: Call?, exception: Exception?, statusCode: Int) {}
                override fun onResponse(json: JSONObject?, statusCode: Int) {
                    if (json?.optInt("code") == 200) {
                        val data = json.optJSONArray("data") ?: return
                        val list = JsonUtils.fromJsonList(
                            data.toString(),
                            object : TypeToken<List<CouponListEntity>>() {}
                        )
                        // An empty or unparsable list does not overwrite the current value.
                        if (!list.isNullOrEmpty()) {
                            _couponList.value = list
                        }
                    }
                }
            })
    }

    /**
     * 根据 item 编码查商品信息
     */
    private suspend fun loadCourseList(
        userId:  String,
        liveId:  String,
        classId: String,
        itemNo:  String
    ): List<CourseGoodsEntity>? {
        // Returns null on any exception, a failed response or empty data; loadGoodsList treats
        // null as "skip this item".
        return withContext(Dispatchers.IO) {
            try {
                val body = JSONObject().apply {
                    put("userId",       userId)
                    put("liveId",       liveId)
                    put("classId",      classId)
                    val arr = JSONArray()
                    arr.put(itemNo)
                    put("itemNoList",   arr)
                    put("channelAppId", AppConfig.getChannelAppId())
                }
                val api  = ApiProvider.instance.create(CourseGoodsApi::class.java)
                val resp = api.getCourseGoodsList(body)
                // Because empty data maps to null, the caller's get(0) on a non-null list always
                // has an element.
                if (resp.isSuccess && !resp.data.isNullOrEmpty()) resp.data else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 根据 skuId 查 SKU 详情
     */
    private suspend fun loadSkuDetail(brandId: Int, skuId: Int): List<SkuEntity>? {
        return withContext(Dispatchers.IO) {
            try {
                val body = JSONObject().apply {
                    val arr = JSONArray()
                    arr.put(skuId)
                    put("productSkuIds", arr)
                }
                val api  = ApiProvider.instance.create(CourseGoodsApi::class.java)
                val resp = api.getSkusBySkuIds(brandId, body)
                // As with the course list, only a non-empty list is returned, so the caller's
                // get(0) has an element.
                if (resp.isSuccess && !resp.data.isNullOrEmpty()) resp.data else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 根据 spuId 查 SPU 详情
     */
    private suspend fun loadSpuDetail(brandId: Int, spuId: Int): List<SpuEntity>? {
        return withContext(Dispatchers.IO) {
            try {
                val body = JSONObject().apply {
                    val arr = JSONArray()
                    arr.put(spuId)
                    put("productSpuIds", arr)
                }
                val api  = ApiProvider.instance.create(CourseGoodsApi::class.java)
                val resp = api.getSpusBySpuIds(brandId, body)
                if (resp.isSuccess)
                    // The SPU response wraps its list in productSpuList; an empty list is turned
                    // into null.
                    resp.data?.productSpuList?.takeIf { it.isNotEmpty() } else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 依次拉取所有 cartItems 对应的商品详情，汇总到 goodsList。
     */
    private fun loadGoodsList(
        userId:  String,
        liveId:  String,
        classId: String
    ) {
        // Only the coroutine whose seq still equals goodsLoadSeq at the end posts its result.
        val seq = ++goodsLoadSeq
        viewModelScope.launch {
            val result = ArrayList<CourseGoodsEntity>()
            try {
                // cartItems is a CopyOnWriteArrayList, so this loop walks a snapshot and is not
                // disturbed when a newer push clears or refills the list meanwhile.
                for (push in cartItems) {
                    when {
                        // Course pushes are recognised by an item other than "0", the value
                        // parseValue yields for a part without "=".
                        push.item != "0" -> {
                            // 课程商品
                            val bases = loadCourseList(userId, liveId, classId, push.item)
                            // The first course returned is taken and overlaid with the pushed
                            // picture, prices, quota and the sale type derived by resolveSaleType.
                            val courseGoods = bases?.get(0)?.apply {
                                mobilePicUrl = push.pictureUrl
                                linePrice  = push.linePrice
                                deposit    = push.deposit
                                saleType   = resolveSaleType(push)
                                quota      = push.quota
                                goodsType  = GoodsType.COURSE
                            }
                            if (courseGoods != null) result.add(courseGoods)
                        }

                        // SKU is checked before SPU, so a push carrying both loads as a single SKU
                        // product.
                        push.sku != 0 -> {
                            // SKU 商品
                            val skuList   = loadSkuDetail(push.brand, push.sku)
                            val skuEntity = skuList?.get(0)
                            if (skuEntity != null) {
                                result.add(CourseGoodsEntity().apply {
                                    // headImg is a comma-separated list; only its first entry
                                    // becomes the picture.
                                    mobilePicUrl  = skuEntity.headImg?.split(",")?.get(0) ?: ""
                                    itemName      = skuEntity.productTitle ?: ""
                                    linePrice     = skuEntity.marketPrice ?: 0.0
                                    saleType      = 2
                                    price         = skuEntity.salePrice ?: 0.0
                                    spu           = push.spu
                                    sku           = push.sku
                                    brand         = push.brand
                                    goodsType     = GoodsType.SKU
                                })
                            }
                        }

                        push.spu != 0 -> {
                            // SPU 商品
                            val spuList   = loadSpuDetail(push.brand, push.spu)
                            val spuEntity = spuList?.get(0)
                            if (spuEntity != null) {
                                result.add(CourseGoodsEntity().apply {
                                    mobilePicUrl  = spuEntity.headImg?.split(",")?.get(0) ?: ""
                                    itemName      = spuEntity.title ?: ""
                                    // SPU products show a price range from minSalePrice to
                                    // maxSalePrice instead of a single price.
                                    saleType      = 3
                                    minSalePrice  = spuEntity.minSalePrice ?: 0.0
                                    maxSalePrice  = spuEntity.maxSalePrice ?: 0.0
                                    spu           = push.spu
                                    brand         = push.brand
                                    goodsType     = GoodsType.SPU
                                })
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An unexpected exception stops the loop, but items gathered before it are still
                // posted below.
                e.printStackTrace()
            }
            // Items whose lookup failed are missing from the result, so goodsList can be shorter
            // than cartItems.
            if (seq == goodsLoadSeq) _goodsList.postValue(result)
        }
    }

    /**
     * 查询用户是否有未支付的订单
     */
    fun loadUnpayOrder(liveId: String, classId: Int) {
        // Cleared first so observers see a reset; the new value arrives only if the request
        // succeeds.
        unpayOrder.value = null
        viewModelScope.launch {
            val result = reqUnpayOrder(liveId, classId)
            if (result.isSuccess) {
                unpayOrder.value = result.value
            }
            delay(601_000L)
        }
    }

    /**
     * 处理收到的推送消息列表，解析后立即刷新。
     *
     * @param userId  当前用户 ID
     * @param liveId  直播间 liveId
     * @param classId 直播间 classId
     */
    fun onPromotesReceived(
        list:     List<Promote>,
        userId:   String,
        liveId:   String,
        classId:  String
    ) {
        val json = JsonUtils.toJsonArray(list)
        "推送的数据为$json"
        if (list.isEmpty()) return
        // 取最后一条 operate 为 0 的推送
        val latest = list.lastOrNull { it.operate == 0 }
        val hasItems = latest?.data?.isNotEmpty() == true
        // The flag is set before parsing: a latest message with no data, or no operate-0 message
        // at all, gives false and leaves cartItems and couponIds as they were.
        promoteFlag.value = hasItems
        // 重置各收集列表，等待 parseLocateUrl 逐条填入
        latest?.data?.let { dataList ->
            if (dataList.isNotEmpty()) {
                // Both collections are rebuilt from this message alone, so products and coupons
                // not in it are dropped.
                cartItems.clear()
                couponIds.clear()
                for (data in dataList) {
                    parseLocateUrl(data)
                }
                // Must run after parsing, because both requests read the freshly filled couponIds
                // and cartItems.
                fetchCouponList(userId, liveId, classId)
                loadGoodsList(userId, liveId, classId)
            }
        }
    }

    /**
     * 领取优惠券
     * /joint/app/api/coupon/draw
     */
    fun drawCoupon(
        userId:      String,
        liveId:      String,
        classId:     String,
        activityId:  Int,
        phone:       String
    ) {
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/joint/app/api/coupon/draw")
            .addParam("userId",      userId)
            .addParam("liveId",      liveId)
            .addParam("classId",     classId)
            .addParam("activityId",  activityId)
            .addParam("phone",       phone)
            .addParam("channelId",   3)
            .addParam("channelCode", "APP_DAILY_STUDY")
            .postJson().build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, exception: Exception?, statusCode: Int) {
                    // A network error and a non-200 code both give false, so observers cannot tell
                    // them apart.
                    drawResult.value = false
                }
                override fun onResponse(json: JSONObject?, statusCode: Int) {
                    if (json?.optInt("code") != 200) {
                        drawResult.value = false
                    } else {
                        // optBoolean gives false when "data" is missing or not a boolean.
                        drawResult.value = json.optBoolean("data")
                    }
                }
            })
    }

    /**
     * 周期性查询商品剩余名额，结果写入 remainByItemList
     *
     * @param liveId     直播间 liveId
     * @param itemNoList 商品 item 编码列表
     */
    fun loadProductRemain(liveId: String, itemNoList: List<String>?) {
        // Cancels both loops, so switching from deposit polling to item polling stops the deposit
        // loop.
        depositRemainJob?.cancel()
        productRemainJob?.cancel()
        productRemainJob = viewModelScope.launch {
            // Repeats every 601 seconds until cancelled or the ViewModel is cleared; a failed
            // request keeps the previous value.
            while (isActive) {
                val res = reqOrderBuyQuota(liveId, itemNoList)
                if (res.isSuccess) {
                    // The total quota comes from goodsList entries matched by itemNo, so it
                    // reflects whatever goodsList held at that moment.
                    val itemNoRemainMap = goodsList.value?.associateBy { it.itemNo }
                    res.data?.forEach {
                        // Example: total quota 100 and 30 bought gives 70; an itemNo missing from
                        // goodsList uses 0 and gives -30. The result overwrites quota in the
                        // response beans.
                        val remain = (itemNoRemainMap?.get(it.itemNo)?.quota ?: 0) - (it.quota ?: 0)
                        it.quota = remain
                    }
                    remainByItem.value = res.data
                }
                delay(601_000L)
            }
        }
    }

    /**
     * 周期性查询定金商品剩余名额，结果写入 productRemainList
     *
     * @param liveId   直播间 liveId
     * @param itemList 定金金额列表
     */
    fun loadDepositRemain(liveId: String, itemList: List<Double>?) {
        // Mirrors loadProductRemain, cancelling both loops before starting the deposit loop.
        productRemainJob?.cancel()
        depositRemainJob?.cancel()
        depositRemainJob = viewModelScope.launch {
            while (isActive) {
                val res = reqDepositBuyQuota(liveId, itemList)
                if (res.isSuccess) {
                    res.data?.forEach {
                        // Every entry is measured against the same base, e.g. remainQuota 50 with
                        // 12 bought gives 38; an unset base counts as 0.
                        it.quota = (remainQuota.value ?: 0) - (it.quota ?: 0)
                    }
                    _productRemainList.value = res.value
                    "2:=============${_productRemainList.value?.firstOrNull()?.quota}"
                }
                delay(601_000L)
            }
        }
    }

    /**
     * 拉取直播间界面配置
     * /joint/app/liveAtmosphere/getLiveConfig
     *
     * @param classId 直播间 classId
     * 结果写入 liveConfig
     */
    fun loadLiveConfig(classId: String) {
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/joint/app/liveAtmosphere/getLiveConfig")
            .addParam("classId", classId)
            .postJson().build()
            .execute(object : JsonCallback() {
                // Null marks failure for both a network error and a non-200 code.
                override fun onError(call: Call?, exception: Exception?, statusCode: Int) {
                    _liveConfig.value = null
                }
                override fun onResponse(json: JSONObject?, statusCode: Int) {
                    if (json?.optInt("code") != 200) {
                        _liveConfig.value = null
                    } else {
                        // A missing data object passes null to the parser.
                        val data = json.optJSONObject("data")
                        val v = JsonUtils.fromJsonFillEmpty(data?.toString(), LiveConfigEntity::class.java)
                        v?.toString()
                        _liveConfig.value = v
                    }
                }
            })
    }

    /**
     * 根据 item 编码获取商品完整详情
     * /joint/app/api/productItem/detail
     * 结果写入 goodsDetail；null 表示失败
     *
     * @param screenMode 视频窗口模式，写入详情的 videoScreenMode
     */
    fun loadProductDetail(
        userId:       String,
        liveId:       String,
        classId:      String,
        entity:       CourseGoodsEntity,
        screenMode:   Int
    ) {
        // The request sends only entity.itemNo from the entity; the other overrides are applied to
        // the response below.
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/joint/app/api/productItem/detail")
            .addParam("userId",      userId)
            .addParam("itemNo",      entity.itemNo)
            .addParam("liveId",      liveId)
            .addParam("classId",     classId)
            .addParam("channelId",   3)
            .addParam("channelCode", "APP_DAILY_STUDY")
            .postJson().build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, exception: Exception?, statusCode: Int) {
                    // Observers treat null as a failed lookup.
                    _goodsDetail.value = null
                }
                override fun onResponse(json: JSONObject?, statusCode: Int) {
                    if (json?.optInt("code") != 200) {
                        _goodsDetail.value = null
                    } else {
                        val data = json.optJSONObject("data")
                        val detail = JsonUtils.fromJsonFillEmpty(
                            data?.toString(),
                            CourseGoodsDetailEntity::class.java
                        )
                        if (detail == null) {
                            _goodsDetail.value = null
                            return
                        }
                        // 用推送商品的值覆盖后端返回值
                        detail.linePrice       = entity.linePrice
                        detail.deposit         = entity.deposit
                        detail.saleType        = entity.saleType
                        // The window mode is stored on the detail itself, so observers receive it
                        // together with the product.
                        detail.videoScreenMode = screenMode
                        _goodsDetail.value = detail
                    }
                }
            })
    }
}
