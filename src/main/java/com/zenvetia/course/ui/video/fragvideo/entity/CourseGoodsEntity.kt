package com.zenvetia.course.ui.video.fragvideo.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A goods item pushed into the video room (/joint/app/api/productItem/list), or a mall SKU/SPU shown the same way. */
open class CourseGoodsEntity : Parcelable, Serializable {
    var itemNo: String = ""
    var itemName: String = ""
    var classId: String = ""
    var mobilePicUrl: String = ""
    var price: Double = 0.0
    var linePrice: Double = 0.0
    var deposit: Double = 0.0
    var minSalePrice: Double = 0.0
    var maxSalePrice: Double = 0.0
    /** 1 deposit, 2 full order, 3 deposit or order. */
    var saleType: Int = 0
    var quota: Int = 0
    var spu: Int = 0
    var sku: Int = 0
    var brand: Int = 0
    var orderNumber: String = ""
    var orderStatus: String = ""
    var goodsType: GoodsType = GoodsType.COURSE

    // Handed between the room's goods pop-ups in Bundles; the parcel carries the whole object.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseGoodsEntity> {
        override fun createFromParcel(source: Parcel): CourseGoodsEntity = source.readSerializable() as CourseGoodsEntity
        override fun newArray(size: Int): Array<CourseGoodsEntity?> = arrayOfNulls(size)
    }
}
