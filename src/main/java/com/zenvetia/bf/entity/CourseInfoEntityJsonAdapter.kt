/*
 * Converts CourseInfoEntity to and from a flat JSON object of 24 keys, using five adapters fetched
 * once from the Moshi instance and shared by all keys of the same type. fromJson reads the keys in
 * any order into locals. It rejects a JSON null for the six non-null integers (brandId,
 * courseType, id, liveId, liveType, roundId) and fails afterwards if any of them never appeared. A
 * bit mask tracks whether classSecond and courseName appeared. If both did, the entity is built by
 * a direct constructor call; otherwise it goes through a default-arguments constructor found by
 * reflection and cached in constructorRef.
 */
package com.zenvetia.bf.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.internal.Util

class CourseInfoEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseInfoEntity>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 23 in fromJson
     * depend on this exact order. Inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "classSecond", "courseName", "courseStartDate", "courseType", "firstLevelProject", "id", "isManually", "lecturerId", "lecturerName", "liveId", "liveType", "paused", "productPackageId", "productPackageName", "roundId", "secondaryProject", "serviceDays", "serviceEndDate", "serviceStartDate", "serviceStatus", "skuId", "skuName", "videoSource")
    /**
     * The last argument is only the property name given to the lookup. The one adapter instance
     * then serves every property of that type; for example, intAdapter also reads courseType, id,
     * liveId, liveType and roundId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "brandId")
    /**
     * Int::class.javaObjectType asks for the boxed Integer, so this adapter may yield null, unlike
     * intAdapter, which is requested for the primitive int type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "classSecond")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "courseName")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "courseStartDate")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paused")

    /**
     * Holds the default-arguments constructor after its first lookup, so later partial objects
     * skip the reflection. Because the field is volatile, a value stored by one thread is visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CourseInfoEntity>? = null

    override fun fromJson(reader: JsonReader): CourseInfoEntity {
        reader.beginObject()
        var brandId: Int? = null
        var classSecond: Int? = null
        var courseName: String? = null
        var courseStartDate: Long? = null
        var courseType: Int? = null
        var firstLevelProject: String? = null
        var id: Int? = null
        var isManually: Int? = null
        var lecturerId: Int? = null
        var lecturerName: String? = null
        var liveId: Int? = null
        var liveType: Int? = null
        var paused: Boolean? = null
        var productPackageId: Int? = null
        var productPackageName: String? = null
        var roundId: Int? = null
        var secondaryProject: String? = null
        var serviceDays: Int? = null
        var serviceEndDate: Long? = null
        var serviceStartDate: Long? = null
        var serviceStatus: String? = null
        var skuId: Int? = null
        var skuName: String? = null
        var videoSource: String? = null
        // Only bit 1 (classSecond) and bit 2 (courseName) are ever cleared, and every other bit
        // stays set. Both keys present gives -1 & ~2 & ~4 = -7, only courseName present gives -5,
        // and neither leaves -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key is skipped with its value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    brandId = this.intAdapter.fromJson(reader)
                    // A JSON null for a required property fails here, with the reader passed along
                    // for the error. An absent key is caught later by missingProperty instead.
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brandId", reader)
                    }
                }

                1 -> {
                    classSecond = this.nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // stays null rather than being replaced by the default.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    courseName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                // Properties without a mask bit simply stay null when absent, and a repeated key
                // keeps its last value.
                3 -> courseStartDate = this.longAdapter.fromJson(reader)
                4 -> {
                    courseType = this.intAdapter.fromJson(reader)
                    if (courseType == null) {
                        throw Util.unexpectedNull("courseType", "courseType", reader)
                    }
                }

                5 -> firstLevelProject = this.stringAdapter.fromJson(reader)
                6 -> {
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                7 -> isManually = this.nullableIntAdapter.fromJson(reader)
                8 -> lecturerId = this.nullableIntAdapter.fromJson(reader)
                9 -> lecturerName = this.stringAdapter.fromJson(reader)
                10 -> {
                    liveId = this.intAdapter.fromJson(reader)
                    if (liveId == null) {
                        throw Util.unexpectedNull("liveId", "liveId", reader)
                    }
                }

                11 -> {
                    liveType = this.intAdapter.fromJson(reader)
                    if (liveType == null) {
                        throw Util.unexpectedNull("liveType", "liveType", reader)
                    }
                }

                12 -> paused = this.booleanAdapter.fromJson(reader)
                13 -> productPackageId = this.nullableIntAdapter.fromJson(reader)
                14 -> productPackageName = this.stringAdapter.fromJson(reader)
                15 -> {
                    roundId = this.intAdapter.fromJson(reader)
                    if (roundId == null) {
                        throw Util.unexpectedNull("roundId", "roundId", reader)
                    }
                }

                16 -> secondaryProject = this.stringAdapter.fromJson(reader)
                17 -> serviceDays = this.nullableIntAdapter.fromJson(reader)
                18 -> serviceEndDate = this.longAdapter.fromJson(reader)
                19 -> serviceStartDate = this.longAdapter.fromJson(reader)
                20 -> serviceStatus = this.stringAdapter.fromJson(reader)
                21 -> skuId = this.nullableIntAdapter.fromJson(reader)
                22 -> skuName = this.stringAdapter.fromJson(reader)
                23 -> videoSource = this.stringAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before any validation, so a missing-property error is
        // raised only after the whole object has been read.
        reader.endObject()

        // Both defaulted fields present: call the primary constructor; otherwise use the default-arguments constructor with the mask
        if (mask0 == -7) {
            // The six required values are checked in a fixed order, starting with brandId. When
            // several are missing, only the first one is reported.
            if (brandId == null) {
                throw Util.missingProperty("brandId", "brandId", reader)
            } else {
                val tmpBrandId: Int = brandId
                if (courseType == null) {
                    throw Util.missingProperty("courseType", "courseType", reader)
                } else {
                    val tmpCourseType: Int = courseType
                    if (id == null) {
                        throw Util.missingProperty("id", "id", reader)
                    } else {
                        val tmpId: Int = id
                        if (liveId == null) {
                            throw Util.missingProperty("liveId", "liveId", reader)
                        } else {
                            val tmpLiveId: Int = liveId
                            if (liveType == null) {
                                throw Util.missingProperty("liveType", "liveType", reader)
                            } else {
                                val tmpLiveType: Int = liveType
                                if (roundId == null) {
                                    throw Util.missingProperty("roundId", "roundId", reader)
                                } else {
                                    val tmpRoundId: Int = roundId
                                    // Each tmp value is the non-null Int of its property, so the
                                    // call can pass it where the constructor takes Int.
                                    return CourseInfoEntity(tmpBrandId, classSecond, courseName, courseStartDate, tmpCourseType, firstLevelProject, tmpId, isManually, lecturerId, lecturerName, tmpLiveId, tmpLiveType, paused, productPackageId, productPackageName, tmpRoundId, secondaryProject, serviceDays, serviceEndDate, serviceStartDate, serviceStatus, skuId, skuName, videoSource)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            var localConstructor = this.constructorRef
            // The lookup runs before the required properties are checked, so even an object that
            // is about to fail for a missing property fills the cache.
            if (localConstructor == null) {
                val cls = CourseInfoEntity::class.java
                val boxedIntType = Int::class.javaObjectType
                val intType = Int::class.javaPrimitiveType
                // These parameter types must match the declared ones exactly: primitive int for
                // the six required integers, boxed types for the nullable ones, then the int mask
                // and the marker type. Any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = cls.getDeclaredConstructor(
                    intType,
                    boxedIntType,
                    String::class.java,
                    Long::class.javaObjectType,
                    intType,
                    String::class.java,
                    intType,
                    boxedIntType,
                    boxedIntType,
                    String::class.java,
                    intType,
                    intType,
                    Boolean::class.javaObjectType,
                    boxedIntType,
                    String::class.java,
                    intType,
                    String::class.java,
                    boxedIntType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    boxedIntType,
                    String::class.java,
                    String::class.java,
                    intType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The same six checks run again here, in the same order, because reflection rejects
            // null for a primitive int parameter with IllegalArgumentException.
            val tmpBrandId = if (brandId == null) {
                throw Util.missingProperty("brandId", "brandId", reader)
            } else {
                brandId
            }
            val tmpCourseType = if (courseType == null) {
                throw Util.missingProperty("courseType", "courseType", reader)
            } else {
                courseType
            }
            val tmpId = if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else {
                id
            }
            val tmpLiveId = if (liveId == null) {
                throw Util.missingProperty("liveId", "liveId", reader)
            } else {
                liveId
            }
            val tmpLiveType = if (liveType == null) {
                throw Util.missingProperty("liveType", "liveType", reader)
            } else {
                liveType
            }
            val tmpRoundId = if (roundId == null) {
                throw Util.missingProperty("roundId", "roundId", reader)
            } else {
                roundId
            }
            // mask0 follows the 24 values, so a set bit 1 or 2 makes the constructor default
            // classSecond or courseName. For example, if courseName is present but classSecond is
            // absent, the mask is -5 and classSecond takes its default. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                tmpBrandId,
                classSecond,
                courseName,
                courseStartDate,
                tmpCourseType,
                firstLevelProject,
                tmpId,
                isManually,
                lecturerId,
                lecturerName,
                tmpLiveId,
                tmpLiveType,
                paused,
                productPackageId,
                productPackageName,
                tmpRoundId,
                secondaryProject,
                serviceDays,
                serviceEndDate,
                serviceStartDate,
                serviceStatus,
                skuId,
                skuName,
                videoSource,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 24 keys in the same order as options. Nullable properties go through their
     * nullable adapters, so how a null value appears is left to those adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, entity: CourseInfoEntity?) {
        // A null entity throws NullPointerException with this message before anything is written,
        // which is why the entity!! below holds.
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brandId")
        // brandId and the other five required integers go through intAdapter and the nullable ones
        // through nullableIntAdapter, the same adapters that read them.
        this.intAdapter.toJson(writer, entity!!.brandId)
        writer.name("classSecond")
        this.nullableIntAdapter.toJson(writer, entity.classSecond)
        writer.name("courseName")
        this.stringAdapter.toJson(writer, entity.courseName)
        writer.name("courseStartDate")
        this.longAdapter.toJson(writer, entity.courseStartDate)
        writer.name("courseType")
        this.intAdapter.toJson(writer, entity.courseType)
        writer.name("firstLevelProject")
        this.stringAdapter.toJson(writer, entity.firstLevelProject)
        writer.name("id")
        this.intAdapter.toJson(writer, entity.id)
        writer.name("isManually")
        this.nullableIntAdapter.toJson(writer, entity.isManually)
        writer.name("lecturerId")
        this.nullableIntAdapter.toJson(writer, entity.lecturerId)
        writer.name("lecturerName")
        this.stringAdapter.toJson(writer, entity.lecturerName)
        writer.name("liveId")
        this.intAdapter.toJson(writer, entity.liveId)
        writer.name("liveType")
        this.intAdapter.toJson(writer, entity.liveType)
        writer.name("paused")
        this.booleanAdapter.toJson(writer, entity.paused)
        writer.name("productPackageId")
        this.nullableIntAdapter.toJson(writer, entity.productPackageId)
        writer.name("productPackageName")
        this.stringAdapter.toJson(writer, entity.productPackageName)
        writer.name("roundId")
        this.intAdapter.toJson(writer, entity.roundId)
        writer.name("secondaryProject")
        this.stringAdapter.toJson(writer, entity.secondaryProject)
        writer.name("serviceDays")
        this.nullableIntAdapter.toJson(writer, entity.serviceDays)
        writer.name("serviceEndDate")
        this.longAdapter.toJson(writer, entity.serviceEndDate)
        writer.name("serviceStartDate")
        this.longAdapter.toJson(writer, entity.serviceStartDate)
        writer.name("serviceStatus")
        this.stringAdapter.toJson(writer, entity.serviceStatus)
        writer.name("skuId")
        this.nullableIntAdapter.toJson(writer, entity.skuId)
        writer.name("skuName")
        this.stringAdapter.toJson(writer, entity.skuName)
        writer.name("videoSource")
        this.stringAdapter.toJson(writer, entity.videoSource)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CourseInfoEntity)"
    }
}
