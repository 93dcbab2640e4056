/*
 * Shows the details of one food item. It reads the food id, name and recommend flag from the
 * launching intent, asks the view model to load either the regular or the recommended detail, and
 * renders whatever the view model publishes. One observer passes each loaded entity to the bind
 * methods in a fixed order: header with tips banner, nutrition with macronutrient bars, glycemic
 * section, health light, then materials. A null entity replaces the scroll content with the empty
 * view. The binding must be inflated before init runs because every bind method reads it, and
 * callers should build the intent with createIntent so the extra keys match.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.ActivityFoodDetailBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.FoodDetailElement
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodMaterialBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.CookMaterialAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodDetailInfoAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodMaterialHolder
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.FoodHomeViewModel
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

class FoodDetailActivity : BaseActivity() {
    /**
     * Assigned only in bindNutrition, where a new adapter replaces the old one on every emission.
     */
    private lateinit var detailAdapter: FoodDetailInfoAdapter
    private val viewModel by viewModels<FoodHomeViewModel>()
    /**
     * A null intent or a missing extra gives 0, and that 0 is passed to the loader unchanged.
     */
    private val foodId by lazy {
        intent?.getIntExtra(KEY_FOOD_ID, 0) ?: 0
    }
    private val foodName by lazy {
        intent?.getStringExtra(KEY_NAME).orEmpty()
    }

    private lateinit var binding: ActivityFoodDetailBinding

    /**
     * A new formatter is built on each call and always prints two decimals with half-up rounding,
     * so 3.14159 becomes "3.14" and 2.5 becomes "2.50".
     */
    private fun formatTwoDecimals(value: Double): String {
        return DecimalFormat("0.00")
            .apply { roundingMode = RoundingMode.HALF_UP }
            .format(value)
    }

    private fun bindScrollListener() {
        // The sticky header shows only while the scroll offset is inside the info list's vertical
        // range, with the bottom excluded. For example, with top 600 and bottom 1400, scrollY 600
        // shows the header and scrollY 1400 hides it.
        binding.foodDetailScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY in binding.foodDetailInfoList.top until binding.foodDetailInfoList.bottom) {
                    binding.foodDetailInfoHeader.isVisible = true
                } else {
                    binding.foodDetailInfoHeader.isVisible = false
                }
            }
        )
    }

    private fun showEmptyState() {
        binding.foodDetailScroll.isVisible = false
        binding.foodDetailEmpty.isVisible = true
    }

    private fun bindMaterials(entity: FoodListEntity) {
        val materialList = entity.material   // List<FoodMaterialBean>?
        val materialExt = entity.materialExt   // String?
        // 空状态判断
        if (materialList.isNullOrEmpty() && materialExt.isNullOrEmpty()) {
            binding.foodCookLayout.isVisible = false
            return
        }
        // 配料副文本
        binding.foodCookDesc.isVisible = !materialExt.isNullOrEmpty()
        // 显示区域
        binding.foodCookLayout.isVisible = true
        // 主料
        val cookMaterialAdapter: BaseNoHeadRecyclerAdapter<FoodMaterialBean, FoodMaterialHolder> =
            CookMaterialAdapter()
        // This list can be null when only the extra text exists, and it is passed to the adapter
        // as it is.
        cookMaterialAdapter.setDataList(entity.material)
        binding.foodCookMaterialList.adapter = cookMaterialAdapter
        // 配料
        binding.foodCookDesc.text = entity.materialExt
    }


    private fun bindHeader(entity: FoodListEntity) {
        // 图片
        binding.foodDetailImage.setImageURI(entity.thumbImageUrl.orEmpty())
        // 名称
        binding.foodDetailName.text = entity.name
        // A missing health light code is treated as green.
        bindTipsBanner(entity.healthLight ?: HEALTH_LIGHT_GREEN)
    }

    private fun init() {
        setActionBarTitle(foodName)
        // 营养成分解析
        viewModel.foodDetail.observe(this) { entity ->
            if (null == entity) {
                showEmptyState()
                return@observe
            }
            // 头部
            bindHeader(entity)
            // 营养数据
            bindNutrition(entity, FoodDetailElementFactory.createElements(entity))
            // 血糖区
            bindGlycemicIndex(entity)
            // 健康灯
            bindHealthLight(entity)
            // 配料
            bindMaterials(entity)
        }
        // Unlike foodId and foodName, this flag is read from the intent on each call. It chooses
        // which loader runs and whether the recommend block is shown.
        val isRecommend = intent.getBooleanExtra(KEY_RECOMMEND, false)
        if (isRecommend) {
            viewModel.loadRecommendFoodDetail(foodId)
            binding.foodRecommendLayout.isVisible = true
        } else {
            viewModel.loadFoodDetail(foodId)
            binding.foodRecommendLayout.isVisible = false
        }

    }

    private fun bindHealthLight(entity: FoodListEntity) {
        // The health light section is always made visible, unlike the glycemic and material
        // sections, which can stay hidden.
        binding.foodHealthLightLayout.isVisible = true
        bindHealthLightText(entity.healthLight ?: HEALTH_LIGHT_GREEN)
    }

    private fun bindTipsBanner(healthLight: Int) {
        val bgRes: Int
        val iconRes: Int
        val colorHex: String
        val lightText: String
        val desc: String

        // Any code other than green or yellow, including unknown values, falls into the red
        // branch.
        when (healthLight) {
            HEALTH_LIGHT_GREEN -> {
                bgRes = DrawableRes.food_detail_tips_green_bg
                iconRes = DrawableRes.food_item_health_light_green
                colorHex = "#00CDA2"
                lightText = "绿灯食物"
                desc = "推荐食用"
            }

            HEALTH_LIGHT_YELLOW -> {
                bgRes = DrawableRes.food_detail_tips_yellow_bg
                iconRes = DrawableRes.food_item_health_light_yellow
                colorHex = "#FDBF41"
                lightText = "黄灯食物"
                desc = "适量食用"
            }

            else -> {
                bgRes = DrawableRes.food_detail_tips_red_bg
                iconRes = DrawableRes.food_item_health_light_red
                colorHex = "#FF4C38"
                lightText = "红灯食物"
                desc = "少量食用"
            }
        }
        // 背景
        binding.foodDetailTips.setBackgroundResource(bgRes)
        // The icon is set on the start side only. The colour hex, label and advice are then filled
        // into the tips string resource, and the result is parsed as HTML in legacy mode.
        binding.foodDetailTips.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        // 文字拼装（HTML）
        binding.foodDetailTips.text = HtmlCompat.fromHtml(
            getString(StringResources.food_detail_tips, colorHex, lightText, desc),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun bindHealthLightText(healthLight: Int) {
        val iconRes: Int
        val colorRes: Int
        val amount: String
        val desc: String
        // Uses the same code-to-colour mapping as bindTipsBanner, so a change to the levels must
        // be made in both places.
        when (healthLight) {
            HEALTH_LIGHT_GREEN -> {
                iconRes = DrawableRes.food_item_health_light_green
                colorRes = ColorRes.food_green
                amount = "推荐"
                desc = "绿灯食物：代表在膳食指南推荐的范围内可以每天足量吃的食物，绝大部分蔬菜水果、粗粮细粮、奶制品以及低脂肪的肉类都是绿灯食物。"
            }

            HEALTH_LIGHT_YELLOW -> {
                iconRes = DrawableRes.food_item_health_light_yellow
                colorRes = ColorRes.food_yellow
                amount = "适量"
                desc = "黄灯食物：是含有人体必须的营养素，但糖、脂肪或盐分过高，是必须适量摄入的食物。"
            }

            else -> {
                iconRes = DrawableRes.food_item_health_light_red
                colorRes = ColorRes.food_red
                amount = "少量"
                desc = "红灯食物：只提供热量、糖、油脂和盐分，而其他营养素含量很少，只可以偶尔选择的食物。"
            }
        }
        binding.foodHealthLightAmount.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        // The colour resource id is resolved to an actual colour through ContextCompat before it
        // is applied.
        binding.foodHealthLightAmount.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.foodHealthLightAmount.text = amount
        binding.foodHealthLightDesc.text = desc
    }

    @SuppressLint("SetTextI18n")
    private fun bindNutrition(entity: FoodListEntity, list: List<FoodDetailElement>) {
        // valueList can be null, so every read below uses a safe call and falls back to 0.
        val v = entity.valueList
        val protein = v?.protein
        val fat = v?.fat
        val carb = v?.carbohydrate
        // Energy in kcal rebuilt from the macronutrients, so it can differ from the stored calory
        // value; a null protein, fat or carbohydrate counts as 0.
        val totalEnergyKcal: Double? = (protein?.times(4) ?: 0.0)
            .plus(fat?.times(9) ?: 0.0)
            .plus(carb?.times(4) ?: 0.0)
        // Builds "calories unit / joules unit" with both numbers rounded. For example, calory 52.6
        // and joule 220.1 with no unitList give "53 千卡 / 220 千焦".
        val sb = StringBuilder()
        sb.append(
            (v?.calory ?: 0.0).roundToInt()
        ).append(" ").append(entity.unitList?.calory ?: "千卡")
            .append(" / ")
            .append((v?.joule ?: 0.0).roundToInt())
            .append(" ").append(entity.unitList?.joule ?: "千焦")
        binding.foodDetailCalories.text = sb.toString()
        // The layout manager and adapter are set again on every emission, replacing the earlier
        // list.
        detailAdapter = FoodDetailInfoAdapter(list)
        binding.foodDetailInfoList.layoutManager = LinearLayoutManager(this)
        binding.foodDetailInfoList.adapter = detailAdapter
        // 三大营养素供能百分比
        val kcalP = protein?.let { it * 400 / (totalEnergyKcal ?: 1.0) }?.toFloat() ?: 0f
        val kcalF = fat?.let { it * 900 / (totalEnergyKcal ?: 1.0) }?.toFloat() ?: 0f
        val kcalC = carb?.let { it * 400 / (totalEnergyKcal ?: 1.0) }?.toFloat() ?: 0f
        // Each bar is set with the animate flag on, using the truncated whole-number share.
        binding.foodProteinProgress.setProgress(kcalP.toInt(), true)
        binding.foodFatProgress.setProgress(kcalF.toInt(), true)
        binding.foodCarbohydrateProgress.setProgress(kcalC.toInt(), true)
    }


    private fun bindGlycemicIndex(entity: FoodListEntity) {
        val v = entity.valueList
        val giUnit = entity.unitList?.gi
        // When neither value nor unit exists for GI or GL, the method returns without changing any
        // glycemic view.
        if (v?.gi == null && giUnit.isNullOrEmpty() &&
            v?.gl == null && entity.unitList?.gl.isNullOrEmpty()
        ) {
            return    // 完全没有数据，直接 return
        }
        binding.foodGlycemicLayout.isVisible = true
        // ========== 升糖指数 ==========
        if (v?.gi == null && giUnit.isNullOrEmpty()) {
            binding.foodGiLayout.isVisible = false
            binding.foodGlycemicDivider.isVisible = false
        }
        // ========== 糖负荷 ==========
        if (v?.gl == null && entity.unitList?.gl.isNullOrEmpty()) {
            binding.foodGlLayout.isVisible = false
            binding.foodGlycemicDivider.isVisible = false
        }
        with(binding) {
            // 升糖指数值
            foodGiValue.setText(v?.gi?.let { formatTwoDecimals(it) } ?: "—")
            // 升糖指数单位
            foodGiUnit.setText(entity.unitList?.gi.takeIf { !it.isNullOrEmpty() } ?: "—")
            // 糖负荷值
            foodGlValue.setText(v?.gl?.let { formatTwoDecimals(it) } ?: "—")
            // 糖负荷单位
            foodGlUnit.setText(entity.unitList?.gl.takeIf { !it.isNullOrEmpty() } ?: "—")
        }
    }

    /**
     * The binding is inflated and set as content before super.onCreate. Then init reads the intent
     * and binding, and the scroll listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityFoodDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        init()
        bindScrollListener()
        // The view event is sent once per creation, with the food name from the intent as its
        // label.
        StatisticsHelper.trackEvent(
            "food_calories_detail_show",
            "food_calories_detailpage",
            foodName
        )
    }

    companion object {
        private const val KEY_FOOD_ID = "foodId"
        private const val KEY_NAME = "foodName"
        private const val KEY_RECOMMEND = "isRecommend"
        /**
         * Codes stored in healthLight; any other value is shown as red by both light bindings.
         */
        private const val HEALTH_LIGHT_GREEN = 1
        private const val HEALTH_LIGHT_YELLOW = 2
        /**
         * These keys must match the lazy reads above. isRecommend defaults to false, which selects
         * the regular detail loader.
         */
        fun createIntent(
            context: Context,
            foodId: Int,
            foodName: String,
            isRecommend: Boolean = false
        ) =
            Intent(context, FoodDetailActivity::class.java)
                .putExtras(
                    bundleOf(
                        KEY_FOOD_ID to foodId,
                        KEY_NAME to foodName,
                        KEY_RECOMMEND to isRecommend
                    )
                )
    }
}
