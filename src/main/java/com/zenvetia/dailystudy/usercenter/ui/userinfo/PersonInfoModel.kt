/*
 * Backs the user profile screen: bindWx, saveUserInfo/syncUserInfo and uploadAvatar each send a
 * request on the IO dispatcher, then update account flags, UserInfoCache and the exposed LiveData.
 * wxBound and avatarUrl are seeded at construction from AccountUtils and UserInfoCache, so a new
 * instance starts from the last persisted state. Profile updates always send all four fields, with
 * any omitted field filled from the cache. Request failures come back as error response objects
 * rather than exceptions, so callers inspect the result.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ServiceCreator
import app.ids.StringResources
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataGsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataGsonObjError
import com.zenvetia.dailystudy.usercenter.launching.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
class PersonInfoModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only response code 20000 counts as success: the flag is persisted first, then wxBound is
     * updated. Any other code shows the server's msg, and any exception shows a fixed failure
     * toast.
     */
    fun bindWx(code: String) {
        viewModelScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("code", code)
                }
                val respData = bindWxReq(params)
                if (respData.code == 20000) {
                    AccountUtils.setAccountFlag(getApplication(), true)
                    mutableWxBound.postValue(true)
                } else {
                    ToastUtils.showText(getApplication(), respData.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText(getApplication(), "绑定失败")
            }
        }
    }

    /**
     * Any exception thrown by the call becomes an error response object, so bindWx receives the
     * failure as a return value instead of an exception.
     */
    private suspend fun bindWxReq(params: JsonObject): RespDataGsonObj = withContext(Dispatchers.IO) {
        try {
            api.bindWx(params)
        } catch (e: Exception) {
            RespDataGsonObjError("网络请求异常", e)
        }
    }

    /**
     * Built once per view model; updateUserInfo instead asks MainRetrofit, imported under both
     * aliases, for a new UserApi on every call.
     */
    val api = ApiProvider.create(UserApi::class.java)
    private val context: Context = getApplication<Application>()

    private val mutableWxBound = MutableLiveData<Boolean>(AccountUtils.isAccountFlagSet(getApplication()))
    val wxBound: LiveData<Boolean> = mutableWxBound

    private val mutableAvatarUrl = MutableLiveData<String>(UserInfoCache.avatar.get())
    val avatarUrl: LiveData<String> = mutableAvatarUrl

    private val mutableLoading = MutableLiveData<Boolean>(false)
    private val mutableNickName = MutableLiveData<String?>()
    private val mutableDeviceModel = MutableLiveData<String>(AccountUtils.getDeviceModel(application))
    /**
     * Current type 1 gives the man label, 2 gives the woman label, and any other value gives an
     * empty string.
     */
    fun getGenderText(): String {
        val currentType = AccountUtils.getCurrentType(context)
        return when(currentType) {
            2 -> context.getString(StringResources.option_menu_woman_text)
            1 -> context.getString(StringResources.option_menu_man_text)
            else -> ""
        }
    }

    /**
     * The defaults are read from UserInfoCache on each call. The response is discarded, and
     * uncaught exceptions go to KotlinExt.exceptionHandler.
     */
    fun syncUserInfo(nikeName: String = UserInfoCache.nickName.get(),
                             gender: Int = UserInfoCache.sex.get(),
                             headImgUrl: String = UserInfoCache.avatar.get(),
                             birthday: String = UserInfoCache.birthday.get()) {
        viewModelScope.launch(context = KotlinExt.exceptionHandler) {
            saveUserInfo(nikeName, gender, headImgUrl, birthday)
        }
    }

    /**
     * A caller that changes one field, as uploadAvatar does with headImgUrl, resends the cached
     * values for the others. Gson's addProperty stores a null argument as JSON null.
     */
    suspend fun saveUserInfo(nikeName: String? = UserInfoCache.nickName.get(),
                             gender: Int = UserInfoCache.sex.get(),
                             headImgUrl: String? = UserInfoCache.avatar.get(),
                             birthday: String? = UserInfoCache.birthday.get()): RespDataJavaBean<Boolean> {
        val params = JsonObject().apply {
            addProperty("birthday", birthday)
            addProperty("headImgUrl", headImgUrl)
            addProperty("gender", gender)
            addProperty("nikeName", nikeName)
        }
        return updateUserInfo(params)
    }

    /**
     * Exceptions are printed and returned as an error bean, so callers check isSuccessDataNotNull
     * instead of catching.
     */
    suspend fun updateUserInfo(params: JsonObject): RespDataJavaBean<Boolean> = withContext(Dispatchers.IO) {
        return@withContext try {
            ServiceCreator.instance.createService(UserApi::class.java).updateUserInfo(params)

        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("网络请求异常", e)
        }
    }

    /**
     * Uploads the image, then saves its URL as the avatar. The cache is written before the save
     * and put back to the previous value if the save does not succeed. avatarUrl changes only
     * after a successful save.
     */
    fun uploadAvatar(filePath: String) {
        viewModelScope.launch {
            try {
                val uploadImage = SendPostViewModel.uploadImage(ImageBean(path = filePath))
                if(!uploadImage.isSuccessDataNotNull()) {
                    ToastUtils.showText(getApplication(), "上传失败")
                    return@launch
                }
                // A null data or null linkUrl ends the coroutine with no toast and no cache
                // change.
                val imageBean = uploadImage.data ?: return@launch
                val avatar = imageBean.linkUrl ?: return@launch
                val previousAvatar = UserInfoCache.avatar.get()
                UserInfoCache.avatar.set(avatar)
                val saveResult = saveUserInfo(headImgUrl = avatar)
                if (!saveResult.isSuccessDataNotNull()) {
                    UserInfoCache.avatar.set(previousAvatar)
                    ToastUtils.showText(getApplication(), "上传失败")
                    return@launch
                }
                // A direct assignment works here because viewModelScope runs its coroutines on the
                // main thread.
                mutableAvatarUrl.value = avatar
                ToastUtils.showText(getApplication(), "上传成功")
            } catch (e: Exception) {
                ToastUtils.showText(getApplication(), "上传失败")
            }
        }
    }
}
