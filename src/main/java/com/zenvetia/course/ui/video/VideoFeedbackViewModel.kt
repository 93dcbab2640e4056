/*
 * Loads the feedback options for the current user and submits the chosen ones for a teaching unit.
 * loadOptions parses the returned JSON array into FeedbacEntity objects and publishes them through
 * options. submitOptions posts the selection together with the user's province and city, and
 * leaves the outcome to FeedbackCallback, which only shows a toast. The two calls share no state,
 * so submitting does not depend on options having loaded.
 */
package com.zenvetia.course.ui.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.JsonArrayCallback
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.FeedbacEntity
import com.zenvetia.core.net.ApiHost
import http.HttpRequest
import okhttp3.Call
import org.json.JSONArray
import app.util.AccountUtils
import app.util.JsonUtils

class VideoFeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val optionList = MutableLiveData<List<FeedbacEntity>>()

    val options: LiveData<List<FeedbacEntity>>
        get() = optionList

    fun loadOptions() {
        val application: Application = getApplication()
        HttpRequest.getInstance().url(ApiHost.getBaseUrl() + "/player-war/comment/app/getOptionList")
            .addParam("userId", AccountUtils.getUserKey(application))
            .tag(application)
            .build()
            .execute(object : JsonArrayCallback() {
                override fun onResponse(array: JSONArray?, id: Int) {
                    // A null array leaves options at its previous value.
                    if (array == null) return
                    // Reparses the array's JSON text through Gson with a TypeToken so the generic
                    // list type survives erasure.
                    val optionList = JsonUtils.fromJsonList(array.toString(), object : TypeToken<List<FeedbacEntity>>() {})
                    this@VideoFeedbackViewModel.optionList.postValue(optionList)
                }

                override fun onError(call: Call, e: Exception, id: Int) {

                }
            })
    }

    fun submitOptions(teachUnitId: Long, selectedIds: List<Int>, isLive: Int) {
        val application: Application = getApplication()
        HttpRequest.getInstance().url(ApiHost.getBaseUrl() + "/player-war/comment/app/submitOption")
            .addParam("userId", AccountUtils.getUserKey(application))
            .addParam("teachUnitId", teachUnitId)
            .addParam("optionIds", selectedIds)
            .addParam("isLive", isLive)
            .addParam("province", AccountUtils.getProvinceName(application))
            .addParam("city", AccountUtils.getCityName(application))
            .build()
            .execute(FeedbackCallback(application))
    }
}
