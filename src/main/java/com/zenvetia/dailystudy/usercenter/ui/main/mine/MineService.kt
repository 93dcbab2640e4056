/*
 * Declares the Retrofit endpoints for the mine, health-record, diet, mall order and message
 * screens, and exposes them through a singleton that forwards every call to a proxy built from the
 * shared Retrofit instance. Each method is a suspend function, so callers run it inside a
 * coroutine. Retrofit builds each request from the path, the static header list and the body or
 * query arguments, then converts the response into a RespDataJavaBean of the declared type. The
 * singleton keeps no state besides that proxy, so calls may be made in any order and at the same
 * time. Adding an endpoint takes a declaration in the interface and a matching override in the
 * singleton; without the override the object does not compile, because it must implement every
 * abstract member.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.learn.entity.TeacherQrCodeBean
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import com.zenvetia.dailystudy.usercenter.entity.CaloryBean
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import com.zenvetia.dailystudy.usercenter.entity.CreateOrder
import com.zenvetia.dailystudy.usercenter.entity.DailyDataBean
import com.zenvetia.dailystudy.usercenter.entity.EnergyBean
import com.zenvetia.dailystudy.usercenter.entity.FreeCourseBean
import com.zenvetia.dailystudy.usercenter.entity.HotTopicBean
import com.zenvetia.dailystudy.usercenter.entity.MessageListEntry
import com.zenvetia.dailystudy.usercenter.entity.NewCourseBean
import com.zenvetia.dailystudy.usercenter.entity.SaveResult
import com.zenvetia.dailystudy.usercenter.entity.WeeklyBibean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyEnergyBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWaterBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWeightBean
import com.zenvetia.dailystudy.usercenter.entity.WeightDataBean
import com.zenvetia.dailystudy.usercenter.entity.WxCodeBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderListBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.CollocationList
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.DailyMenuBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.DietListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.FoodListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.HealthRecordEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.SportBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipPayBean
import app.api.MainRetrofit as ApiProvider
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment that the base URL carries. For example, a base ending in /api/ plus
 * /joint/integral/getConfig yields host/joint/integral/getConfig, with no /api. Because the
 * methods are suspend functions, Retrofit throws HttpException for a non-2xx status and rethrows
 * I/O failures. A null body on a success response also throws, since none of the return types is
 * nullable.
 */
interface MineService {
    /**
     * Retrofit splits each header string at its first colon and trims the value. So "gateway: 1"
     * here and "gateway:1" elsewhere in this interface send the same header name and the same
     * value.
     */
    @GET("/joint/integral/getConfig")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getIntegralConfig(): RespDataJavaBean<MineCreditInfoBean>

    /**
     * Both ints are always present and are appended as query parameters in declaration order. For
     * example, brandId = 3 and userId = 42 give ?brandId=3&userId=42. This is one of the two GET
     * endpoints, and neither takes a body.
     */
    @GET("/miniMall/api/customer/info")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getCustomerInfo(
        @Query("brandId") brandId: Int,
        @Query("userId") userId: Int,
    ): RespDataJavaBean<CustomerInfo>

    @Headers("gateway: 1", "Unsafe: True", "common_params:painting")
    @POST("/joint/social/topic/selectTopicList")
    suspend fun listTopics(@Body body: JsonObject): RespDataJavaBean<HotTopicBean>

    /**
     * The health-record endpoints from here down mostly send common_header:app_brandid. A few in
     * this group use a common_params entry or no common entry at all instead. When adding one,
     * copy the header list of the neighbour whose backend path it shares.
     */
    @POST("/joint/social/health/energy/weekly/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun listWeeklyEnergy(@Body body: JsonObject): RespDataJavaBean<WeeklyEnergyBean>

    /**
     * This method and queryIntoMenu take org.json's JSONObject, not Gson's JsonObject. A caller
     * cannot pass the Gson tree it builds for the other endpoints, and both results come back as a
     * bare Int inside the wrapper.
     */
    @POST("/joint/social/dietitian/menu/member")
    @Headers(
        "gateway: 1", "Unsafe: True"
    )
    suspend fun getMemberMenuCount(@Body body: JSONObject): RespDataJavaBean<Int>

    @POST("/joint/social/dietitian/menu/queryIntoMenu")
    @Headers(
        "gateway: 1", "Unsafe: True"
    )
    suspend fun queryIntoMenu(@Body body: JSONObject): RespDataJavaBean<Int>

    @POST("/joint/social/dietitian/recommend/collocationList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun listCollocations(@Body body: JsonObject): RespDataJavaBean<ArrayList<CollocationList>>

    /**
     * Despite the miniMallOrder in its path, this call goes through the /joint prefix and carries
     * no common_header entry. That sets it apart from the /miniMall/order_api endpoints below.
     */
    @POST("/joint/app/api/miniMallOrder/createOrder")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun createMiniMallOrder(@Body body: JsonObject): RespDataJavaBean<VipPayBean>


    /**
     * Every /miniMall/order_api endpoint in this interface sends common_header:mail_brandId, not
     * app_brandid. A new order endpoint under that prefix should carry the same header.
     */
    @POST("/miniMall/order_api/order/confirmWithSplit")
    @Headers(
        "gateway:1", "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun confirmOrderWithSplit(@Body body: JsonObject): RespDataJavaBean<OrderDetailBean>

    /**
     * The result is a list of DietListBean. querySports below returns a single DietListBean, so
     * the two results must be read differently even though they share a type.
     */
    @POST("/joint/social/health/diet/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun queryDiet(@Body body: JsonObject): RespDataJavaBean<ArrayList<DietListBean>>

    @POST("/joint/social/health/diet/delete")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun deleteDiet(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * Unlike queryDiet and deleteDiet, the save call sends common_params: userId and no
     * common_header entry. It returns a list of SaveResult, as saveSports does.
     */
    @POST("/joint/social/health/diet/save")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun saveDiet(@Body body: JsonObject): RespDataJavaBean<ArrayList<SaveResult>>

    /**
     * Here the app_brandid value travels under a common_params header name, not under
     * common_header as in the health endpoints.
     */
    @Headers(
        "gateway: 1",
        "Unsafe: True",
        "common_params: app_brandid"
    )
    @POST("/joint/app/api/productDeposit/orderWxCode")
    suspend fun getDepositWxCode(@Body body: JsonObject): RespDataJavaBean<WxCodeBean>

    @POST("/joint/social/health/calory/save")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun saveCalory(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/health/calory/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun listCalory(@Body body: JsonObject): RespDataJavaBean<ArrayList<CaloryBean>>

    @POST("/joint/social/health/energy/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun queryEnergy(@Body body: JsonObject): RespDataJavaBean<EnergyBean>

    /**
     * The calendar query sends only the gateway and Unsafe headers. It returns a read-only Kotlin
     * List rather than an ArrayList.
     */
    @POST("/joint/social/health/calender/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun queryCalendar(@Body body: JsonObject): RespDataJavaBean<List<HealthRecordEntity>>

    @POST("/joint/social/health/mydaily/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun queryDailyData(@Body body: JsonObject): RespDataJavaBean<ArrayList<DailyDataBean>>

    @POST("/joint/social/health/weight/weekly/list")
    @Headers(
        "gateway: 1", "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun listWeeklyWeight(@Body body: JsonObject): RespDataJavaBean<WeeklyWeightBean>

    /**
     * The defecation weekly list returns WeeklyBibean. Its request headers match those of the
     * weight and water weekly lists.
     */
    @POST("/joint/social/health/defecation/weekly/list")
    @Headers(
        "gateway: 1", "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun listWeeklyDefecation(@Body body: JsonObject): RespDataJavaBean<WeeklyBibean>

    @POST("/joint/social/health/weight/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun queryWeight(@Body body: JsonObject): RespDataJavaBean<WeightDataBean>

    @POST("/joint/social/health/defecation/delete")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun deleteDefecation(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/health/sports/save")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun saveSports(@Body body: JsonObject): RespDataJavaBean<ArrayList<SaveResult>>


    /**
     * The payload is a single DietListBean, not a list. Callers that handle queryDiet's ArrayList
     * cannot reuse that code path unchanged.
     */
    @POST("/joint/social/health/sports/query")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun querySports(@Body body: JsonObject): RespDataJavaBean<DietListBean>

    @POST("/joint/social/health/sports/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun listSports(@Body body: JsonObject): RespDataJavaBean<SportBean>

    @POST("/joint/social/health/sports/delete")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun deleteSports(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/health/weight/save")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    suspend fun saveWeight(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * The trailing comma inside the header array is valid Kotlin and adds no empty header.
     * Retrofit receives only the strings that are listed.
     */
    @POST("/joint/social/health/mydaily/save")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid",
    )
    suspend fun saveDailyData(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/health/water/weekly/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid",
    )
    suspend fun listWeeklyWater(@Body body: JsonObject): RespDataJavaBean<WeeklyWaterBean>


    /**
     * Retrofit does not split header values on commas. This sends one common_header header whose
     * value is the literal text app_brandid,userId.
     */
    @POST("/joint/social/health/water/delete")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid,userId"
    )
    suspend fun deleteWater(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * The body parameter is named data here, unlike the body used elsewhere. The single
     * common_params value is the whole string userId,painting.
     */
    @POST("/joint/social/mine/myInfo")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId,painting"
    )
    suspend fun getMineInfo(@Body data: JsonObject): RespDataJavaBean<MineInfoBean>

    @POST("/joint/social/dietitian/menu/enable")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun getMenuEnable(@Body body: JsonObject): RespDataJavaBean<MenuEnable>

    @POST("/joint/social/dietitian/recommend/typeList")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun listFoodTypes(): RespDataJavaBean<ArrayList<FoodType>>

    /**
     * The free-course order and the item order further down both sit under /joint/app/api. Both
     * send common_params: userId rather than the mall header.
     */
    @POST("/joint/app/api/productDiscovery/order/createForFree")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun createFreeCourseOrder(@Body body: JsonObject): RespDataJavaBean<FreeCourseBean>

    @POST("/miniMall/order_api/pay/createOrderNew")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun createPayOrder(@Body body: JsonObject): RespDataJavaBean<WxPayParams>

    @POST("/miniMall/order_api/order/getOrderList")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun listOrders(@Body body: JsonObject): RespDataJavaBean<ArrayList<OrderListBean>>

    @POST("/miniMall/order_api/order/detailWithSplit")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun getOrderDetailWithSplit(@Body body: JsonObject): RespDataJavaBean<OrderStatusBean>

    /**
     * The payload type is Any, so the converter keeps whatever data arrives in a generic form.
     * With Gson that means maps, lists, doubles or strings. Callers should not cast it to a bean.
     */
    @POST("/miniMall/order_api/order/confirmGoods")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun confirmGoods(@Body body: JsonObject): RespDataJavaBean<Any>

    @POST("/miniMall/order_api/order/revocation")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    /**
     * Revocation and addWithSplit both return a plain String payload. Any identifier a caller
     * needs from it has to be read from that string.
     */
    suspend fun revokeOrder(@Body body: JsonObject): RespDataJavaBean<String>

    @POST("/joint/app/api/productItem/createOrder")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun createItemOrder(@Body body: JsonObject): RespDataJavaBean<CreateOrder>

    @POST("/miniMall/order_api/order/addWithSplit")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun addOrderWithSplit(@Body body: JsonObject): RespDataJavaBean<String>

    @POST("/miniMall/order_api/coupon/confirmWithSplit/list")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun listConfirmCoupons(@Body body: JsonObject): RespDataJavaBean<ArrayList<OrderDetailBean.CouponBean>>

    /**
     * The body is a JsonArray, the only array body in this interface. Each element is sent exactly
     * as the caller built it.
     */
    @POST("/miniMall/order_api/shoppingCar/addShop")
    @Headers(
        "gateway:1",
        "Unsafe: True", "common_header:mail_brandId"
    )
    suspend fun addShopToCart(@Body body: JsonArray): RespDataJavaBean<Any>

    @POST("/joint/social/dietitian/menu/list")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun listMenus(@Body body: JsonObject): RespDataJavaBean<ArrayList<RecommendListBean>>

    @POST("/joint/social/dietitian/menu/daily")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun getDailyMenu(@Body body: JsonObject): RespDataJavaBean<DailyMenuBean>

    @POST("/joint/social/dietitian/recommend/foodList")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun listRecommendFoods(@Body body: JsonObject): RespDataJavaBean<ArrayList<FoodListEntity>>

    @POST("/joint/social/dietitian/food/list")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun listFoods(@Body body: JsonObject): RespDataJavaBean<FoodListBean>

    /**
     * The /msgCenter endpoints carry only the gateway and Unsafe headers, with one exception:
     * getRedDotRemind also sends common_params: userId.
     */
    @POST("/msgCenter/show/center/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun listMessageCenter(@Body body: JsonObject): RespDataJavaBean<ArrayList<MessageListEntry>>

    /**
     * System messages and class reminders both decode into CourseTipEntry. A change to that type
     * affects both lists.
     */
    @POST("/msgCenter/show/systemMessage/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun listSystemMessages(@Body body: JsonObject): RespDataJavaBean<CourseTipEntry>

    @POST("/msgCenter/show/class/remind/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun listClassReminders(@Body body: JsonObject): RespDataJavaBean<CourseTipEntry>

    @POST("/msgCenter/show/reddot/remind")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun getRedDotRemind(@Body body: JsonObject): RespDataJavaBean<RemindBean>

    @POST("/msgCenter/app/setting/list")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun listNotificationSettings(@Body body: JsonObject): RespDataJavaBean<List<NotificationBean>>

    /**
     * The update returns a single NotificationBean, while the list call above returns a List of
     * them.
     */
    @POST("/msgCenter/app/setting/update")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun updateNotificationSetting(@Body body: JsonObject): RespDataJavaBean<NotificationBean>

    @POST("/joint/app/api/discoveryChannel/item/detail")
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId"
    )
    suspend fun getCourseItemDetail(@Body body: JsonObject): RespDataJavaBean<NewCourseBean>

    /**
     * Signing up for the advanced course returns a TeacherQrCodeBean payload rather than an order
     * or status object.
     */
    @POST("/joint/app/api/discoveryChannel/signAdvancedCourse")
    @Headers(
        "gateway: 1",
        "Unsafe: True"
    )
    suspend fun signAdvancedCourse(@Body body: JsonObject): RespDataJavaBean<TeacherQrCodeBean>

    /**
     * The object is nested inside the interface it implements, so callers can use
     * MineService.MineServiceClient without holding a Retrofit reference. Every override forwards
     * its arguments unchanged and adds no retries, caching or error mapping. Any exception
     * Retrofit throws therefore reaches the caller as is.
     */
    object MineServiceClient : MineService {
        // The proxy is created once, when the object is first accessed. ApiProvider.instance and
        // its retrofit must be usable by then. If this initializer throws, the first access fails
        // with ExceptionInInitializerError and every later access fails too. Unless the Retrofit
        // instance validates eagerly, a mistake in an endpoint's annotations surfaces only when
        // that method is first called.
        private val service =
            ApiProvider.instance.retrofit.create(MineService::class.java)

        override suspend fun getIntegralConfig(): RespDataJavaBean<MineCreditInfoBean> =
            service.getIntegralConfig()

        override suspend fun getCustomerInfo(brandId: Int, userId: Int): RespDataJavaBean<CustomerInfo> =
            service.getCustomerInfo(brandId, userId)

        override suspend fun listTopics(body: JsonObject): RespDataJavaBean<HotTopicBean> =
            service.listTopics(body)

        override suspend fun listWeeklyEnergy(body: JsonObject): RespDataJavaBean<WeeklyEnergyBean> =
            service.listWeeklyEnergy(body)

        // The org.json body is passed through without conversion, so the converter sees the same
        // object type as when the interface method is called directly.
        override suspend fun getMemberMenuCount(body: JSONObject): RespDataJavaBean<Int> =
            service.getMemberMenuCount(body)

        override suspend fun queryIntoMenu(body: JSONObject): RespDataJavaBean<Int> =
            service.queryIntoMenu(body)

        override suspend fun listCollocations(body: JsonObject): RespDataJavaBean<ArrayList<CollocationList>> =
            service.listCollocations(body)

        override suspend fun createMiniMallOrder(body: JsonObject): RespDataJavaBean<VipPayBean> =
            service.createMiniMallOrder(body)

        override suspend fun confirmOrderWithSplit(body: JsonObject): RespDataJavaBean<OrderDetailBean> =
            service.confirmOrderWithSplit(body)

        override suspend fun queryDiet(body: JsonObject): RespDataJavaBean<ArrayList<DietListBean>> =
            service.queryDiet(body)

        override suspend fun deleteDiet(body: JsonObject): RespDataJavaBean<Boolean> =
            service.deleteDiet(body)

        override suspend fun saveDiet(body: JsonObject): RespDataJavaBean<ArrayList<SaveResult>> =
            service.saveDiet(body)

        override suspend fun getDepositWxCode(body: JsonObject): RespDataJavaBean<WxCodeBean> =
            service.getDepositWxCode(body)

        override suspend fun saveCalory(body: JsonObject): RespDataJavaBean<Boolean> =
            service.saveCalory(body)

        override suspend fun listCalory(body: JsonObject): RespDataJavaBean<ArrayList<CaloryBean>> =
            service.listCalory(body)

        override suspend fun queryEnergy(body: JsonObject): RespDataJavaBean<EnergyBean> =
            service.queryEnergy(body)

        // The line breaks differ from the neighbouring overrides, but this is the same one-call
        // delegation.
        override suspend fun queryCalendar(body: JsonObject): RespDataJavaBean<List<HealthRecordEntity>> = service.queryCalendar(
            body
        )

        override suspend fun queryDailyData(body: JsonObject): RespDataJavaBean<ArrayList<DailyDataBean>> = service.queryDailyData(
            body
        )

        override suspend fun listWeeklyWeight(body: JsonObject): RespDataJavaBean<WeeklyWeightBean> =
            service.listWeeklyWeight(body)

        override suspend fun listWeeklyDefecation(body: JsonObject): RespDataJavaBean<WeeklyBibean> =
            service.listWeeklyDefecation(body)

        override suspend fun queryWeight(body: JsonObject): RespDataJavaBean<WeightDataBean> =
            service.queryWeight(body)

        override suspend fun deleteDefecation(body: JsonObject): RespDataJavaBean<Boolean> =
            service.deleteDefecation(body)

        override suspend fun saveSports(body: JsonObject): RespDataJavaBean<ArrayList<SaveResult>> =
            service.saveSports(body)

        override suspend fun querySports(body: JsonObject): RespDataJavaBean<DietListBean> =
            service.querySports(body)

        override suspend fun listSports(body: JsonObject): RespDataJavaBean<SportBean> =
            service.listSports(body)

        override suspend fun deleteSports(body: JsonObject): RespDataJavaBean<Boolean> =
            service.deleteSports(body)

        override suspend fun saveWeight(body: JsonObject): RespDataJavaBean<Boolean> =
            service.saveWeight(body)

        override suspend fun saveDailyData(body: JsonObject): RespDataJavaBean<Boolean> =
            service.saveDailyData(body)

        override suspend fun listWeeklyWater(body: JsonObject): RespDataJavaBean<WeeklyWaterBean> =
            service.listWeeklyWater(body)

        override suspend fun deleteWater(body: JsonObject): RespDataJavaBean<Boolean> =
            service.deleteWater(body)

        override suspend fun getMenuEnable(body: JsonObject): RespDataJavaBean<MenuEnable> =
            service.getMenuEnable(body)

        override suspend fun listFoodTypes(): RespDataJavaBean<ArrayList<FoodType>> =
            service.listFoodTypes()

        // The override keeps the parameter name data from the interface. Named-argument calls such
        // as getMineInfo(data = body) then behave the same through either type.
        override suspend fun getMineInfo(data: JsonObject): RespDataJavaBean<MineInfoBean> =
            service.getMineInfo(data)

        override suspend fun createFreeCourseOrder(body: JsonObject): RespDataJavaBean<FreeCourseBean> =
            service.createFreeCourseOrder(body)

        override suspend fun createPayOrder(body: JsonObject): RespDataJavaBean<WxPayParams> =
            service.createPayOrder(body)

        override suspend fun listOrders(body: JsonObject): RespDataJavaBean<ArrayList<OrderListBean>> =
            service.listOrders(body)

        override suspend fun getOrderDetailWithSplit(body: JsonObject): RespDataJavaBean<OrderStatusBean> =
            service.getOrderDetailWithSplit(body)

        override suspend fun confirmGoods(body: JsonObject): RespDataJavaBean<Any> =
            service.confirmGoods(body)

        override suspend fun revokeOrder(body: JsonObject): RespDataJavaBean<String> =
            service.revokeOrder(body)

        override suspend fun createItemOrder(body: JsonObject): RespDataJavaBean<CreateOrder> =
            service.createItemOrder(body)

        override suspend fun addOrderWithSplit(body: JsonObject): RespDataJavaBean<String> =
            service.addOrderWithSplit(body)

        override suspend fun listConfirmCoupons(body: JsonObject): RespDataJavaBean<ArrayList<OrderDetailBean.CouponBean>> =
            service.listConfirmCoupons(body)

        // The array is forwarded without a size check. An empty JsonArray is still sent as [] and
        // still makes the request.
        override suspend fun addShopToCart(body: JsonArray): RespDataJavaBean<Any> =
            service.addShopToCart(body)

        override suspend fun listMenus(body: JsonObject): RespDataJavaBean<ArrayList<RecommendListBean>> =
            service.listMenus(body)

        override suspend fun getDailyMenu(body: JsonObject): RespDataJavaBean<DailyMenuBean> =
            service.getDailyMenu(body)

        override suspend fun listRecommendFoods(body: JsonObject): RespDataJavaBean<ArrayList<FoodListEntity>> =
            service.listRecommendFoods(body)

        override suspend fun listFoods(body: JsonObject): RespDataJavaBean<FoodListBean> =
            service.listFoods(body)

        override suspend fun listMessageCenter(body: JsonObject): RespDataJavaBean<ArrayList<MessageListEntry>> =
            service.listMessageCenter(body)

        override suspend fun listSystemMessages(body: JsonObject): RespDataJavaBean<CourseTipEntry> =
            service.listSystemMessages(body)

        override suspend fun listClassReminders(body: JsonObject): RespDataJavaBean<CourseTipEntry> =
            service.listClassReminders(body)

        override suspend fun getRedDotRemind(body: JsonObject): RespDataJavaBean<RemindBean> =
            service.getRedDotRemind(body)

        override suspend fun listNotificationSettings(body: JsonObject): RespDataJavaBean<List<NotificationBean>> =
            service.listNotificationSettings(body)

        override suspend fun updateNotificationSetting(body: JsonObject): RespDataJavaBean<NotificationBean> =
            service.updateNotificationSetting(body)

        override suspend fun getCourseItemDetail(body: JsonObject): RespDataJavaBean<NewCourseBean> =
            service.getCourseItemDetail(body)

        // Like every override here, this adds only the call. A change to an endpoint's path,
        // headers or body type is made on its interface declaration, and the signature here must
        // then be updated to match.
        override suspend fun signAdvancedCourse(body: JsonObject): RespDataJavaBean<TeacherQrCodeBean> =
            service.signAdvancedCourse(body)

    }

}
