/*
 * Holds a user's profile in fields that may all be null; it is read from JSON through a generated
 * Moshi adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout: fields in declaration order, each nullable number or
 * Boolean preceded by an int flag (0 for null, 1 for present), and strings written directly. The
 * reader must take values in exactly the writer's order, so adding or reordering a field means
 * changing both.
 */
package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 用户信息
 *
 * @property userId 用户id
 * @property brandId 品牌id
 * @property phone 手机号
 * @property userName 用户名
 * @property nickName 昵称
 * @property headImgUrl 头像
 * @property extUserId 外部用户id
 * @property gender 性别
 * @property birthday 生日
 * @property wechatBindStatus 是否绑定微信
 */
@JsonClass(generateAdapter = true)
data class DailyUserInfo(
    val userId: Int?,
    val brandId: Int?,
    val phone: String?,
    val userName: String?,
    val nickName: String?,
    val headImgUrl: String?,
    val extUserId: Int?,
    val gender: Int?,
    val birthday: Long?,
    val wechatBindStatus: Boolean?
) : IKeepEntity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyUserInfo> = object : Parcelable.Creator<DailyUserInfo> {
            // Arguments are positional and follow the constructor's order. Each flag int is read
            // first, and the value is read only when the flag is nonzero. A Boolean arrives as an
            // int, with any nonzero value meaning true.
            override fun createFromParcel(source: Parcel): DailyUserInfo = DailyUserInfo(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<DailyUserInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: userId null and brandId 7 start the parcel as the ints 0, 1, 7, and
     * wechatBindStatus true ends it with 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (userId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userId)
        }
        if (brandId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(brandId)
        }
        writeString(phone)
        writeString(userName)
        writeString(nickName)
        writeString(headImgUrl)
        if (extUserId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(extUserId)
        }
        if (gender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gender)
        }
        if (birthday == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(birthday)
        }
        if (wechatBindStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (wechatBindStatus) 1 else 0)
        }
    }

}
