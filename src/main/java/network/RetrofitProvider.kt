package network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.zenvetia.calligraphy.net.retrofit.JSONArrayAdapter
import com.zenvetia.calligraphy.net.retrofit.JSONObjectAdapter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONArray
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A holder of one Retrofit instance. Every provider builds its Retrofit from
 * [CommonRetrofitHolder.commonRetrofit], which runs on the app's OkHttpClient
 * ([HttpClientHolder]), and makes its services through [ServiceFactory].
 */
interface RetrofitProvider {
    val retrofit: Retrofit

    object CommonRetrofitHolder {
        val moshi: Moshi = Moshi.Builder()
            .add(JSONObjectAdapter)
            .add(GsonElementAdapter)
            .add(ArrayListAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()

        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(JSONArray::class.java, JSONArrayAdapter)
            .create()

        /**
         * A fresh builder on the app's client each time, so that every provider sets its own base
         * URL. Gson trees (JsonObject, JsonArray) and org.json arrays go through Gson; everything
         * else, org.json objects included, through Moshi.
         */
        val commonRetrofit: Retrofit.Builder
            get() = Retrofit.Builder()
                .client(HttpClientHolder.getOkHttpClient())
                .addConverterFactory(JsonConverterFactory(gson, moshi))
    }

    /** ArrayList fields (Moshi reads lists as List only): the list, copied into an ArrayList. */
    object ArrayListAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (Types.getRawType(type) != ArrayList::class.java) return null
            val listAdapter = moshi.adapter<List<Any?>>(
                Types.newParameterizedType(List::class.java, Types.collectionElementType(type, List::class.java))
            )
            return object : JsonAdapter<ArrayList<Any?>>() {
                override fun fromJson(reader: JsonReader): ArrayList<Any?>? = listAdapter.fromJson(reader)?.let { ArrayList(it) }

                override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = listAdapter.toJson(writer, value)
            }.nullSafe()
        }
    }

    /** Moshi bridge for Gson trees, which some envelopes keep their payload in; the JSON text is kept as it is. */
    object GsonElementAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): JsonElement? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }
            return JsonParser.parseString(reader.nextSource().use { it.readUtf8() })
        }

        @ToJson
        fun toJson(writer: JsonWriter, element: JsonElement?) {
            if (element == null) {
                writer.nullValue()
            } else {
                writer.value(Buffer().writeUtf8(element.toString()))
            }
        }

        /** Moshi finds an adapter by the exact type, so payloads typed JsonObject or JsonArray need their own. */
        @FromJson
        fun objectFromJson(reader: JsonReader): JsonObject? = fromJson(reader)?.asJsonObject

        @ToJson
        fun objectToJson(writer: JsonWriter, element: JsonObject?) = toJson(writer, element)

        @FromJson
        fun arrayFromJson(reader: JsonReader): JsonArray? = fromJson(reader)?.asJsonArray

        @ToJson
        fun arrayToJson(writer: JsonWriter, element: JsonArray?) = toJson(writer, element)
    }

    object ServiceFactory {
        fun <S> createService(provider: RetrofitProvider, serviceClass: Class<S>): S =
            provider.retrofit.create(serviceClass)
    }

    /** Picks the Gson or the Moshi converter by the Java type of the body. */
    class JsonConverterFactory(gson: Gson, moshi: Moshi) : Converter.Factory() {
        private val gsonFactory = GsonConverterFactory.create(gson)
        private val moshiFactory = MoshiConverterFactory.create(moshi)

        private fun usesGson(type: Type): Boolean {
            val raw: Type = if (type is ParameterizedType) type.rawType else type
            return raw is Class<*> &&
                (JsonElement::class.java.isAssignableFrom(raw) || JSONArray::class.java.isAssignableFrom(raw))
        }

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            (if (usesGson(type)) gsonFactory else moshiFactory)
                .responseBodyConverter(type, annotations, retrofit)

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            (if (usesGson(type)) gsonFactory else moshiFactory)
                .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
