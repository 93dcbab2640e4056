/*
 * Holds a JSON object of extra request parameters, loaded from a cached string when the object is
 * first used and replaced through setParamsJson, which also writes it back to the cache. The three
 * append methods copy each stored key into a URI query, a JSON body or a form body only where the
 * caller has not already set that key, so the caller's values take precedence. If the cached text
 * does not yield a JSON object, the exception is printed and paramsJson stays null, so the append
 * methods add nothing and the getters return their defaults.
 */
package com.zenvetia.calligraphy.utils

import android.net.Uri
import android.text.TextUtils
import app.storage.CacheInfoStore
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.FormBody

/**
 * @Description 绘圈相关接口定制需要使用的参数统一在这管理
 */
object PaintingParamsHelper {
    private var paramsJson: JsonObject? = null

    init {
        val cache = CacheInfoStore.getString("PaintingParamsCache", "")
        try{
            paramsJson = JsonParser.parseString(cache).asJsonObject
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * keys lists the query names the caller already set; stored entries with those names are
     * skipped.
     */
    fun appendParamsToUri(builder: Uri.Builder?, keys: Set<String>){
        paramsJson?.keySet()?.forEach{
            if (!keys.contains(it)){
                // Goes through convString so that string values are sent without JSON quotes.
                builder?.appendQueryParameter(it, convString(paramsJson!![it]))
            }
        }
    }

    fun mergeDefaultParams(json: JsonObject){
        paramsJson?.keySet()?.forEach {
            if (!json.has(it)) {
                // Adds the JsonElement itself rather than converting it to text, so numbers and
                // nested objects keep their JSON type in the body.
                json.add(it, paramsJson!![it])
            }
        }
    }

    fun addDefaultFormParams(builder: FormBody.Builder) {
        //取出已有的key
        val originKeyList = builder.build().let { builder ->
            val list = mutableListOf<String>()
            for (i in 0 until builder.size) {
                list.add(builder.name(i))
            }
            list
        }
        paramsJson?.keySet()?.forEach {
            if (!originKeyList.contains(it)) {
                builder.add(it, convString(paramsJson!![it]))
            }
        }
    }

    /**
     * Turns a JSON value into form or query text: the primitive "abc" gives abc without quotes, 5
     * gives "5", JsonNull gives "null", and an object such as {"a":1} gives its JSON text.
     */
    fun convString(item: JsonElement): String{
        return if (item is JsonNull){
            "null"
        }else if (item is JsonPrimitive){
            item.asString
        }else {
            item.toString()
        }
    }

    fun getDefaultBrand(): String {
        val brand = paramsJson?.get("defaultBrand")?.asString
        // A missing, null or empty defaultBrand falls back to "1".
        return if (TextUtils.isEmpty(brand)) "1" else brand!!
    }

    fun getSkuList():List<String>{
        val skuListString = paramsJson?.get("skuList")?.asString
        // Splits on commas without trimming, so "a,b" gives [a, b] and "a, b" gives [a, " b"]; a
        // missing or empty value gives an empty list.
        return if (skuListString.isNullOrEmpty()) mutableListOf() else skuListString.split(",")
    }

    fun getSkuType(): String{
        return paramsJson?.get("skuType")?.asString ?: ""
    }

    fun setParamsJson(json: JsonObject){
        // Saved to the cache so that the init block can restore these parameters on the next
        // start.
        paramsJson = json
        CacheInfoStore.putString("PaintingParamsCache", json.toString())
    }
}
