/*
 * Converts a FamilyMemberEntity to and from JSON through Moshi, letting the entity's own defaults
 * fill any property the JSON leaves out. fromJson reads keys in any order, and for each key it
 * sees, it clears that property's bit in mask0. If all fifteen keys were seen, it calls the
 * ordinary constructor. Otherwise it calls the defaults constructor with the mask; that
 * constructor is looked up once by reflection and kept in constructorRef. toJson writes all
 * fifteen keys in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FamilyMemberEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyMemberEntity>() {
    @Volatile
    private var constructorRef: Constructor<FamilyMemberEntity>? = null

    /**
     * A key's position here is both its branch in fromJson and its bit in mask0: index n clears
     * bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "name", "memberType",
            "gender", "birth", "height", "weight", "brandId", "photo", "sport", "bmi", "updateBirthDay", "updateTime",
            "isCheck")

    /**
     * This boxed Int adapter serves id, memberType, gender, brandId and sport.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "birth")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
            "height")

    /**
     * This adapter uses the primitive Boolean class, and isCheck is the one property here that may
     * be absent but not null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCheck")

    override fun fromJson(reader: JsonReader): FamilyMemberEntity {
        var id: Int? = null
        var userId: String? = null
        var name: String? = null
        var memberType: Int? = null
        var gender: Int? = null
        var birth: Long? = null
        var height: Float? = null
        var weight: Float? = null
        var brandId: Int? = null
        var photo: String? = null
        var sport: Int? = null
        var bmi: Float? = null
        var updateBirthDay: String? = null
        var updateTime: Long? = null
        // It starts as false. When isCheck is absent, the defaults constructor replaces this
        // value, because its mask bit stays set.
        var isCheck: Boolean? = false
        // Each bit still set marks a property that was absent and takes its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so a nullable property
                    // becomes null rather than taking its default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    memberType = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gender = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    birth = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    height = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    weight = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    brandId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    photo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    sport = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    bmi = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    updateBirthDay = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    updateTime = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    isCheck = this.booleanAdapter.fromJson(reader)
                    // An explicit null for isCheck fails at once, with the property name and the
                    // reader path.
                    if (isCheck == null) {
                        throw Util.unexpectedNull("isCheck", "isCheck", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with the low fifteen bits cleared, which means every key was read. For
        // example, with only id and name present, mask0 is -1 with bits 1 and 4 cleared, giving
        // -6, so the other thirteen property bits remain set.
        if (mask0 == -32768) {
            // isCheck cannot be null here, since a null read throws above; the elvis only converts
            // the nullable local to the non-null parameter type.
            return FamilyMemberEntity(id = id, userId = userId, name = name, memberType = memberType,
                    gender = gender, birth = birth, height = height, weight = weight, brandId = brandId,
                    photo = photo, sport = sport, bmi = bmi, updateBirthDay = updateBirthDay, updateTime = updateTime,
                    isCheck = isCheck ?: false)
        }
        // Some properties were absent: use the synthetic defaults constructor
        val localConstructor: Constructor<FamilyMemberEntity> = this.constructorRef
                ?: FamilyMemberEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Long::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Float::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                        Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The lookup matches the fifteen property types followed by an Int mask and the marker
        // type, which is the shape of a Kotlin defaults constructor. The trailing null fills the
        // marker slot, and the bits still set in mask0 make the constructor use its declared
        // defaults for those properties.
        return localConstructor.newInstance(id, userId, name, memberType, gender, birth, height, weight, brandId,
                photo, sport, bmi, updateBirthDay, updateTime, isCheck, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FamilyMemberEntity?) {
        if (value == null) {
            // Only non-null entities are written here; wrap this adapter with nullSafe for
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value?.id)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value?.userId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value?.name)
        writer.name("memberType")
        this.intAdapter.toJson(writer, value?.memberType)
        writer.name("gender")
        this.intAdapter.toJson(writer, value?.gender)
        writer.name("birth")
        this.longAdapter.toJson(writer, value?.birth)
        writer.name("height")
        this.floatAdapter.toJson(writer, value?.height)
        writer.name("weight")
        this.floatAdapter.toJson(writer, value?.weight)
        writer.name("brandId")
        this.intAdapter.toJson(writer, value?.brandId)
        writer.name("photo")
        this.stringAdapter.toJson(writer, value?.photo)
        writer.name("sport")
        this.intAdapter.toJson(writer, value?.sport)
        writer.name("bmi")
        this.floatAdapter.toJson(writer, value?.bmi)
        writer.name("updateBirthDay")
        this.stringAdapter.toJson(writer, value?.updateBirthDay)
        writer.name("updateTime")
        this.longAdapter.toJson(writer, value?.updateTime)
        writer.name("isCheck")
        // All fifteen keys go out on every call, in the same order as options.
        this.booleanAdapter.toJson(writer, value?.isCheck)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("FamilyMemberEntity").append(')').toString()
    }

}
