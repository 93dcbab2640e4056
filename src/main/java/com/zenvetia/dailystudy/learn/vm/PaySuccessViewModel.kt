package com.zenvetia.dailystudy.learn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.dailystudy.learn.entity.TeacherQrCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import learn.api.StudyApi
import app.api.MainRetrofit as ApiProvider

/**
 * After a course is bought: the class teacher's WeChat QR code of the order.
 */
class PaySuccessViewModel : ViewModel() {

    private val teacherQrCodeData = MutableLiveData<TeacherQrCodeBean?>()

    /** The QR code of the last order asked for; stays unset when the request fails. */
    val teacherQrCode: LiveData<TeacherQrCodeBean?> get() = teacherQrCodeData

    fun loadTeacherQrCode(orderNo: String?) {
        if (orderNo.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.instance.create(StudyApi::class.java).getTeacherQrCodeByOrderNo(orderNo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            if (result?.isSuccess == true && result.data != null) {
                teacherQrCodeData.value = result.data
            }
        }
    }
}
