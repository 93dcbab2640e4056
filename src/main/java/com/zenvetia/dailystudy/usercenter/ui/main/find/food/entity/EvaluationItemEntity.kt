/*
 * One questionnaire in a list, with pricing, purchase, status and family-member fields.
 * evaluateStatus and evalutionStatus are separate properties, each with its own JSON key. It can
 * travel in Intents and Bundles through Parcelable.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenvetia.calligraphy.base.IKeepEntity

/** A questionnaire of a list: title, cover, price, whether it was bought and tested (the parcel carries it as JSON). */
data class EvaluationItemEntity(
    var id: Int? = null,
    var title: String? = null,
    var briefIntroduce: String? = null,
    var coverUrl: String? = null,
    var thumbnail: String? = null,
    var button: String? = null,
    var content: String? = null,
    var evaltionNum: Int? = null,
    var evaluateStatus: Int? = null,
    var evalutionStatus: Int? = null,
    var exclusiveVip: Int? = null,
    var isBuy: Int? = null,
    var isVipExpire: Boolean? = null,
    var price: Double? = null,
    var marketPrice: Double? = null,
    var crossPrice: Double? = null,
    var payedUpTime: String? = null,
    var productId: Int? = null,
    var skuId: Int? = null,
    var orderId: String? = null,
    var selectMemberId: Int? = null,
    var familyMemberIds: List<Int>? = null,
    var name: String? = null,
) : IKeepEntity, Parcelable {

    /**
     * Gson writes every backed property, familyMemberIds included, into one string. flags are
     * ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, which is what naming this
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<EvaluationItemEntity> {
        /**
         * Must read the single string that writeToParcel wrote. Keys missing from the JSON keep
         * their null defaults.
         */
        override fun createFromParcel(source: Parcel): EvaluationItemEntity = Gson().fromJson(source.readString(), EvaluationItemEntity::class.java)

        /**
         * Returns a nulls-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<EvaluationItemEntity?> = arrayOfNulls(size)
    }
}
