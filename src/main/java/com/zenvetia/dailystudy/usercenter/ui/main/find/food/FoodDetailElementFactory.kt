/*
 * Turns one food into nutrient rows by walking a fixed table. Each table entry pairs a display
 * name, a fallback unit and a reference daily amount with two selectors: one reads the amount from
 * ValueEntity, the other reads the unit from UnitEntity. createElements maps the table in order,
 * so the result always has exactly one FoodDetailElement per entry, whatever the food holds.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import com.zenvetia.dailystudy.usercenter.entity.FoodDetailElement
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

/**
 * The nutrient rows of a food, in a fixed order: amount from its valueList, unit from its unitList
 * (or the usual unit) and an adult's recommended daily intake where one is common.
 */
object FoodDetailElementFactory {

    /**
     * One nutrient. rni is 0.0 where no reference amount is given. The value and unitOf lambdas
     * pick the property with the same name from ValueEntity and UnitEntity.
     */
    private class Row(val name: String, val unit: String, val rni: Double, val value: (com.zenvetia.dailystudy.usercenter.ui.main.find.ValueEntity) -> Double?, val unitOf: (com.zenvetia.dailystudy.usercenter.ui.main.find.UnitEntity) -> String?)

    /**
     * This order is the order of the produced list. A new nutrient needs one Row here, with both
     * selectors set.
     */
    private val rows = listOf(
        Row("热量", "千卡", 2000.0, { it.calory }, { it.calory }),
        Row("蛋白质", "克", 60.0, { it.protein }, { it.protein }),
        Row("脂肪", "克", 60.0, { it.fat }, { it.fat }),
        Row("饱和脂肪酸", "克", 20.0, { it.saturatedFat }, { it.saturatedFat }),
        Row("脂肪酸", "克", 0.0, { it.fattyAcid }, { it.fattyAcid }),
        Row("单不饱和脂肪酸", "克", 0.0, { it.mufa }, { it.mufa }),
        Row("多不饱和脂肪酸", "克", 0.0, { it.pufa }, { it.pufa }),
        Row("胆固醇", "毫克", 300.0, { it.cholesterol }, { it.cholesterol }),
        Row("碳水化合物", "克", 300.0, { it.carbohydrate }, { it.carbohydrate }),
        Row("糖", "克", 50.0, { it.sugar }, { it.sugar }),
        Row("膳食纤维", "克", 25.0, { it.fiberDietary }, { it.fiberDietary }),
        Row("钠", "毫克", 2000.0, { it.natrium }, { it.natrium }),
        Row("酒精", "克", 0.0, { it.alcohol }, { it.alcohol }),
        Row("维生素A", "微克", 800.0, { it.vitaminA }, { it.vitaminA }),
        Row("胡萝卜素", "微克", 0.0, { it.carotene }, { it.carotene }),
        Row("维生素D", "微克", 10.0, { it.vitaminD }, { it.vitaminD }),
        Row("维生素E", "毫克", 14.0, { it.vitaminE }, { it.vitaminE }),
        Row("维生素K", "微克", 80.0, { it.vitaminK }, { it.vitaminK }),
        Row("维生素B1", "毫克", 1.4, { it.thiamine }, { it.thiamine }),
        Row("维生素B2", "毫克", 1.4, { it.lactoflavin }, { it.lactoflavin }),
        Row("维生素B6", "毫克", 1.4, { it.vitaminB6 }, { it.vitaminB6 }),
        Row("维生素B12", "微克", 2.4, { it.vitaminB12 }, { it.vitaminB12 }),
        Row("维生素C", "毫克", 100.0, { it.vitaminC }, { it.vitaminC }),
        Row("烟酸", "毫克", 15.0, { it.niacin }, { it.niacin }),
        Row("叶酸", "微克", 400.0, { it.folacin }, { it.folacin }),
        Row("泛酸", "毫克", 5.0, { it.pantothenic }, { it.pantothenic }),
        Row("生物素", "微克", 40.0, { it.biotin }, { it.biotin }),
        Row("胆碱", "毫克", 500.0, { it.choline }, { it.choline }),
        Row("磷", "毫克", 720.0, { it.phosphor }, { it.phosphor }),
        Row("钾", "毫克", 2000.0, { it.kalium }, { it.kalium }),
        Row("镁", "毫克", 330.0, { it.magnesium }, { it.magnesium }),
        Row("钙", "毫克", 800.0, { it.calcium }, { it.calcium }),
        Row("铁", "毫克", 12.0, { it.iron }, { it.iron }),
        Row("锌", "毫克", 12.5, { it.zinc }, { it.zinc }),
        Row("碘", "微克", 120.0, { it.iodine }, { it.iodine }),
        Row("硒", "微克", 60.0, { it.selenium }, { it.selenium }),
        Row("铜", "毫克", 0.8, { it.copper }, { it.copper }),
        Row("氟", "毫克", 1.5, { it.fluorine }, { it.fluorine }),
        Row("锰", "毫克", 4.5, { it.manganese }, { it.manganese }),
    )

    /**
     * The amount can be null when the food lacks it. rni passes through unchanged.
     */
    fun createElements(food: FoodListEntity): List<FoodDetailElement> {
        // A food without valueList is read through a freshly built ValueEntity, so every row still
        // gets an amount from that object's defaults.
        val values = food.valueList ?: com.zenvetia.dailystudy.usercenter.ui.main.find.ValueEntity()
        val units = food.unitList
        // The unit comes from unitList when it holds a non-null value for this row. Otherwise,
        // including when unitList is null, the Row's own unit is used. Example: with unitList
        // null, the 热量 row gets 千卡.
        return rows.map { row ->
            FoodDetailElement(row.name, row.value(values), units?.let(row.unitOf) ?: row.unit, row.rni)
        }
    }
}
