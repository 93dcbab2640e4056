/*
 * Holds the picker's SpecsDetailEntity in LiveData. The value is filled either by setSpecsDetail,
 * with an entity the caller already has, or by requestSpecsDetail through MallRepository. Adding
 * to the cart and checking stock are suspend pass-throughs to the repository, so the caller
 * chooses the coroutine and reads the answer itself.
 */
package com.zenvetia.mall.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.entity.CartCheckStockEntity
import kotlinx.coroutines.launch

/**
 * The spec picker's product SKUs, and adding the picked one to the cart or checking its stock.
 */
class SpecsViewModel : ViewModel() {

    private val repo = MallRepository.getInstance()

    private val specsDetail = MutableLiveData<SpecsDetailEntity>()

    fun getSpecsDetail(): LiveData<SpecsDetailEntity> = specsDetail

    fun setSpecsDetail(entity: SpecsDetailEntity) {
        specsDetail.value = entity
    }

    /** Loads the SKUs of the product (SPU) id. */
    fun requestSpecsDetail(productSpuId: Int) {
        viewModelScope.launch {
            val resp = repo.getProductSpecs(productSpuId)
            if (resp.isSuccess) {
                // Only a successful answer with a payload replaces the value, and a failure keeps
                // the previous specs. Exceptions from the repository are not caught here.
                resp.value?.let { specsDetail.value = it }
            }
        }
    }

    suspend fun addToCart(productSkuId: Int, num: Int, secChannelCode: String): RespBase<Boolean> =
        repo.addCart(productSkuId, num, secChannelCode)

    suspend fun checkCartStock(productSkuId: Int, num: Int): RespDataJavaBean<CartCheckStockEntity> =
        repo.checkStock(productSkuId, num)
}
