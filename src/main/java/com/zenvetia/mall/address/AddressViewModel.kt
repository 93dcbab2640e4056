/*
 * Holds the address-book state for a mall screen and exposes it as read-only LiveData: the
 * shipping address list, the province/city/district list read from a bundled asset, and the
 * outcome flags of add, edit and delete requests. Each network action launches in viewModelScope,
 * runs its request inside withContext(Dispatchers.IO), and turns any thrown exception into a
 * RespDataJavaBeanError carrying a message. The result is then stored back on viewModelScope's
 * main-thread context with setValue. Every request reads the brand and user ids from AppCache and
 * UserInfoCache at call time, so those caches should be filled before these methods are called.
 * The province loader runs wholly on the IO dispatcher and therefore posts its value.
 */
package com.zenvetia.mall.address

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.mall.entity.AddressListEntity
import com.zenvetia.mall.entity.Province
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import app.router.PushConfig
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.JsonUtils

class AddressViewModel : ViewModel() {

    
    // 地址列表（收货地址列表接口返回的数据）
    private val addressList = MutableLiveData<List<AddressListEntity>?>()
    
    // 地址保存结果（新增/编辑）
    private val saveResult = MutableLiveData<Boolean>()
    
    // 地址删除结果
    private val deleteResult = MutableLiveData<Boolean>()
    
    // 省/市/区 列表（从location.json解析）
    private val provinceList = MutableLiveData<List<Province>?>()

    /**
     * Null from this LiveData means the asset could not be opened or parsed; it is not an empty
     * region list.
     */
    fun getProvinceList(): LiveData<List<Province>?> = provinceList
    
    /**
     * Both saveAddress and modifyAddress write here, so an observer sees true or false without
     * knowing which call produced it; as LiveData keeps its last value, a newly attached observer
     * also receives the previous outcome.
     */
    fun getSaveResult(): LiveData<Boolean> = saveResult
    
    fun getDeleteResult(): LiveData<Boolean> = deleteResult
    
    fun getAddressList(): LiveData<List<AddressListEntity>?> = addressList

    fun loadAddressList() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // A new service proxy is created on every call.
                    val api = ApiProvider.service.create(AddressApi::class.java)
                    // The same AppCache.apiMallBrandId value is passed both as mallBrandId and as
                    // brandId.
                    api.getAddressList(
                        mallBrandId = AppCache.apiMallBrandId.value
                        ,userId = UserInfoCache.mallUserId.value
                        ,brandId = AppCache.apiMallBrandId.value
                    )
                } catch (e: Exception) {
                    RespDataJavaBeanError("收货地址列表接口failed")
                }
            }
            // Any unsuccessful result, including the error object built in the catch, sets the
            // list to null instead of keeping the previous list.
            if (result.isSuccess()) {
                addressList.value = result.value
            } else {
                addressList.value = null
            }
        }
    }

    /**
     * 从 assets 的 location.json 加载省/市/区列表
     */
    fun loadProvinces(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // use closes the reader and the underlying asset stream even when readText throws.
                val json = context.assets.open("location.json").bufferedReader().use { it.readText() }
                // The anonymous TypeToken subclass keeps the generic List<Province> type, so the
                // parser can build Province elements rather than untyped maps.
                val list = JsonUtils.fromJsonList(json, object : TypeToken<List<Province>>() {})
                // postValue is needed because this block runs on an IO thread, where setValue
                // would throw; if several posts happen before the main thread runs, observers see
                // only the last.
                provinceList.postValue(list)
            } catch (e: Exception) {
                provinceList.postValue(null)
            }
        }
    }

    /**
     * 保存地址（新增）
     * 传递name, phone, province, city, county, detail地址信息到服务器
     * 服务器返回成功或失败
     */
    fun saveAddress(
        userName: String,         // 收货人姓名
        phone: String,            // 收货人电话
        province: String,         // 省
        cityName: String,        // 市
        area: String,         // 区
        address: String,          // 详细地址
        sex: Int,                 // 性别
        isDefault: Int           // 是否设为默认地址
        
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // Form fields are renamed for the server, for example phone goes out as
                    // telNumber and area as countyName; the user, brand and app ids are added from
                    // the caches.
                    val jsonBody = org.json.JSONObject().apply {
                        put("userName", userName)
                        put("telNumber", phone)
                        put("provinceName", province)
                        put("cityName", cityName)
                        put("countyName", area)
                        put("detailInfo", address)
                        put("sex", sex)
                        put("isDefault", isDefault)
                        put("userId", UserInfoCache.mallUserId.value)
                        put("brandId", AppCache.apiMallBrandId.value)
                        put("appId", PushConfig.activeKey)
                    }
                    
                    val api = ApiProvider.service.create(AddressApi::class.java)
                    api.saveAddress(mallBrandId = AppCache.apiMallBrandId.value, param = jsonBody)
                } catch (e: Exception) {
                    RespDataJavaBeanError("保存地址接口failed")
                }
            }
            // Success is judged only by the response code being exactly 20000; any other code
            // yields false.
            saveResult.value = result.code == 20000
        }
    }

    /**
     * 修改地址
     * 传递name, phone, province, city, county, detail地址信息到服务器
     * 服务器返回成功或失败
     */
    fun modifyAddress(
        id: Int,
        userName: String,         // 收货人姓名
        phone: String,            // 收货人电话
        province: String,         // 省
        cityName: String,        // 市
        area: String,         // 区
        address: String,          // 详细地址
        sex: Int,                 // 性别
        isDefault: Int           // 是否设为默认地址
        
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val jsonBody = org.json.JSONObject().apply {
                        // Unlike the body in saveAddress, this one starts with the address id and
                        // carries no brandId or appId fields.
                        put("id", id)
                        put("userName", userName)
                        put("telNumber", phone)
                        put("provinceName", province)
                        put("cityName", cityName)
                        put("countyName", area)
                        put("detailInfo", address)
                        put("sex", sex)
                        put("isDefault", isDefault)
                        put("userId", UserInfoCache.mallUserId.value)
                    }
                    
                    val api = ApiProvider.service.create(AddressApi::class.java)
                    api.modifyAddress(mallBrandId = AppCache.apiMallBrandId.value, param = jsonBody)
                } catch (e: Exception) {
                    RespDataJavaBeanError("修改地址接口failed")
                }
            }
            // Edits report through the same saveResult flag as new addresses.
            saveResult.value = result.code == 20000
        }
    }

    /**
     * 删除选中的地址
     * 传递地址ID，服务器删除该地址
     */
    fun deleteAddress(id: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val jsonBody = org.json.JSONObject().apply {
                        // The body holds only the id; the brand id travels as a separate call
                        // argument.
                        put("id", id)
                    }
                    
                    val api = ApiProvider.service.create(AddressApi::class.java)
                    api.deleteAddress(mallBrandId = AppCache.apiMallBrandId.value, param = jsonBody)
                } catch (e: Exception) {
                    RespDataJavaBeanError("删除地址接口failed")
                }
            }
            // Calls are not serialized, so when deletes overlap, the one that finishes last
            // decides the flag value.
            deleteResult.value = result.code == 20000
        }
    }

}
