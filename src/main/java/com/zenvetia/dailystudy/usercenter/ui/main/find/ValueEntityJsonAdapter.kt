/*
 * Converts ValueEntity to and from a JSON object whose 42 keys each hold a nullable double, using
 * one shared Moshi adapter for every value. fromJson matches each key against a fixed name table,
 * stores the value in a local and clears that key's bit in one of two Int masks. It then builds
 * the entity either through the primary constructor, when every key was seen, or through the
 * Kotlin defaults constructor found by reflection and cached. toJson writes the same 42 keys in
 * the same order as the name table.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only at construction to look up the double adapter, so the adapter
 * holds no reference to it afterwards.
 */
class ValueEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValueEntity>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches, the
   * mask bits, the constructor argument order and toJson all follow this order, so adding or
   * moving a name means changing all of them together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calory",
      "joule", "protein", "fat", "saturatedFat", "fattyAcid", "mufa", "pufa", "cholesterol",
      "carbohydrate", "sugar", "fiberDietary", "natrium", "alcohol", "vitaminA", "carotene",
      "vitaminD", "vitaminE", "vitaminK", "thiamine", "lactoflavin", "vitaminB6", "vitaminB12",
      "vitaminC", "niacin", "folacin", "pantothenic", "biotin", "choline", "phosphor", "kalium",
      "magnesium", "calcium", "iron", "zinc", "iodine", "selenium", "copper", "fluorine",
      "manganese", "gi", "gl")

  /**
   * Every field is a Double?, so one boxed-Double adapter serves all 42 keys; the field name
   * passed is only the first key that uses it.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "calory")

  /**
   * The reflective constructor is looked up lazily and shared across threads; two threads may both
   * look it up and write it, but each stores an equivalent Constructor, so the race only repeats
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<ValueEntity>? = null

  /**
   * Any value the double adapter cannot read, or a reader that is not at an object, surfaces as
   * the exception Moshi's reader throws, and no partial entity is returned.
   */
  override fun fromJson(reader: JsonReader): ValueEntity {
    reader.beginObject()
    // Each cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    // An Int holds only 32 bits, so mask0 tracks indices 0 to 31 and mask1 tracks indices 32 to 41
    // in its low 10 bits; both start as all ones, meaning absent.
    var mask1 = -1
    // Locals start null so that a key missing from the JSON leaves null here; the mask, not this
    // value, decides whether the default is used.
    var calory: Double? = null
    var joule: Double? = null
    var protein: Double? = null
    var fat: Double? = null
    var saturatedFat: Double? = null
    var fattyAcid: Double? = null
    var mufa: Double? = null
    var pufa: Double? = null
    var cholesterol: Double? = null
    var carbohydrate: Double? = null
    var sugar: Double? = null
    var fiberDietary: Double? = null
    var natrium: Double? = null
    var alcohol: Double? = null
    var vitaminA: Double? = null
    var carotene: Double? = null
    var vitaminD: Double? = null
    var vitaminE: Double? = null
    var vitaminK: Double? = null
    var thiamine: Double? = null
    var lactoflavin: Double? = null
    var vitaminB6: Double? = null
    var vitaminB12: Double? = null
    var vitaminC: Double? = null
    var niacin: Double? = null
    var folacin: Double? = null
    var pantothenic: Double? = null
    var biotin: Double? = null
    var choline: Double? = null
    var phosphor: Double? = null
    var kalium: Double? = null
    var magnesium: Double? = null
    var calcium: Double? = null
    var iron: Double? = null
    var zinc: Double? = null
    var iodine: Double? = null
    var selenium: Double? = null
    var copper: Double? = null
    var fluorine: Double? = null
    var manganese: Double? = null
    var gi: Double? = null
    var gl: Double? = null
    while (reader.hasNext()) {
      // A name seen twice takes the later value, and its bit, already cleared, stays cleared. A
      // JSON null that the adapter reads as null still clears the bit, so the constructor receives
      // an explicit null rather than the property's default.
      when(reader.selectName(options)) {
        0 -> {
          calory = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          joule = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          protein = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          fat = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          saturatedFat = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          fattyAcid = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          mufa = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          pufa = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          cholesterol = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          carbohydrate = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          sugar = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          fiberDietary = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          natrium = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          alcohol = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          vitaminA = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          carotene = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          vitaminD = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          vitaminE = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          vitaminK = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          thiamine = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          lactoflavin = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          vitaminB6 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          vitaminB12 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          vitaminC = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          niacin = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          folacin = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          pantothenic = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          biotin = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          choline = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          phosphor = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          kalium = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          magnesium = doubleAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so clearing it turns mask0 from negative to non-negative; once
          // all 32 bits are cleared mask0 is exactly 0.
          mask0 = mask0 and (1 shl 31).inv()
        }
        // Index 32 restarts at bit 0 of the second mask, so the bit number is the index minus 32,
        // here 0, up to gl at 41 using bit 9.
        32 -> {
          calcium = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          iron = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          zinc = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          iodine = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          selenium = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          copper = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          fluorine = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          manganese = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          gi = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          gl = doubleAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its whole value,
          // including any nested object or array, must be skipped to keep the reader aligned with
          // the next key.
          reader.skipValue()
        }
      }
    }
    // This fails if the reader is not at the end of the object, which cannot happen after hasNext
    // returns false at this level.
    reader.endObject()
    // 0xfffffc00 is mask1 with its low 10 bits cleared, the bits for indices 32 to 41. For
    // example, if every key but gl is present, bit 9 stays set, mask1 is 0xfffffe00, and the
    // reflective branch runs. The unused upper 22 bits of mask1 stay set in every case.
    if (mask0 == 0x0 && mask1 == 0xfffffc00.toInt()) {
      // Every parameter was present, so the primary constructor can be called directly.
      return ValueEntity(
          calory = calory,
          joule = joule,
          protein = protein,
          fat = fat,
          saturatedFat = saturatedFat,
          fattyAcid = fattyAcid,
          mufa = mufa,
          pufa = pufa,
          cholesterol = cholesterol,
          carbohydrate = carbohydrate,
          sugar = sugar,
          fiberDietary = fiberDietary,
          natrium = natrium,
          alcohol = alcohol,
          vitaminA = vitaminA,
          carotene = carotene,
          vitaminD = vitaminD,
          vitaminE = vitaminE,
          vitaminK = vitaminK,
          thiamine = thiamine,
          lactoflavin = lactoflavin,
          vitaminB6 = vitaminB6,
          vitaminB12 = vitaminB12,
          vitaminC = vitaminC,
          niacin = niacin,
          folacin = folacin,
          pantothenic = pantothenic,
          biotin = biotin,
          choline = choline,
          phosphor = phosphor,
          kalium = kalium,
          magnesium = magnesium,
          calcium = calcium,
          iron = iron,
          zinc = zinc,
          iodine = iodine,
          selenium = selenium,
          copper = copper,
          fluorine = fluorine,
          manganese = manganese,
          gi = gi,
          gl = gl
      )
    } else {
      // Some parameters are missing: call the synthetic defaults constructor reflectively.
      val localConstructor: Constructor<ValueEntity> = this.constructorRef
          ?: ValueEntity::class.java.getDeclaredConstructor(
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must follow the parameter types above: 42 values in name-table order, then
      // mask0 and mask1, whose set bits tell the Kotlin defaults constructor to replace those
      // nulls with the property defaults. Errors thrown inside the constructor arrive wrapped in
      // InvocationTargetException, as with any reflective call.
      return localConstructor.newInstance(
          calory, joule, protein, fat, saturatedFat, fattyAcid, mufa, pufa, cholesterol,
          carbohydrate, sugar, fiberDietary, natrium, alcohol, vitaminA, carotene, vitaminD,
          vitaminE, vitaminK, thiamine, lactoflavin, vitaminB6, vitaminB12, vitaminC, niacin,
          folacin, pantothenic, biotin, choline, phosphor, kalium, magnesium, calcium, iron,
          zinc, iodine, selenium, copper, fluorine, manganese, gi, gl,
          mask0, mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ValueEntity?) {
    // Only a non-null entity can be written; callers that may hold null need the nullSafe wrapper
    // so that a JSON null is written instead of this exception.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 42 keys are written on every call, whether or not their values are null. With
    // serializeNulls off, Moshi's writer drops the name of a null value, so reading that output
    // back takes the reflective path and gives those fields their defaults.
    writer.beginObject()
    writer.name("calory")
    // A null field is handed to the adapter as is, so how it appears in the output depends on the
    // writer's null setting rather than on this method.
    doubleAdapter.toJson(writer, value.calory)
    writer.name("joule")
    doubleAdapter.toJson(writer, value.joule)
    writer.name("protein")
    doubleAdapter.toJson(writer, value.protein)
    writer.name("fat")
    doubleAdapter.toJson(writer, value.fat)
    writer.name("saturatedFat")
    doubleAdapter.toJson(writer, value.saturatedFat)
    writer.name("fattyAcid")
    doubleAdapter.toJson(writer, value.fattyAcid)
    writer.name("mufa")
    doubleAdapter.toJson(writer, value.mufa)
    writer.name("pufa")
    doubleAdapter.toJson(writer, value.pufa)
    writer.name("cholesterol")
    doubleAdapter.toJson(writer, value.cholesterol)
    writer.name("carbohydrate")
    doubleAdapter.toJson(writer, value.carbohydrate)
    writer.name("sugar")
    doubleAdapter.toJson(writer, value.sugar)
    writer.name("fiberDietary")
    doubleAdapter.toJson(writer, value.fiberDietary)
    writer.name("natrium")
    doubleAdapter.toJson(writer, value.natrium)
    writer.name("alcohol")
    doubleAdapter.toJson(writer, value.alcohol)
    writer.name("vitaminA")
    doubleAdapter.toJson(writer, value.vitaminA)
    writer.name("carotene")
    doubleAdapter.toJson(writer, value.carotene)
    writer.name("vitaminD")
    doubleAdapter.toJson(writer, value.vitaminD)
    writer.name("vitaminE")
    doubleAdapter.toJson(writer, value.vitaminE)
    writer.name("vitaminK")
    doubleAdapter.toJson(writer, value.vitaminK)
    writer.name("thiamine")
    doubleAdapter.toJson(writer, value.thiamine)
    writer.name("lactoflavin")
    doubleAdapter.toJson(writer, value.lactoflavin)
    writer.name("vitaminB6")
    doubleAdapter.toJson(writer, value.vitaminB6)
    writer.name("vitaminB12")
    doubleAdapter.toJson(writer, value.vitaminB12)
    writer.name("vitaminC")
    doubleAdapter.toJson(writer, value.vitaminC)
    writer.name("niacin")
    doubleAdapter.toJson(writer, value.niacin)
    writer.name("folacin")
    doubleAdapter.toJson(writer, value.folacin)
    writer.name("pantothenic")
    doubleAdapter.toJson(writer, value.pantothenic)
    writer.name("biotin")
    doubleAdapter.toJson(writer, value.biotin)
    writer.name("choline")
    doubleAdapter.toJson(writer, value.choline)
    writer.name("phosphor")
    doubleAdapter.toJson(writer, value.phosphor)
    writer.name("kalium")
    doubleAdapter.toJson(writer, value.kalium)
    writer.name("magnesium")
    doubleAdapter.toJson(writer, value.magnesium)
    // From here the keys are those tracked by mask1 when read back, in the same order as the name
    // table.
    writer.name("calcium")
    doubleAdapter.toJson(writer, value.calcium)
    writer.name("iron")
    doubleAdapter.toJson(writer, value.iron)
    writer.name("zinc")
    doubleAdapter.toJson(writer, value.zinc)
    writer.name("iodine")
    doubleAdapter.toJson(writer, value.iodine)
    writer.name("selenium")
    doubleAdapter.toJson(writer, value.selenium)
    writer.name("copper")
    doubleAdapter.toJson(writer, value.copper)
    writer.name("fluorine")
    doubleAdapter.toJson(writer, value.fluorine)
    writer.name("manganese")
    doubleAdapter.toJson(writer, value.manganese)
    writer.name("gi")
    doubleAdapter.toJson(writer, value.gi)
    writer.name("gl")
    doubleAdapter.toJson(writer, value.gl)
    // This closes the object opened above; a missing endObject would leave the writer's nesting
    // unbalanced for whatever writes next.
    writer.endObject()
  }

  /**
   * The returned text is fixed and names only the target type, so every instance of this adapter
   * prints the same way.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ValueEntity)"
}
