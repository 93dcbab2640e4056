/*
 * Fetches one teaching unit's node video list for the current student from a single endpoint, and
 * publishes the results through LiveData. loadNodeVideos parses the whole response into
 * studyEntity, posts the progress text, sets doneLive and moves the page counter on. loadFirstNode
 * posts only the first node and the progress. Both reset the public loading flag when a request
 * fails, and also when they publish data.
 */
package com.zenvetia.core.nodestudy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import callback.JsonCallback2
import com.zenvetia.core.net.ApiHost
import okhttp3.Call
import org.json.JSONObject
import http.HttpRequest
import app.util.AccountUtils
import app.util.JsonUtils

class ChooseStudyVM(context: Application) : AndroidViewModel(context) {

    private val appContext = context

    /**
     * This is assigned only after loadNodeVideos parses a response, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var studyEntity: ChooseStudyEntity

    /**
     * Each lazy block runs once, so the observers and the network callbacks always share the same
     * LiveData instance.
     */
    val countLive by lazy { MutableLiveData<Int>() }
    val refreshLive by lazy { MutableLiveData<Boolean>() }
    val indexLive by lazy { MutableLiveData<Int>() }
    val doneLive by lazy { MutableLiveData<Boolean>() }
    val progressLive by lazy { MutableLiveData<String>() }
    val firstNodeLive by lazy { MutableLiveData<NodeEntity>() }

    var loading = false
    /**
     * The two load methods take a pageNo parameter that shadows this field. That is why the
     * success path has to increment it through this@ChooseStudyVM.
     */
    var pageNo = 1

    fun loadNodeVideos(unitId: Int, pageNo: Int, pageSize: Int) {
        HttpRequest.getInstance().url("${ApiHost.getBaseUrl()}/app/getNodeVideoList").addParam("teachUnitId", unitId)
            .addParam("studentId", AccountUtils.getUserId(appContext)).addParam("pageNo", pageNo).addParam("pageSize", pageSize)
            .tag(appContext).build().execute(object : JsonCallback2() {
                override fun onResponse(j: JSONObject?, id: Int) {
                    // If fromJson returns null, the safe call skips the let block, so no LiveData,
                    // flag or counter changes.
                    JsonUtils.fromJson(
                        j?.toString(),
                        ChooseStudyEntity::class.java
                    )?.let {
                        studyEntity = it

                        // For example, masterCount 3 and nodeCount 10 produce "3/10".
                        progressLive.value = "${it.masterCount}/${it.nodeCount}"

                        doneLive.value = true
                        loading = false
                        // next request loads the following page
                        this@ChooseStudyVM.pageNo++

                    }

                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    loading = false

                }
            })
    }

    fun loadFirstNode(unitId: Int, pageNo: Int, pageSize: Int) {
        HttpRequest.getInstance().url("${ApiHost.getBaseUrl()}/app/getNodeVideoList").addParam("teachUnitId", unitId)
            .addParam("studentId", AccountUtils.getUserId(appContext)).addParam("pageNo", pageNo).addParam("pageSize", pageSize)
            .tag(appContext).build().execute(object : JsonCallback2() {
                override fun onResponse(j: JSONObject?, id: Int) {
                    JsonUtils.fromJson(
                        j?.toString(),
                        ChooseStudyEntity::class.java
                    )?.let { studyEntity: ChooseStudyEntity ->
                        studyEntity.knowledgeNodeList?.let {
                            // This return leaves onResponse entirely, so an empty list posts
                            // neither the first node nor the progress text.
                            if (it.isEmpty()) return
                            firstNodeLive.value = it[0]
                            progressLive.value = "${studyEntity.masterCount}/${studyEntity.nodeCount}"
                            loading = false

                        }
                    }

                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    loading = false


                }
            })
    }


}
