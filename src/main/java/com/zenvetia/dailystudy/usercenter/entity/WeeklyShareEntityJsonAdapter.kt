/*
 * Converts WeeklyShareEntity to and from a JSON object of three leading strings, five nested
 * module objects and a trailing qr string. fromJson records in a bit mask which keys appeared.
 * When all nine appear, it calls the normal constructor. Otherwise it looks up the Kotlin defaults
 * constructor by reflection once, caches it in constructorRef, and passes the mask so that absent
 * properties take their declared defaults. Nested modules go through the WeightBean and KcalBean
 * adapters held here, and toJson writes every key back in options order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeeklyShareEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeeklyShareEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "nickname",
        "dateRange",
        "weightModule",
        "bmiModule",
        "kcalModule",
        "waterModule",
        "defecateModule",
        "qr"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "avatar"
    )

    /**
     * Shared by weightModule and bmiModule, which have the same type.
     */
    private val weightBeanAdapter: JsonAdapter<WeightBean?> = moshi.adapter(
        WeightBean::class.java, emptySet(),
        "weightModule"
    )

    /**
     * Shared by kcalModule, waterModule and defecateModule.
     */
    private val kcalBeanAdapter: JsonAdapter<KcalBean?> = moshi.adapter(
        KcalBean::class.java, emptySet(),
        "kcalModule"
    )

    @Volatile
    private var constructorRef: Constructor<WeeklyShareEntity>? = null

    override fun fromJson(reader: JsonReader): WeeklyShareEntity? {
        reader.beginObject()
        var avatar: String? = null
        var nickname: String? = null
        var dateRange: String? = null
        var weightModule: WeightBean? = null
        var bmiModule: WeightBean? = null
        var kcalModule: KcalBean? = null
        var waterModule: KcalBean? = null
        var defecateModule: KcalBean? = null
        var qr: String? = null
        // Starts with all bits set, and reading key i clears bit i, so a set bit among the low
        // nine marks a property not found in the JSON. An explicit JSON null still clears its bit,
        // so it overrides the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dateRange = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    weightModule = weightBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bmiModule = weightBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    kcalModule = kcalBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    waterModule = kcalBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    defecateModule = kcalBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    qr = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning every key was seen and no default is
        // needed.
        if (mask0 == -512) {
            return WeeklyShareEntity(
                avatar,
                nickname,
                dateRange,
                weightModule,
                bmiModule,
                kcalModule,
                waterModule,
                defecateModule,
                qr
            )
        } else {
            // Example: JSON holding only avatar and qr gives -1 & ~1 & ~256 = -258. Bits 1 through
            // 7 stay set, so those seven properties take their defaults.
            var localConstructor: Constructor<WeeklyShareEntity>? =
                this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the nine property types followed by the int mask and the
                // marker type, which is the shape Kotlin uses for a constructor that applies
                // default arguments.
                localConstructor = WeeklyShareEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    WeightBean::class.java,
                    WeightBean::class.java,
                    KcalBean::class.java,
                    KcalBean::class.java,
                    KcalBean::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with defaults.
            return localConstructor.newInstance(
                avatar, nickname, dateRange,
                weightModule, bmiModule, kcalModule,
                waterModule, defecateModule, qr, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, entity: WeeklyShareEntity?) {
        // Null is refused; a caller that needs JSON null must wrap this adapter with nullSafe().
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, entity.avatar)
        writer.name("nickname")
        stringAdapter.toJson(writer, entity.nickname)
        writer.name("dateRange")
        stringAdapter.toJson(writer, entity.dateRange)
        writer.name("weightModule")
        weightBeanAdapter.toJson(writer, entity.weightModule)
        writer.name("bmiModule")
        weightBeanAdapter.toJson(writer, entity.bmiModule)
        writer.name("kcalModule")
        kcalBeanAdapter.toJson(writer, entity.kcalModule)
        writer.name("waterModule")
        kcalBeanAdapter.toJson(writer, entity.waterModule)
        writer.name("defecateModule")
        kcalBeanAdapter.toJson(writer, entity.defecateModule)
        writer.name("qr")
        stringAdapter.toJson(writer, entity.qr)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("WeeklyShareEntity")
                .append(')')
        }
    }
}
