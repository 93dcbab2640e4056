/*
 * Shows a bottom-anchored, nearly full-height dialog listing chosen food entries, with their
 * summed calories and a count badge. The caller passes the list through setData before the view
 * exists. onViewCreated then runs updateLayout, which sizes the window, attaches the adapter and
 * fills the header. Whenever the adapter fires its callback, the total and badge are recomputed
 * and delete is called. Save dismisses the dialog and then calls block, while tapping the
 * background only dismisses it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.ids.StyleIds

import com.zenvetia.appblogic.databinding.DialogChoiceFoodBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.core.ui.CommonDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodChoiceAdapter
import com.zenvetia.dailystudy.usercenter.utils.BadgeUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.BarUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.ScreenUtils

import kotlin.math.roundToInt

class ChoiceFoodDialog(
    var tittle: String,
    private var block: () -> Unit,
    var delete: () -> Unit,
) : CommonDialog() {

    lateinit var binding: DialogChoiceFoodBinding

    var foodList: ArrayList<FoodListEntity> ?= null

    /**
     * This is the divisor for scaling calories by weight: 60 when the title is 运动, otherwise 100.
     * It is fixed at construction, so changing tittle later does not change it.
     */
    var defaultWeight = if (tittle == "运动")60f else 100f

    /**
     * Created lazily because requireContext() throws before the dialog is attached; updateLayout
     * is the first place that touches it.
     */
    val adapter: FoodChoiceAdapter by lazy {
        FoodChoiceAdapter(requireContext()) {
            // Each entry adds calory × weight / defaultWeight, rounded, or 0 when valueList or
            // calory is null. For example, calory 200, weight 50 and default 100 give 100.
            val sumCal = foodList?.sumOf { entity -> entity.valueList?.calory?.let { (it * (entity.weight / defaultWeight)).roundToInt() } ?: 0 }
            binding.tvInfo.text = String.format("%s 总计：%d 千卡", tittle, sumCal)
            // The header text is refreshed before the owner is notified through delete, and the
            // badge is updated afterwards from the list's current size.
            delete()
            BadgeUtils.setBadgeCount(binding.tvMessageCount, foodList?.size ?: 0)
        }
    }

    private fun updateLayout() {
        // With no dialog or window, apply yields null and the elvis returns, so nothing below is
        // bound, including the adapter and click listeners.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            val lp: WindowManager.LayoutParams = this.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Screen height minus the status bar, so the sheet fills everything below the status
            // bar.
            lp.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()
            this.attributes = lp
        } ?: return
        // Time-based mode is switched on only for the 运动 title, before the adapter is attached.
        if (tittle == "运动")adapter.setTimeBased(true)
        binding.rvFood.adapter = adapter
        // A null or empty list shows the empty layout and never hands data to the adapter.
        if (foodList.isNullOrEmpty()) {
            binding.rvFood.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.rvFood.visibility = View.VISIBLE
            binding.noDataLayout.visibility = View.GONE
            adapter.setData(foodList)
        }
        binding.bg.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvSave.setOnClickListener {
            onConfirmClick(it)
        }

        // Same total as the adapter callback, but a null foodList yields 0 here.
        val sumCal = foodList?.sumOf { entity -> entity.valueList?.calory?.let { (it * (entity.weight / defaultWeight)).roundToInt() } ?: 0 } ?: 0
        binding.tvInfo.text = String.format("%s 总计：%d 千卡", tittle, sumCal)
        val msgCount = foodList?.size ?: 0
        BadgeUtils.setBadgeCount(binding.tvMessageCount, msgCount)
        binding.tvSave.background = DrawableUtils.createRoundDrawable(Color.parseColor("#FD8B28"), DensityUtils.dp2px(20))
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The dialog is dismissed first, then block runs.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        block()
    }

    /**
     * Must be called before the view is created, because updateLayout reads foodList only once.
     */
    fun setData(data: ArrayList<FoodListEntity>) {
        foodList = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChoiceFoodBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayout()
    }
}
