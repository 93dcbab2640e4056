/*
 * Parses two response envelopes with the Moshi instance of RetrofitProvider.CommonRetrofitHolder.
 * The data of one is a Gson JsonObject and the data of the other a JsonArray, and both payloads
 * are read through RespDataJavaBean's value. The second envelope has no msg field, so parsing must
 * not need one.
 */
package network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.junit.Assert.assertEquals
import org.junit.Test

/** The converters every Retrofit service of the app uses: envelopes whose payload is a Gson tree. */
class RetrofitProviderTest {
    @Test
    fun gsonTreePayloadsParse() {
        val type = Types.newParameterizedType(RespDataJavaBean::class.java, JsonObject::class.java)
        val resp = RetrofitProvider.CommonRetrofitHolder.moshi.adapter<RespDataJavaBean<JsonObject>>(type)
            .fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":{\"showMall\":1,\"defaultBrand\":5}}")!!
        assertEquals(1, resp.value!!.get("showMall").asInt)

        val arrays = Types.newParameterizedType(RespDataJavaBean::class.java, JsonArray::class.java)
        val list = RetrofitProvider.CommonRetrofitHolder.moshi.adapter<RespDataJavaBean<JsonArray>>(arrays)
            .fromJson("{\"code\":200,\"data\":[1,2]}")!!
        assertEquals(2, list.value!!.size())
    }
}
