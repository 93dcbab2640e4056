/*
 * A view model for a user's family members that adds, updates, deletes and lists them and loads
 * the member types. Each public action starts a coroutine in viewModelScope and builds a
 * JsonObject of request fields from the entity and from UserInfoCache and AppCache. It then awaits
 * a private suspend wrapper, which makes the MemberApi call on Dispatchers.IO. Back on the main
 * thread, a result is published to a LiveData, or a toast is shown. Adding and updating both
 * report through memberResult, while currentMember is a shared editing slot that the UI can write
 * to directly.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.entity.MemberType
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 成员信息
 */
class MembersModel(application: Application) : AndroidViewModel(application) {

    //新增或编辑的完整成员信息
    private val currentMember: MutableLiveData<FamilyMemberEntity> =
        MutableLiveData<FamilyMemberEntity>()
    // 新增/编辑成员结果
    private val memberResult = MutableLiveData<FamilyMemberEntity>()
    //成员分类
    private val memberTypes = MutableLiveData<List<MemberType>>()
    // 删除成员结果
    private val deleteResult = MutableLiveData<Boolean>()

    //成员列表
    private val memberList = MutableLiveData<List<FamilyMemberEntity>>()

    /**
     * 添加家庭成员
     */
    private suspend fun addMemberReq(params: JsonObject): RespDataJavaBean<FamilyMemberEntity> {
        // The Retrofit call runs on the IO dispatcher. Any exception it throws becomes a
        // RespDataJavaBeanError, so callers get a response bean to inspect instead of a thrown
        // network error.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.instance.createService(MemberApi::class.java).addMember(params)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 删除家庭成员
     */
    private suspend fun deleteMemberReq(params: JsonObject): RespDataJavaBean<Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.instance.createService(MemberApi::class.java).deleteMember(params)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 获取家庭成员列表
     */
    private suspend fun getMemberListReq(params: JsonObject): RespDataJavaBean<List<FamilyMemberEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.instance.createService(MemberApi::class.java).getMemberList(params)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 获取成员类型列表
     */
    private suspend fun getMemberTypeListReq(): RespDataJavaBean<List<MemberType>> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.instance.createService(MemberApi::class.java).getMemberTypeList()
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * 更新家庭成员
     */
    private suspend fun updateMemberReq(params: JsonObject): RespDataJavaBean<Any> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.instance.createService(MemberApi::class.java).updateMember(params)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    fun addMember(infoBean: FamilyMemberEntity) {
        viewModelScope.launch {
            try {
                val params = JsonObject()
                // The member is tied to the cached user id and the joint-mall brand id. An update
                // sends neither of these and identifies the member by memberId instead.
                params.addProperty("userId", UserInfoCache.userIdCompat.getValue())
                params.addProperty("name",infoBean.name)
                params.addProperty("memberType",infoBean.memberType)
                params.addProperty("gender",infoBean.gender)
                // The "birth" field is filled from updateBirthDay, not from the birth property
                // that applyBmiData sets.
                params.addProperty("birth",infoBean.updateBirthDay)
                params.addProperty("height",infoBean.height)
                params.addProperty("weight",infoBean.weight)
                params.addProperty("brandId", AppCache.jointMallBrandId.getValue())
                params.addProperty("sport",infoBean.sport)

                val bean = addMemberReq(params)
                // On success the entity returned by the server is published, so observers receive
                // any fields the server filled in. On failure the server's own msg is shown.
                if (bean.isSuccess()) {
                    memberResult.value = bean.value
                } else {
                    ToastUtils.showText(getApplication(), bean.msg)
                }
            } catch (e: Exception) {
                // Network failures are already turned into error beans by addMemberReq, so this
                // catch handles exceptions thrown while building the parameters or reading the
                // bean.
                e.printStackTrace()
                ToastUtils.showText(getApplication(), "接口异常")
            }
        }
    }

    fun deleteMember(memberId: Int?) {
        viewModelScope.launch {
            try {
                val params = JsonObject()
                // If memberId is null, Gson stores a JSON null under "memberId" rather than
                // leaving the key out.
                params.addProperty("memberId", memberId)
                val bean = deleteMemberReq(params)
                // This compares code with 200 directly instead of calling isSuccess, so any other
                // code counts as a failure. deleteResult is only ever set to true, and a failure
                // is shown only as a toast.
                if (bean.code != 200) {
                    ToastUtils.showText(getApplication(), "接口请求失败")
                } else {
                    deleteResult.value = true
                }

            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText(getApplication(), "接口请求异常")
            }
        }
    }

    // 新增/编辑成员结果
    fun getMemberResult(): LiveData<FamilyMemberEntity> {
        return memberResult
    }

    /**
     * This returns the mutable LiveData, so screens can post the member being edited straight into
     * it. applyBmiData relies on the same holder.
     */
    fun getCurrentMember(): MutableLiveData<FamilyMemberEntity> {
        return currentMember
    }

    //删除结果
    fun getDeleteResult(): LiveData<Boolean> {
        return deleteResult
    }

    fun getMemberList(): LiveData<List<FamilyMemberEntity>> {
        return memberList
    }

    fun loadMemberList(){
        viewModelScope.launch {
            try {
                val params = JsonObject()
                params.addProperty("userId", UserInfoCache.userIdCompat.getValue())
                params.addProperty("brandId", AppCache.jointMallBrandId.getValue())
                // Along with the user and brand ids, the list request sends the cached avatar as
                // "photo".
                params.addProperty("photo", UserInfoCache.avatar.getValue())

                val bean = getMemberListReq(params)
                if (bean.isSuccess()) {
                    // The list replaces the previous value whole. On failure the old list stays
                    // published.
                    memberList.value = bean.value
                } else {
                    ToastUtils.showText(getApplication(), "接口请求失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText(getApplication(), "接口请求异常")
            }
        }
    }

    fun getMemberTypes(): LiveData<List<MemberType>> {
        return memberTypes
    }

    fun loadMemberTypeList() {
        viewModelScope.launch {
            try {
                val bean = getMemberTypeListReq()
                // Types are loaded separately from members. Observers of getMemberTypes get
                // nothing until this call succeeds.
                if (bean.isSuccess()) {
                    memberTypes.value = bean.value
                } else {
                    ToastUtils.showText(getApplication(), "接口请求失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText(getApplication(), "接口请求异常")
            }

        }
    }

    // 将 BMI 数据写入当前成员的副本并重新发布
    fun applyBmiData(bmiData: BMIData) {
        // If no current member has been set, the null-safe chain skips everything and the BMI data
        // is dropped. Changes go onto the result of copy(), so the instance observers already hold
        // is not changed in place.
        val memberInfo = currentMember.value?.copy()
        memberInfo?.apply {
            height = bmiData.height
            weight = bmiData.weight
            gender = bmiData.gender
            birth = bmiData.birth
            // Setting value on a LiveData must happen on the main thread, so applyBmiData has to
            // be called from the main thread.
            getCurrentMember().value = this
         }
    }

    /**
     * 更改家庭成员
     */
    fun updateMember(infoBean: FamilyMemberEntity) {
        viewModelScope.launch {
            try {
                val params = JsonObject()
                // An update identifies the member only by infoBean.id. If id is null, Gson sends a
                // JSON null, just as deleteMember does.
                params.addProperty("memberId", infoBean.id)
                params.addProperty("name",infoBean.name)
                params.addProperty("memberType",infoBean.memberType)
                params.addProperty("gender",infoBean.gender)
                params.addProperty("birth",infoBean.updateBirthDay)
                params.addProperty("height",infoBean.height)
                params.addProperty("weight",infoBean.weight)
                params.addProperty("sport",infoBean.sport)

                val bean = updateMemberReq(params)
                if (bean.isSuccess()) {
                    // The update response is typed Any, so the submitted infoBean itself is
                    // published. Observers see the local values, not anything the server may have
                    // changed.
                    memberResult.value = infoBean
                } else {
                    ToastUtils.showText(getApplication(), bean.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This is the same catch pattern as addMember. The message shown here differs from
                // the one used by deleteMember and the two load methods.
                ToastUtils.showText(getApplication(), "接口异常")
            }
        }
    }
}
