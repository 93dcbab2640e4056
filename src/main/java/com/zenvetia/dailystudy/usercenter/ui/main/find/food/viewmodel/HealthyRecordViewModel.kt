/*
 * A view model that sends health-tracking requests through MineService.MineServiceClient on
 * coroutines in viewModelScope. The requests cover daily data, weight, diet, sports, energy,
 * defecation, water and calendar health records. Query methods publish results into the LiveData
 * fields, and save and delete methods pass the server's data to a callback block supplied by the
 * caller. A failed response shows a toast with the server message. Exceptions are handled
 * differently from method to method: some are silently swallowed, some show a generic toast, and
 * weightSave only logs them. Every coroutine belongs to viewModelScope, so clearing the view model
 * cancels any request still running.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.dailystudy.usercenter.entity.DailyDataBean
import com.zenvetia.dailystudy.usercenter.entity.EnergyBean
import com.zenvetia.dailystudy.usercenter.entity.SaveResult
import com.zenvetia.dailystudy.usercenter.entity.WeightDataBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.DietListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.HealthRecordEntity
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each public method starts its own coroutine and returns at once. Results arrive later, so two
 * calls made one after the other may finish in either order.
 */
class HealthyRecordViewModel : ViewModel() {
    /**
     * Only this class writes the backing field, and observers get the read-only healthRecords. The
     * other fields below are exposed as MutableLiveData, so callers can also write them.
     */
    private val _healthRecords = MutableLiveData<List<HealthRecordEntity>>()
    val healthRecords: LiveData<List<HealthRecordEntity>> = _healthRecords

    /**
     * 体重
     */
    val weight = MutableLiveData<WeightDataBean>()

    /**
     * Filled by dailyQuery. The value may be null, because that method checks only isSuccess.
     */
    val dailyData = MutableLiveData<ArrayList<DailyDataBean>>()

    /**
     * 运动
     */
    val diet = MutableLiveData<DietListBean>()

    /**
     * 饮食
     */
    val dietList = MutableLiveData<ArrayList<DietListBean>>()

    /**
     * Filled by energyQuery, which posts only when the response passes isSuccessDataNotNull.
     */
    val energy = MutableLiveData<EnergyBean>()

    /**
     * The catch block is empty, so network errors and cancellation both end with no toast and no
     * change to dailyData.
     */
    fun dailyQuery(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.queryDailyData(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    dailyData.postValue(respDataJavaBean.value)
                } else {
                    // If msgDetail is null, an empty string is shown.
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The block is called on the IO thread, not on the main thread, so a caller that touches views
     * from it must switch threads itself.
     */
    fun dailySave(jsonObject: JsonObject, block: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.saveDailyData(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    // If a successful response carries null data, the assertion throws. The catch
                    // below shows a toast for it, and the block is never called.
                    block(respDataJavaBean.data!!)
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop quietly when the view model is
                // cleared, instead of showing the error toast.
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * Works the same way as dailySave: the block runs on the IO thread, and a null data value in a
     * successful response throws into the catch, which shows a toast.
     */
    fun deleteDefecation(jsonObject: JsonObject, block: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean =
                    MineService.MineServiceClient.deleteDefecation(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    block(respDataJavaBean.data!!)
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * Although it is a suspend function, it only launches a coroutine and returns without waiting.
     * The response is discarded, and delWaterRecordReq turns exceptions into an error bean, so the
     * caller never learns whether the delete worked.
     */
    suspend fun deleteWater(memberId: Int, recordTime: String, drinkWater: Int) {
        viewModelScope.launch(KotlinExt.ioContext()) {
            // Request body example: memberId 3 and drinkWater 250 give
            // {"memberId":3,"recordTime":…,"drinkWater":250}.
            val jsonObject = JsonObject()
            jsonObject.addProperty("memberId", memberId)
            jsonObject.addProperty("recordTime", recordTime)
            jsonObject.addProperty("drinkWater", drinkWater)
            delWaterRecordReq(jsonObject)
        }
    }

    /**
     * The block is called on the main thread via withContext, unlike dailySave and
     * deleteDefecation.
     */
    fun dietDelete(jsonObject: JsonObject, block: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean =
                    MineService.MineServiceClient.deleteDiet(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    withContext(Dispatchers.Main) {
                        // If data is null, the assertion throws on the main thread. The exception
                        // comes back out of withContext into the catch below, which shows a toast.
                        block?.invoke(respDataJavaBean.data!!)
                    }

                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * The check is isSuccessDataNotNull rather than isSuccess. The list of SaveResult is handed to
     * the block on the main thread.
     */
    fun dietSave(
        jsonObject: JsonObject,
        block: (ArrayList<SaveResult>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.saveDiet(jsonObject)
                if (respDataJavaBean.isSuccessDataNotNull) {
                    withContext(Dispatchers.Main) {
                        block?.invoke(respDataJavaBean.data!!)
                    }
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * Exceptions are swallowed without a toast, so the energy field simply keeps its previous
     * value.
     */
    fun energyQuery(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.queryEnergy(jsonObject)
                if (respDataJavaBean.isSuccessDataNotNull) {
                    energy.postValue(respDataJavaBean.value)
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts into dietList, which the field's KDoc labels as 饮食.
     */
    fun foodQuery(
        jsonObject: JsonObject,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.queryDiet(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    dietList.postValue(respDataJavaBean.value)
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 运动
     */
    fun sportsDelete(jsonObject: JsonObject, block: (Boolean) -> Unit) {
        // Switches to the main thread before calling the block, in the same way as dietDelete.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean =
                    MineService.MineServiceClient.deleteSports(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    withContext(Dispatchers.Main) {
                        block?.invoke(respDataJavaBean.data!!)
                    }
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * The result is posted into the diet field, not into dietList.
     */
    fun sportsQuery(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.querySports(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    diet.postValue(respDataJavaBean.value)
                } else {
                    // Unlike the other methods, this one shows msg rather than msgDetail.
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msg ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    /**
     * The check is isSuccess, so a null data value makes the assertion throw, and the catch shows
     * the generic toast.
     */
    fun sportsSave(
        jsonObject: JsonObject,
        block: (ArrayList<SaveResult>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.saveSports(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    withContext(Dispatchers.Main) {
                        block(respDataJavaBean.data!!)
                    }
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }

    fun weightQuery(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.queryWeight(jsonObject)
                if (respDataJavaBean.isSuccessDataNotNull) {
                    weight.postValue(respDataJavaBean.value)
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The catch catches every exception, cancellation included, and only logs its message, so the
     * user sees no toast.
     */
    fun weightSave(
        jsonObject: JsonObject,
        block: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.saveWeight(jsonObject)
                if (respDataJavaBean.isSuccess) {
                    withContext(Dispatchers.Main) {
                        // The block runs on the main thread, and a null data value throws into the
                        // logging catch.
                        block(respDataJavaBean.data!!)
                    }
                } else {
                    ToastUtils.showText(AppHolder.application, respDataJavaBean.msgDetail ?: "")
                }
            } catch (e: Exception) {
                Log.e("tag","e=="+e.message)
            }
        }
    }


    /**
     * 查询健康记录
     *
     */
    fun queryHealthRecord(memberId: Int?) {
        // launch with no dispatcher runs on viewModelScope's default main dispatcher. That is why
        // _healthRecords.value can be set directly here instead of through postValue; the network
        // call moves to IO inside queryHealthRecordReq.
        viewModelScope.launch {
            try {
                val paramsJson = JsonObject()
                // Gson's addProperty stores a JSON null when memberId is null, so the key is still
                // sent.
                paramsJson.addProperty("memberId", memberId)
                paramsJson.addProperty("userId", UserInfoCache.userIdCompat.get())


                val response = queryHealthRecordReq(paramsJson)
                // queryHealthRecordReq turns network exceptions into an error bean. So a failed
                // request normally reaches this else branch rather than the catch below.
                if (response.isSuccess) {
                    _healthRecords.value = response.value
                } else {
                    ToastUtils.showText(AppHolder.application, "接口请求失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText(AppHolder.application, "接口请求异常")
            }
        }
    }


    /**
     * Runs the calendar query on IO and turns any exception into a RespDataJavaBeanError that
     * carries a message and the exception. Callers can then branch on isSuccess instead of
     * catching.
     */
    private suspend fun queryHealthRecordReq(
        params: JsonObject,
    ): RespDataJavaBean<List<HealthRecordEntity>> =
        withContext(Dispatchers.IO) {
            try {
                MineService.MineServiceClient.queryCalendar(params)
            } catch (exception: Exception) {
                RespDataJavaBeanError(
                    errorStr = "网络请求异常", myException = exception
                )
            }
        }


    /**
     * Follows the same pattern as queryHealthRecordReq but without an error string. Its only
     * caller, deleteWater, ignores the result.
     */
    private suspend fun delWaterRecordReq(
        params: JsonObject,
    ): RespDataJavaBean<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                MineService.MineServiceClient.deleteWater(params)
            } catch (exception: Exception) {
                RespDataJavaBeanError(
                    myException = exception
                )
            }
        }

}
