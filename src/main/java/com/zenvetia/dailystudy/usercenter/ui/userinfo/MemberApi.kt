package com.zenvetia.dailystudy.usercenter.ui.userinfo

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.entity.MemberType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The members of the user's family file.
 */
interface MemberApi {
    @POST("/joint/social/health/member/add")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun addMember(@Body body: JsonObject): RespDataJavaBean<FamilyMemberEntity>

    @POST("/joint/social/health/member/delete")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun deleteMember(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/health/member/list")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getMemberList(@Body body: JsonObject): RespDataJavaBean<List<FamilyMemberEntity>>

    @GET("/joint/social/health/member/typeList")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getMemberTypeList(): RespDataJavaBean<List<MemberType>>

    @POST("/joint/social/health/member/update")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun updateMember(@Body body: JsonObject): RespDataJavaBean<Any>
}
