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

/**
 * Each nested class wraps one request; every request catches its own exceptions and returns an
 * error response instead of throwing.
 */
class HealthEvaluationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read when EvaluationListFetch.invoke runs, so set the page before invoking rather than when
     * the fetcher is built.
     */
    var currentPage = 1
    private val pageSize = 4

    /**
     * 健康测评列表查询
     */
    inner class EvaluationListFetch(
        private val questionType: Int
    ) {
        /**
         * Inner class so it can read currentPage and pageSize. Any exception is printed and turned
         * into RespDataJavaBeanError, so callers only check the response.
         */
        suspend fun invoke(): RespDataJavaBean<EvaluationListEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(PostItem::class.java)
                .getEvaluationList(
                    UserInfoCache.getUserIdCompat().get(),
                    questionType,
                    1,
                    currentPage,
                    pageSize,
                    AppCache.getJointMallBrandId().get()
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
         * On failure this returns code 50000 with null data rather than RespDataJavaBeanError; the
         * out projection lets this plain bean share the return type.
         */
        suspend fun invoke(): RespDataJavaBean<out EvaluationDetailEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(PostItem::class.java)
                .getEvaluationDetail(
                    psyId,
                    UserInfoCache.getUserIdCompat().get(),
                    questionType,
                    productId,
                    AppCache.getJointMallBrandId().get()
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
        suspend fun invoke(): RespDataJavaBean<List<EvaluationItemEntity>> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(PostItem::class.java)
                .getMyEvaluationList(
                    UserInfoCache.getUserIdCompat().get(),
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
         * Always asks for the first page of 4 items, ignoring currentPage.
         */
        suspend fun invoke(): RespDataJavaBean<out EvaluationListEntity> = try {
            ZenvetiaRetrofit.apiServiceFactory
                .createService(PostItem::class.java)
                .getRecommendList(
                    UserInfoCache.getUserIdCompat().get(),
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
         * Inner class so it can reach getApplication for the toast. Only the request runs on
         * Dispatchers.IO; the code check, toast and callback run on the caller's dispatcher after
         * withContext returns.
         */
        suspend fun invoke() {
            val resp = withContext(Dispatchers.IO) {
                try {
                    val body = JsonObject()
                    body.addProperty("userId", UserInfoCache.getUserIdCompat().get())
                    body.addProperty("productSkuId", productId)
                    body.addProperty("appId", "APP")
                    body.addProperty("brandId", AppCache.getApiMallBrandId().get())
                    ZenvetiaRetrofit.apiServiceFactory
                        .createService(OrderService::class.java)
                        .queryPayStatus(body)
                } catch (e: Exception) {
                    RespDataJsonObjError("支付状态查询失败")
                }
            }
            // Only code 20000 counts as success; callBack runs only then, otherwise a toast is
            // shown and the callback is skipped.
            if (resp.code != 20000) {
                ToastUtils.showToast(getApplication<Application>(), "支付状态查询失败")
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
         * A failure while building the body or calling the service returns
         * RespDataJavaBeanError("接口异常").
         */
        suspend fun invoke(): RespDataJavaBean<WxPayParams> = try {
            val body = JsonObject()
            body.addProperty("orderNo", orderNo)
            body.addProperty("userId", UserInfoCache.getUserIdCompat().get())
            body.addProperty("brandId", AppCache.getJointMallBrandId().get())
            body.addProperty("openId", "")
            body.addProperty("appId", PushConfig.activeKey)
            ZenvetiaRetrofit.apiServiceFactory
                .createService(OrderService::class.java)
                .getWxPayParams(body)
        } catch (e: Exception) {
            RespDataJavaBeanError("接口异常")
        }
    }
}
