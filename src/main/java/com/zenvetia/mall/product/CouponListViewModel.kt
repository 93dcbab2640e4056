/*
 * Holds the coupons the dialog shows and claims one through the repository inside viewModelScope.
 * On success it marks the item received, runs the caller's callback and posts a success message.
 * On failure it posts the server's description or a fallback text.
 */
package com.zenvetia.mall.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.mall.MallRepository
import kotlinx.coroutines.launch

class CouponListViewModel(private val repository: MallRepository) : ViewModel() {

    val message = MutableLiveData<String>("")

    var coupons = arrayListOf<CouponDataObject>()

    fun receiveCoupon(item: CouponDataObject, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // A missing couponId is sent as 0.
            val result = repository.receiveCoupon(item.couponId ?: 0)
            if (result.isSuccess) {
                // The status is set before onSuccess so that the row's redraw reads 1; postValue
                // works from any thread.
                item.couponStatus = 1
                onSuccess.invoke()
                message.postValue("领取成功")
            } else {
                message.postValue(result.rsdesp ?: "领取优惠券失败，请稍后再试")
            }
        }
    }
}
