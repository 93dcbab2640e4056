/*
 * Converts DailyUserInfo to and from JSON through Moshi and treats all ten of its properties as
 * optional. The constructor gets boxed Int, Long and Boolean adapters plus a String adapter from
 * the given Moshi, and each key in options is read with one of them. fromJson collects values in
 * nullable locals and builds the object after the closing brace without any presence check, so an
 * empty object {} yields a DailyUserInfo with every field null. toJson writes the ten keys back in
 * the same fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 用户信息
 */
class DailyUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyUserInfo>() {
    /**
     * selectName returns a key's position in this list, which fromJson's when uses as its branch
     * number; userId is 0 and wechatBindStatus is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "brandId", "phone", "userName", "nickName", "headImgUrl", "extUserId", "gender", "birthday", "wechatBindStatus")
    /**
     * javaObjectType requests the boxed Integer type, so this adapter can both return and accept
     * null; it serves userId, brandId, extUserId and gender.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")
    /**
     * birthday is read with a Long adapter, so numbers beyond Int's range are kept.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wechatBindStatus")

    /**
     * Capacity 35 matches the result's length: 21 characters for the prefix, 13 for the type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(35).append("GeneratedJsonAdapter(").append("DailyUserInfo").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DailyUserInfo {
        reader.beginObject()
        var userId: Int? = null
        var brandId: Int? = null
        var phone: String? = null
        var userName: String? = null
        var nickName: String? = null
        var headImgUrl: String? = null
        var extUserId: Int? = null
        var gender: Int? = null
        var birthday: Long? = null
        var wechatBindStatus: Boolean? = null
        // An unknown key is skipped along with its value. A repeated known key overwrites the
        // earlier value, and a JSON null sets the field to null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    /* Unknown name, skip it. */
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = this.intAdapter.fromJson(reader)
                }
                1 -> {
                    brandId = this.intAdapter.fromJson(reader)
                }
                2 -> {
                    phone = this.stringAdapter.fromJson(reader)
                }
                3 -> {
                    userName = this.stringAdapter.fromJson(reader)
                }
                4 -> {
                    nickName = this.stringAdapter.fromJson(reader)
                }
                5 -> {
                    headImgUrl = this.stringAdapter.fromJson(reader)
                }
                6 -> {
                    extUserId = this.intAdapter.fromJson(reader)
                }
                7 -> {
                    gender = this.intAdapter.fromJson(reader)
                }
                8 -> {
                    birthday = this.longAdapter.fromJson(reader)
                }
                9 -> {
                    wechatBindStatus = this.booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No missingProperty checks are made because every constructor parameter is nullable.
        return DailyUserInfo(
            userId = userId,
            brandId = brandId,
            phone = phone,
            userName = userName,
            nickName = nickName,
            headImgUrl = headImgUrl,
            extUserId = extUserId,
            gender = gender,
            birthday = birthday,
            wechatBindStatus = wechatBindStatus
        )
    }

    /**
     * A null DailyUserInfo throws instead of being written as JSON null; null property values, by
     * contrast, are passed on to their adapters as null.
     */
    override fun toJson(writer: JsonWriter, value_: DailyUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.intAdapter.toJson(writer, value_.userId)
        writer.name("brandId")
        this.intAdapter.toJson(writer, value_.brandId)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value_.phone)
        writer.name("userName")
        this.stringAdapter.toJson(writer, value_.userName)
        writer.name("nickName")
        this.stringAdapter.toJson(writer, value_.nickName)
        writer.name("headImgUrl")
        this.stringAdapter.toJson(writer, value_.headImgUrl)
        writer.name("extUserId")
        this.intAdapter.toJson(writer, value_.extUserId)
        writer.name("gender")
        this.intAdapter.toJson(writer, value_.gender)
        writer.name("birthday")
        this.longAdapter.toJson(writer, value_.birthday)
        writer.name("wechatBindStatus")
        this.booleanAdapter.toJson(writer, value_.wechatBindStatus)
        writer.endObject()
    }
}
