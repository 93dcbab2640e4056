/*
 * Loads a course item's detail and, when the course is bought by contacting a teacher, the teacher
 * QR info, exposing both through read-only LiveData for the UI. It also creates free and paid
 * orders and fetches a WeChat code, handing those results to caller callbacks instead. Every
 * request runs on Dispatchers.IO inside viewModelScope, so work stops when the ViewModel is
 * cleared. Failures surface as toasts on the application context rather than being returned.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.learn.entity.TeacherQrCodeBean
import com.zenvetia.dailystudy.usercenter.entity.CreateOrder
import com.zenvetia.dailystudy.usercenter.entity.FreeCourseBean
import com.zenvetia.dailystudy.usercenter.entity.NewCourseBean
import com.zenvetia.dailystudy.usercenter.entity.WxCodeBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService.MineServiceClient
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtils.showText

/**
 * 商品详情 viewmodel
 **/
class NewCourseDetailModel:ViewModel() {
    /**
     * Written only by getCourseDetail via postValue, because it is set from an IO thread; views
     * observe it through courseDetail.
     */
    private val courseLiveData: MutableLiveData<NewCourseBean> = MutableLiveData()
    val courseDetail: LiveData<NewCourseBean> = courseLiveData


    /**
     * Set only by getTeacherQrInfo on a successful response, so after a failure observers keep
     * whatever value they had.
     */
    private val teacherQrLiveData: MutableLiveData<TeacherQrCodeBean> = MutableLiveData()
    val teacherQrInfo: LiveData<TeacherQrCodeBean> =teacherQrLiveData

    /**
     * 创建免费商品订单
     */
    fun createForFree(jsonObject: JsonObject,block: (FreeCourseBean) -> Unit){
        // The callback runs on the IO dispatcher; on a failed response or an exception it is never
        // called and only the fixed notice is shown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = MineServiceClient.createFreeCourseOrder(jsonObject)
                if (result.isSuccessDataNotNull()){
                    block.invoke(result.data!!)
                }else{
                    showText(AppHolder.application,"商品已下架，暂不支持购买")
                }
            }catch (e:Exception){
                showText(AppHolder.application,"商品已下架，暂不支持购买")
            }
        }
    }

    /**
     * 创建付款商品订单
     */
    fun createOrder(jsonObject: JsonObject,block: (CreateOrder) -> Unit){
        // Unlike createForFree, the callback fires on every path: failures pass an empty
        // CreateOrder() so the caller still gets an answer, then a notice is shown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = MineServiceClient.createItemOrder(jsonObject)
                if (result.isSuccessDataNotNull()){
                    block.invoke(result.data!!)
                }else{
                    block.invoke(CreateOrder())
                    showText(AppHolder.application,"商品已下架，暂不支持购买")
                }
            }catch (e:Exception){
                block.invoke(CreateOrder())
                showText(AppHolder.application,"商品已下架，暂不支持购买")
            }
        }
    }
    //课程详情
    fun getCourseDetail(jsonObject: JsonObject){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = MineServiceClient.getCourseItemDetail(jsonObject)
                if (result.isSuccessDataNotNull()){
                    courseLiveData.postValue(result.value)
                    // Only the "LinkTeacher" purchase mode triggers the QR request; a null course
                    // id falls back to 0, sending advancedCourseId=0.
                    if (result.value?.buyWay =="LinkTeacher") {
                        val param = JsonObject().apply {
                            addProperty("advancedCourseId",result.value?.id?:0)
                        }
                        // Runs in this same coroutine after the detail is posted; its returned
                        // response is discarded, so only teacherQrInfo reflects the outcome.
                        getTeacherQrInfo(param)
                    }
                }else {
                    showText(AppHolder.application,result.msg)
                }
            }catch (e:Exception){
                e.printStackTrace()
                showText(AppHolder.application,"网络请求异常")
            }
        }
    }

    /**
     * 获取老师的信息
     */
    suspend fun getTeacherQrInfo(jsonObject: JsonObject): RespDataJavaBean<TeacherQrCodeBean> {
        // Returns the raw response for the caller to inspect, or a RespDataJavaBeanError with a
        // network-error message when the call throws.
        return withContext(Dispatchers.IO){
            try {
               val result = MineServiceClient.signAdvancedCourse(jsonObject)
                if (result.isSuccessDataNotNull()) {
                    teacherQrLiveData.postValue(result.value)
                }
                result
            }catch (e:Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常")
            }


        }
    }

    //获取微信二维码
    fun orderWxCode(jsonObject: JsonObject,block: (WxCodeBean) -> Unit) {
        // The callback runs on the IO dispatcher, so a caller touching views must switch to the
        // main thread first.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // On failure the server message is shown and the callback is not called;
                // exceptions show a network error message.
                val codeInfoBean = MineServiceClient.getDepositWxCode(jsonObject)
                if (codeInfoBean.isSuccessDataNotNull()) {
                    block.invoke(codeInfoBean.data!!)
                } else {
                    showText(AppHolder.application, codeInfoBean.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showText(AppHolder.application, "网络请求异常")
            }
        }
    }

}
