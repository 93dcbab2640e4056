package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.entity.WeeklyBibean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyEnergyBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWaterBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWeightBean
import kotlinx.coroutines.launch

/**
 * One member's week of the health log: weight, energy, water and defecation, each loaded by its
 * loader for the week and member of the request body (memberId, startTime, endTime, userId).
 */
class HealthyWeeklyViewModel : ViewModel() {
    val weightList = MutableLiveData<WeeklyWeightBean>()
    val energyList = MutableLiveData<WeeklyEnergyBean>()
    val waterList = MutableLiveData<WeeklyWaterBean>()
    val defecationList = MutableLiveData<WeeklyBibean>()

    val weightData: LiveData<WeeklyWeightBean> get() = weightList
    val energyData: LiveData<WeeklyEnergyBean> get() = energyList
    val waterData: LiveData<WeeklyWaterBean> get() = waterList
    val defecationData: LiveData<WeeklyBibean> get() = defecationList

    /** The week and member being shown; setting them loads the defecation counts of that week. */
    fun setParams(params: JsonObject) {
        viewModelScope.launch { DefecationListLoader(params, this@HealthyWeeklyViewModel).load() }
    }

    fun fetchWeight(params: JsonObject) {
        viewModelScope.launch { WeightListLoader(params, this@HealthyWeeklyViewModel).load() }
    }

    fun fetchEnergy(params: JsonObject) {
        viewModelScope.launch { EnergyListLoader(params, this@HealthyWeeklyViewModel).load() }
    }

    fun fetchWater(params: JsonObject) {
        viewModelScope.launch { WaterListLoader(params, this@HealthyWeeklyViewModel).load() }
    }
}
