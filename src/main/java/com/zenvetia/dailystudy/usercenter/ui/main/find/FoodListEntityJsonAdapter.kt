/*
 * Converts FoodListEntity to and from JSON by hand, in the shape Moshi's code generator produces.
 * fromJson matches each key against a fixed options table, reads the value with a type-specific
 * adapter and clears one bit of a 32-bit mask to record that the field was seen. If all 21 fields
 * were seen it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection, passing the mask so absent fields take their declared defaults. toJson
 * writes all 21 fields in the same order. The reflective constructor is looked up once and cached.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FoodListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FoodListEntity>() {

  /**
   * The index of each name is the branch number in fromJson's when, and bit N of the mask belongs
   * to index N, so reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name",
      "categoryId", "healthLight", "healthLabel", "contrastPhotoUrl", "thumbImageUrl", "largeImageUrl",
      "valueList", "unitList", "kcalValue", "kcalUnit", "tags", "weight", "dietType", "deleteId", "calory", "materialExt",
    "material", "foodId")


  /**
   * Nullable boxed Int adapter shared by id, categoryId, healthLight and foodId. The last argument
   * only labels the property in error messages.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by every nullable String field, so a JSON null there is stored as null rather than
   * rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val valueListAdapter: JsonAdapter<ValueEntity?> = moshi.adapter(ValueEntity::class.java,
      emptySet(), "valueList")

  private val unitListAdapter: JsonAdapter<UnitEntity?> = moshi.adapter(UnitEntity::class.java,
      emptySet(), "unitList")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "kcalValue")

  /**
   * Primitive Int adapter reused for both weight and deleteId. Its result is still checked, and a
   * JSON null for either field throws.
   */
  private val weightAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "weight")

  /**
   * dietType is non-nullable, so a null read here is turned into an exception in fromJson.
   */
  private val dietTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dietType")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "calory")

  /**
   * Built from a parameterized List<FoodMaterialBean> type, so the Moshi instance resolves the
   * element adapter.
   */
  private val materialListAdapter: JsonAdapter<List<FoodMaterialBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FoodMaterialBean::class.java), emptySet(), "material")

  @Volatile
  private var constructorRef: Constructor<FoodListEntity>? = null

  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("FoodListEntity").append(')')
    }
  }

  /**
   * Keys may appear in any order and unknown keys are skipped. A JSON null for weight, dietType,
   * deleteId or calory throws a JsonDataException that names the field and reader path.
   */
  override fun fromJson(reader: JsonReader): FoodListEntity {
    reader.beginObject()
    // Each bit stays set while its field is missing from the JSON
    var mask0 = -1
    var id: Int? = null
    var code: String? = null
    var name: String? = null
    var categoryId: Int? = null
    var healthLight: Int? = null
    var healthLabel: String? = null
    var contrastPhotoUrl: String? = null
    var thumbImageUrl: String? = null
    var largeImageUrl: String? = null
    var valueList: ValueEntity? = null
    var unitList: UnitEntity? = null
    var kcalValue: Double? = null
    var kcalUnit: String? = null
    var tags: String? = null
    var weight = 0
    var dietType: String? = null
    var deleteId = 0
    var calory = 0.0f
    var materialExt: String? = null
    var material: List<FoodMaterialBean>? = null
    var foodId: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value, including nested objects, are consumed so the loop
          // resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // Each branch ANDs in a constant with only its own bit cleared. Here that is bit 0, and
          // index 20 clears bit 20.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          categoryId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          healthLight = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          healthLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          contrastPhotoUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          thumbImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          largeImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          valueList = valueListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          unitList = unitListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          kcalValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          kcalUnit = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          tags = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 ->{
          // A present but null weight fails immediately instead of silently keeping 0.
          weight = weightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dietType = dietTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dietType", "dietType", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          deleteId = weightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleteId", "deleteId", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          calory = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calory", "calory", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          materialExt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          material = materialListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          foodId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 20 are ever cleared, so all fields present leaves exactly the top 11 bits
    // set. Example: a body with only "id" and "name" leaves mask0 at 0xfffffffa, which fails this
    // test and takes the defaults path.
    if (mask0 == 0xffe00000.toInt()) {
      // Every field was present, so the primary constructor can be used
      return FoodListEntity(id, code, name, categoryId, healthLight, healthLabel, contrastPhotoUrl, thumbImageUrl,
          largeImageUrl, valueList, unitList, kcalValue, kcalUnit, tags, weight, dietType as String, deleteId, calory, materialExt, material, foodId)
    } else {
      // Missing fields take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<FoodListEntity> = this.constructorRef ?: FoodListEntity::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java,
          ValueEntity::class.java, UnitEntity::class.java, Double::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Fields that were never read are passed as null or 0 placeholders, and the mask bits tell
      // the constructor to replace them with defaults. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(id, code, name, categoryId, healthLight, healthLabel, contrastPhotoUrl,
          thumbImageUrl, largeImageUrl, valueList, unitList, kcalValue, kcalUnit, tags, weight, dietType, deleteId,
          calory, materialExt, material, foodId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      FoodListEntity: FoodListEntity?) {
    // A null entity is rejected here, so nullable values must be written through nullSafe().
    requireNotNull(FoodListEntity) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, FoodListEntity.id)
    writer.name("code")
    stringAdapter.toJson(writer, FoodListEntity.code)
    writer.name("name")
    stringAdapter.toJson(writer, FoodListEntity.name)
    writer.name("categoryId")
    intAdapter.toJson(writer, FoodListEntity.categoryId)
    writer.name("healthLight")
    intAdapter.toJson(writer, FoodListEntity.healthLight)
    writer.name("healthLabel")
    stringAdapter.toJson(writer, FoodListEntity.healthLabel)
    writer.name("contrastPhotoUrl")
    stringAdapter.toJson(writer, FoodListEntity.contrastPhotoUrl)
    writer.name("thumbImageUrl")
    stringAdapter.toJson(writer, FoodListEntity.thumbImageUrl)
    writer.name("largeImageUrl")
    stringAdapter.toJson(writer, FoodListEntity.largeImageUrl)
    writer.name("valueList")
    valueListAdapter.toJson(writer, FoodListEntity.valueList)
    writer.name("unitList")
    unitListAdapter.toJson(writer, FoodListEntity.unitList)
    writer.name("kcalValue")
    doubleAdapter.toJson(writer, FoodListEntity.kcalValue)
    writer.name("kcalUnit")
    stringAdapter.toJson(writer, FoodListEntity.kcalUnit)
    writer.name("tags")
    stringAdapter.toJson(writer, FoodListEntity.tags)
    writer.name("weight")
    // deleteId is written through the same primitive Int adapter as weight.
    weightAdapter.toJson(writer, FoodListEntity.weight)
    writer.name("dietType")
    dietTypeAdapter.toJson(writer, FoodListEntity.dietType)
    writer.name("deleteId")
    weightAdapter.toJson(writer, FoodListEntity.deleteId)
    writer.name("calory")
    floatAdapter.toJson(writer, FoodListEntity.calory)
    writer.name("materialExt")
    stringAdapter.toJson(writer, FoodListEntity.materialExt)
    writer.name("material")
    materialListAdapter.toJson(writer, FoodListEntity.material)
    writer.name("foodId")
    // Fields are written in the same order as options, including fields whose value is null.
    intAdapter.toJson(writer, FoodListEntity.foodId)

    writer.endObject()
  }

}
