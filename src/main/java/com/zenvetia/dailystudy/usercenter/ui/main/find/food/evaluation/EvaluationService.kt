/*
 * Declares the Retrofit requests behind the questionnaire screens, each a suspend call that
 * returns its entity wrapped in RespDataJavaBean. The calls follow the screen flow: lists and
 * detail pick a questionnaire, then the guide, the zero-price order check and the questions, and
 * afterwards the result and its score ranges. psyId names the questionnaire throughout, and
 * orderNo ties the questions and the result to one order. Every request carries the same two
 * gateway headers.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationDetailEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationGuideEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultScoreEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The questionnaire requests (health: questionType 1, mind: 2): lists, detail, intro, questions,
 * result and score bands, and the zero-price order check.
 */
interface EvaluationService {

    /**
     * One page of questionnaires of a type, filtered by status and brand.
     */
    @GET("/joint/social/evaluation/list")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getEvaluationList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("status") status: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("brandId") brandId: Int,
    ): RespDataJavaBean<EvaluationListEntity>

    /**
     * One questionnaire as shown before it is taken, for a product and brand.
     */
    @GET("/joint/social/evaluation/detail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getEvaluationDetail(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("productId") productId: Int,
        @Query("brandId") brandId: Int,
    ): RespDataJavaBean<EvaluationDetailEntity>

    /**
     * Questionnaires the user has taken of that type. These arrive as a plain list rather than a
     * page.
     */
    @GET("/joint/social/evaluation/mine")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getMyEvaluationList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
    ): RespDataJavaBean<List<EvaluationItemEntity>>

    /**
     * A page of other questionnaires shown with psyId.
     */
    @GET("/joint/social/evaluation/recommend")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getRecommendList(
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("psyId") psyId: Int,
    ): RespDataJavaBean<EvaluationListEntity>

    /**
     * Sends the order in the JSON body and answers with a string.
     */
    @POST("/joint/social/evaluation/checkZeroOrder")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun checkZeroOrder(@Body body: JSONObject): RespDataJavaBean<String>

    /**
     * The intro page shown before the questions of a questionnaire.
     */
    @GET("/joint/social/evaluation/guide")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getGuideDetail(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("questionType") questionType: Int,
    ): RespDataJavaBean<EvaluationGuideEntity>

    /**
     * Retrofit leaves out a null query value, so with familyMemberId null the questions are asked
     * for the user alone. skuId is sent with the order number.
     */
    @GET("/joint/social/evaluation/questions")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getQuestionList(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("familyMemberId") familyMemberId: Int?,
        @Query("orderNo") orderNo: String,
        @Query("skuId") skuId: Int,
    ): RespDataJavaBean<EvaluationQuestionListEntity>

    /**
     * The result for the same user, member and order that the questions were fetched with.
     */
    @GET("/joint/social/evaluation/result")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getEvaluationResult(
        @Query("psyId") psyId: Int,
        @Query("userId") userId: Int,
        @Query("familyMemberId") familyMemberId: Int?,
        @Query("orderNo") orderNo: String,
    ): RespDataJavaBean<EvaluationResultEntity>

    /**
     * The score ranges of a questionnaire, one entity per range. These ranges can feed the band
     * ends of the score bar.
     */
    @GET("/joint/social/evaluation/scoreRange")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getEvaluationResultScoreRange(@Query("psyId") psyId: Int): RespDataJavaBean<List<EvaluationResultScoreEntity>>
}
