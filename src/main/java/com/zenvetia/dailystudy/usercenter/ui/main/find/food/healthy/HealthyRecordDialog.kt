/*
 * Bottom dialog for picking a health record type. Each tap hands a type key to block and dismisses
 * the dialog, and most taps also send a tracking event. The food row does not pick a type itself.
 * It reveals a horizontal list of meal choices from HealthyRecordAdapter and highlights the row
 * with an animation. Picking a meal then reports that item's type. create supplies the layout id
 * on a fresh builder before construction.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogHealthyRecordBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.HealthyChoiceBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.HealthyRecordAdapter
import app.binding.DialogViewBindingProperty

/**
 * @Description 健康记录- 记录类型选择弹窗
 */
class HealthyRecordDialog(mContext: Context, builder: BottomDialog.Builder, private var block: (String) -> Unit) :
    BottomDialog(mContext, builder) {

    val binding: DialogHealthyRecordBinding by DialogViewBindingProperty(DialogHealthyRecordBinding::class.java)
    val adapter by lazy {
        HealthyRecordAdapter(context)
    }

    /**
     * Puts the pivot at the centre, raised by 40 px, so the 1.7× scale over 200 ms grows around a
     * point above the middle. It then styles tvRecord dark, 14dp and bold.
     */
    private fun View.setFoodSelect(tvRecord:TextView) {
        pivotX = width.toFloat() / 2
        pivotY = height.toFloat() / 2 - 40
        setBackgroundResource(R.drawable.iv_food_check)
        animate().scaleX(1.7f).scaleY(1.7f)
            .setDuration(200).start()
        tvRecord.setTextColor(Color.parseColor("#282828"))
        tvRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        tvRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }
    /**
     * Views are wired before the popup-view tracking event is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        StatisticsHelper.track(
            "click_ popup_meals",
            "natrtion_healthrecord_popup_page"
        )
    }

    fun initViews() {
        binding.rvChoice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChoice.adapter = adapter
        // block receives the tapped item's type before dismiss runs. An item that is not a
        // HealthyChoiceBean makes the cast throw.
        adapter.setOnItemClickListener { _, position ->
            block.invoke((adapter.list[position] as HealthyChoiceBean).type)
            dismiss()
            // Maps the meal type to a tracking event name, for example BREAKFAST_ADD_MEAL to
            // click_morningsnacks. Unknown types yield an empty string.
            when ((adapter.list[position] as HealthyChoiceBean).type) {
                "LUNCH_ADD_MEAL" -> "click_noonsnacks"
                "BREAKFAST" -> "click_breakfast"
                "LUNCH" -> "click_lunch"
                "DINNER" -> "click_dinner"
                "BREAKFAST_ADD_MEAL" -> "click_morningsnacks"
                "DINNER_ADD_MEAL" -> "click_supper"
                else -> ""
            }.apply {
                // Empty names are skipped, so unknown types send no event.
                if (isNotEmpty()) {
                    StatisticsHelper.track(
                        this,
                        "natrtion_healthrecordpage", "1"
                    )
                }
            }
        }
        // This row neither calls block nor dismisses, so the dialog stays open for a meal choice.
        binding.llFoodRecord.setOnClickListener {
            binding.rvChoice.visibility = View.VISIBLE
            it.setFoodSelect(binding.tvFoodRecord)
        }
        // The weight, sport, drink and defecation rows share one pattern: track the tap, hide the
        // meal list, report a fixed key, then dismiss.
        binding.llWeight.setOnClickListener {
            StatisticsHelper.track(
                "click_body_weight",
                "natrtion_healthrecordpage", "1"
            )
            binding.rvChoice.visibility = View.GONE
            block.invoke("WEIGHT")
            dismiss()
        }
        binding.llSport.setOnClickListener {
            StatisticsHelper.track(
                "click_sports",
                "natrtion_healthrecordpage", "1"
            )
            binding.rvChoice.visibility = View.GONE
            block.invoke("SPORT")
            dismiss()
        }
        binding.llDrink.setOnClickListener {

            StatisticsHelper.track(
                "click_drink",
                "natrtion_healthrecordpage", "1"
            )
            binding.rvChoice.visibility = View.GONE
            block.invoke("DRINK_WATER")
            dismiss()
        }
        binding.llDefecate.setOnClickListener {
            StatisticsHelper.track(
                "click_defecate",
                "natrtion_healthrecordpage", "1"
            )
            binding.rvChoice.visibility = View.GONE
            block.invoke("DEFECATION")
            dismiss()
        }
        // Closing reports nothing to block.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * Sets the dialog_healthy_record layout on a new builder and passes block through to the
         * dialog.
         */
        fun create(context: Context, block: (String) -> Unit): HealthyRecordDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutId(R.layout.dialog_healthy_record)
            return HealthyRecordDialog(context, builder, block)
        }
    }
}
