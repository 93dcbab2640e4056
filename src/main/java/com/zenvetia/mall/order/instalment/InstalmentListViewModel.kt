/*
 * Loads the instalment channels available for an item and phone number and publishes them sorted.
 * checkLoans posts a JSON request and accepts the reply only when flag is 1. When canLoan is 1, it
 * drops null entries, orders the rest with the comparator and sets instalments. The comparator
 * puts valid entries first, then the larger loanAmount, then ranks entries by a fixed order of
 * channel codes.
 */
package com.zenvetia.mall.order.instalment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ids.StringResources
import app.instalment.isWithinLoanValidity
import app.util.ToastUtils
import com.zenvetia.core.net.ApiHost
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity
import com.zenvetia.mall.order.instalment.entity.InstalmentCouponEntity
import http.RequestConfig.HttpCacheMode
import http.HttpRequest
import http.ResultCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * 分期混选列表页面的ViewModel
 */
class InstalmentListViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Entries within validity come before invalid ones. Within the same validity, a higher
     * loanAmount comes first, with null counting as 0. At equal amounts, the channel codes below
     * rank in the order they are listed. For example, an invalid entry of 2000 still sorts after a
     * valid entry of 0.
     */
    private val comparator = Comparator<InstalMentEntity> { i1, i2 ->
        // instalment1比instalment2 大，1；小，-1；相等，0
        // 优先比较有效性
        if (i1.isWithinLoanValidity() != i2.isWithinLoanValidity()) {
            // 一真一假，真的在上
            if (i1.isWithinLoanValidity()) {
                -1
            } else {
                1
            }
        } else {
            // 同真同假了，那就比较坑位额度
            if ((i1.loanAmount ?: 0F) != (i2.loanAmount ?: 0F)) {
                // 有坑位数字
                val cha1 = i1.loanAmount?: 0F
                val cha2 = i2.loanAmount?: 0F
                // The arguments are reversed to give descending order: cha1 = 800 and cha2 = 500
                // gives 500.compareTo(800) = -1, so the 800 entry sorts first.
                cha2.compareTo(cha1)
            } else {
                // 数字也相等了，那就看有哪个相等了
                // 公信用优于其他
                if (i1.channelCode == i2.channelCode) {
                    // Equal codes, including two nulls, compare as 0; a listed code beats any
                    // unlisted or null one.
                    0
                } else if (i1.channelCode == "FM_SECOOCREDIT") {
                    -1
                } else if (i2.channelCode == "FM_SECOOCREDIT") {
                    1
                } else if (i1.channelCode == "FM_JINRONG") {
                    -1
                } else if (i2.channelCode == "FM_JINRONG") {
                    1
                } else if (i1.channelCode == "FM_RONG360") {
                    -1
                } else if (i2.channelCode == "FM_RONG360") {
                    1
                } else if (i1.channelCode == "FM_BAIFUBAO") {
                    -1
                } else if (i2.channelCode == "FM_BAIFUBAO") {
                    1
                }  else if (i1.channelCode == "FM_JDBAITIAO") {
                    -1
                } else if (i2.channelCode == "FM_JDBAITIAO") {
                    1
                } else {
                    // Neither code is listed, so the stable sortedWith keeps their server order.
                    0
                }
            }
        }
    }

    /**
     * 用章模块中定义的分期列表比较器
     */
    fun getComparator(): Comparator<InstalMentEntity> {
        // Returns the same instance checkLoans sorts with.
        return comparator
    }

    private val instalments = MutableLiveData<List<InstalMentEntity>>() // 分期产品列表

    fun getInstalments(): MutableLiveData<List<InstalMentEntity>> {
        return instalments
    }

    /**
     * 获取分期产品列表数据
     */
    fun checkLoans(itemNo: String, phone: String) {
        val request = HttpRequest.getInstance().url(ApiHost.getZenvetiaApi(), "/userApi/loancoupon/checkLoansByMobileAndItemNo")

        val req = request.addParam("itemNo", itemNo).addParam("mobile", phone)
            .addCommonParams(getApplication()).postJson()
            .addHeaders(getApplication())
            .build()

        req.execute(object : ResultCallback<InstalmentCouponEntity>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                // An error shows a not-connected toast, and instalments keeps its previous value.
                ToastUtils.showTextRes(getApplication(), StringResources.not_connect)
            }

            override fun isSuccessResponse(originJson: JSONObject): Boolean {
                // Success here is judged by the integer flag field being 1, not by a code string.
                val rc = originJson.optInt("flag")
                return rc == 1
            }

            override fun onResponse(entity: InstalmentCouponEntity?, id: Int) {
                entity?.let {
                    // If canLoan is not 1, instalments is never set; a null loanInfoList publishes
                    // an empty list.
                    if (it.canLoan == 1) {
                        // 拿到了最终的有效列表，那就赋值！
                        instalments.value = it.loanInfoList?.filterNotNull()?.sortedWith(comparator) ?: listOf()
                    }
                }
            }
        })
    }

}
