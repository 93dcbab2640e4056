/*
 * Converts IntegralTaskEntity to and from a JSON object with ten named properties. Each property
 * goes through an adapter that is fetched once from the Moshi instance when this adapter is built.
 * fromJson reads keys in any order and clears one bit of a mask for each property it sees. When
 * all ten properties appear, it calls the plain constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, so absent properties take their declared defaults; that constructor is
 * looked up on first need and cached in a volatile field shared across calls. toJson writes the
 * same ten names in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntegralTaskEntityJsonAdapter(moshi: Moshi) : JsonAdapter<IntegralTaskEntity>() {
    
    /**
     * The position of each name in this list is the value selectName returns, and it must match
     * the when branches and mask bits in fromJson: option n clears bit 2^n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tplId", "tplName",
            "tplIcon", "tplMsg", "availableIntegralAmount", "taskRequire", "userComplete",
            "receiveStatus", "tplType", "taskType")

    
    /**
     * Primitive Int adapter shared by tplId, receiveStatus and taskType, the three non-null Int
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            kotlin.collections.emptySet(), "tplId")

    
    /**
     * Shared by tplName, tplIcon and tplMsg; a JSON null here yields a null property, not an
     * error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "tplName")

    
    /**
     * Boxed Int adapter for the three nullable counts, so a JSON null is kept as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "availableIntegralAmount")

    
    /**
     * Same type as stringAdapter, but fromJson treats a null from it as an error, because tplType
     * is passed as non-null.
     */
    private val tplTypeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "tplType")

    
    /**
     * If two threads race on first use, each may look the constructor up and either result is
     * stored; both refer to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<IntegralTaskEntity>? = null

    
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("IntegralTaskEntity").append(')')
    }

    
    override fun fromJson(reader: JsonReader): IntegralTaskEntity {
        var tplId: Int = 0
        var tplName: String? = null
        var tplIcon: String? = null
        var tplMsg: String? = null
        var availableIntegralAmount: Int? = null
        var taskRequire: Int? = null
        var userComplete: Int? = null
        var receiveStatus: Int = 0
        var tplType: String? = null
        var taskType: Int = 0

        // Starts with every bit set; bit n is cleared when option n is read. Once all ten are
        // read, the value is ~1023, which is -1024.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values. A repeated name
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Throws an unexpected-null error naming tplId when the adapter yields null.
                    tplId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tplId",
                            "tplId", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A JSON null still counts as present, so it clears the bit and overrides any
                    // default with null.
                    tplName = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    tplIcon = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    tplMsg = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    availableIntegralAmount = integerAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    taskRequire = integerAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    userComplete = integerAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    receiveStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveStatus",
                            "receiveStatus", reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    tplType = tplTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tplType", "tplType", reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    taskType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskType",
                            "taskType", reader)
                    mask = mask and (512.inv())
                }
            }
        }
        reader.endObject()
        // Example: if only taskType is absent, bit 9 stays set, mask is -512, and the reflective
        // branch runs so that taskType gets its default. tplType!! cannot fail here because branch
        // 8 has already rejected null.
        if (mask == -1024) {
            // All parameters with defaults are set, invoke the constructor directly
            return IntegralTaskEntity(tplId, tplName, tplIcon, tplMsg, availableIntegralAmount,
                    taskRequire, userComplete, receiveStatus, tplType!!, taskType)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IntegralTaskEntity> = this.constructorRef ?:
                    IntegralTaskEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, 
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in mask tell the constructor which arguments to replace with
            // defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(tplId, tplName, tplIcon, tplMsg, availableIntegralAmount,
                    taskRequire, userComplete, receiveStatus, tplType, taskType, mask, null)
        }
    }

    
    /**
     * Throws on a null entity instead of writing JSON null. Every property is handed to its
     * adapter, nullable ones included.
     */
    override fun toJson(writer: JsonWriter, value_: IntegralTaskEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tplId")
        intAdapter.toJson(writer, value_.tplId)
        writer.name("tplName")
        stringAdapter.toJson(writer, value_.tplName)
        writer.name("tplIcon")
        stringAdapter.toJson(writer, value_.tplIcon)
        writer.name("tplMsg")
        stringAdapter.toJson(writer, value_.tplMsg)
        writer.name("availableIntegralAmount")
        integerAdapter.toJson(writer, value_.availableIntegralAmount)
        writer.name("taskRequire")
        integerAdapter.toJson(writer, value_.taskRequire)
        writer.name("userComplete")
        integerAdapter.toJson(writer, value_.userComplete)
        writer.name("receiveStatus")
        intAdapter.toJson(writer, value_.receiveStatus)
        writer.name("tplType")
        tplTypeAdapter.toJson(writer, value_.tplType)
        writer.name("taskType")
        intAdapter.toJson(writer, value_.taskType)
        writer.endObject()
    }
}
