/*
 * Lets a signed-in user enter height, weight, gender and birth date for the selected member, then
 * asks a view model for a basal metabolic rate. A single mutable BMIData instance is the shared
 * state. Every input dialog writes one field into it, hides any shown result and calls bindData,
 * which redraws the fields and decides whether the calculate button is enabled. Tapping calculate
 * shows a loading dialog and calls calHealthy; the result or error observer later dismisses it,
 * and each result is also pushed into the activity-scoped members model. Changes to the current
 * member, observed from that shared model, overwrite the form through refreshData.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.ActionSheetDialog
import app.util.DateUtils
import com.zenvetia.appblogic.databinding.ItemHealthyCalBmrBinding
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthySettingDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import java.util.Calendar
import com.bigkoo.pickerview.builder.TimePickerBuilder

class HealthyCalBMRFragment : BaseFragment() {

    val calViewModel: HealthyCalFragViewModel by viewModels()
    lateinit var binding: ItemHealthyCalBmrBinding
    /**
     * The one BMIData edited in place by every listener, dialog callback and member observer;
     * getCurrentData returns this same reference, not a copy, so a caller sees later edits.
     */
    private var bmiData = BMIData(null, null, null, null, null, null, null, null, null, null, 1)
    /**
     * Scoped to the hosting activity, so the selected member and applied results are shared with
     * any other fragment of that activity that asks for this model, unlike calViewModel, which
     * belongs to this fragment.
     */
    val membersViewModel: MembersModel by activityViewModels()
    val loadingDialog: DialogFragment by lazy { CommonLoadingDialog.create() }

    fun getCurrentData(): BMIData = bmiData

    /**
     * Built on first use, so the starting text is read from bmiData.height only once; a height of
     * 172.6 is passed as "172" because of toInt, and an empty string is passed when no height is
     * set.
     */
    private val heightDialog by lazy {
        HealthySettingDialog.create(requireContext(),
            { value, _ ->
                binding.bmrResultLayout.visibility = View.GONE
                bmiData.height = value.toFloat()
                bindData(bmiData)
            },
            (bmiData.height?.toInt() ?: "").toString()
        ).apply { populateRuler("USER_HEIGHT") }
    }

    /**
     * Same pattern as the height dialog, but the weight is passed without truncation, so 65.5 is
     * passed as "65.5"; the chosen value replaces weight and hides the stale result.
     */
    private val weightDialog by lazy {
        HealthySettingDialog.create(requireContext(),
            { value, _ ->
                binding.bmrResultLayout.visibility = View.GONE
                bmiData.weight = value.toFloat()
                bindData(bmiData)
            },
            (bmiData.weight ?: "").toString()
        ).apply { populateRuler("WEIGHT") }
    }

    /**
     * Items are listed woman first, so the clicked position is stored directly as the gender code:
     * 0 for woman and 1 for man, matching the labels bindData shows.
     */
    private val genderDialog by lazy {
        ActionSheetDialog.Builder(requireContext())
            .setTitle(getString(StringResources.cancel))
            .setItems(
                getString(StringResources.option_menu_woman_text),
                getString(StringResources.option_menu_man_text),
            )
            .setCanceledOnTouchOutside(true)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onDismiss() {}

                override fun onItemClick(position: Int) {
                    binding.bmrResultLayout.visibility = View.GONE
                    bmiData.gender = position
                    bindData(bmiData)
                }
            }).build()
    }

    /**
     * Date-only picker: the flag array enables year, month and day and disables the time parts;
     * the picked date is stored as epoch milliseconds in birth.
     */
    private val pickerView by lazy {
        TimePickerBuilder(requireContext()) { date, v ->
            binding.bmrResultLayout.visibility = View.GONE
            bmiData.birth = date.time
            bindData(bmiData)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .isCyclic(false)
            .build()
    }

    /**
     * Must run after onCreateView has set binding, since every listener and observer below uses
     * it; it is called once from onViewCreated.
     */
    private fun bindListeners() {
        binding.bmrWeightText.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            // Each input field uses this gate: a signed-out user is sent to login and no dialog
            // opens, so these fields cannot change bmiData while signed out.
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(this.requireContext())
                return@setOnClickListener
            }
            weightDialog.show()
        }

        binding.bmrHeightText.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(this.requireContext())
                return@setOnClickListener
            }
            heightDialog.show()
        }

        binding.bmrBirthText.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(this.requireContext())
                return@setOnClickListener
            }
            // The picker opens on the stored birth date, or on a fixed default date when none is
            // set; Calendar months are zero-based, so month 0 is January.
            val cal = Calendar.getInstance()
            if (bmiData.birth == null) {
                cal.set(1990, 0, 1)
            } else {
                cal.timeInMillis = bmiData.birth!!
            }
            pickerView.setDate(cal)
            pickerView.show()
        }

        binding.bmrSexText.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(this.requireContext())
                return@setOnClickListener
            }
            genderDialog.show()
        }

        binding.bmrClearButton.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(this.requireContext())
                return@setOnClickListener
            }
            // Clears the stored values through clearData, then redraws so the button state is
            // checked again.
            bmiData.clearData()
            bindData(bmiData)
            binding.bmrResultLayout.visibility = View.GONE
        }

        binding.bmrCalculateButton.setOnClickListener {
            AppVersionUtil.ClickGuard.check(it)
            // 埋点
            StatisticsHelper.trackEvent("click_bmrcompute_btn", "natrtion_healthcompute_page")
            // Only one calculation is requested at a time: while the loading dialog is showing,
            // further taps do nothing, and either observer below dismisses it so the next tap can
            // run.
            if (loadingDialog.dialog == null || !loadingDialog.dialog!!.isShowing) {
                DialogUtils.showSafely(loadingDialog, childFragmentManager)
                calViewModel.calHealthy(bmiData)
            }
        }

        // Runs for each calculation result; the isAdded check skips dismissing a loading dialog
        // that is not currently attached.
        calViewModel.calHealthy.observe(viewLifecycleOwner) {
            // The result shows only when bmr is non-null.
            it.bmr?.let { bmrResult ->
                binding.bmrResultLayout.visibility = View.VISIBLE
                binding.bmrResultText.text = "您的基础代谢率为：$bmrResult 千卡"
            }

            // The result is handed to the shared members model even when bmr is null and nothing
            // is shown.
            membersViewModel.applyBmiData(it)
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }
        // An error only closes the loading dialog; whether a result is visible is left unchanged.
        calViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }

        binding.addMemberLayout.root.setOnClickListener {
            StatisticsHelper.trackEvent("click_addfamilymebers", "natrtion_healthcompute_page", "3")
            (activity as? HealthyCalculateActivity)?.openAddMember()
        }

        // 若已有选中的成员，先用其资料填充
        if (membersViewModel.getCurrentMember().value != null) {
            // Fills bmiData before the first bindData so the form opens with the member's values
            // instead of empty ones.
            bmiData.refreshData(membersViewModel.getCurrentMember().value!!)
        }

        bindData(bmiData)

        // LiveData also delivers the current member here once observing starts, which runs
        // refreshData again with the same data; only a change of member id hides the result
        // computed for the previous member.
        membersViewModel.getCurrentMember().observe(viewLifecycleOwner) { member ->
            // 如果成员发生变化，隐藏之前的计算结果
            if (bmiData.memberId != member.id) {
                binding.bmrResultLayout.visibility = View.GONE
            }
            bmiData.refreshData(member)
            bindData(bmiData)
        }
    }

    private fun updateSubmitState() {
        // Calculation needs a member and all four inputs; any null among these five fields
        // disables the button, and bindData calls this after every redraw.
        binding.bmrCalculateButton.isEnabled = bmiData.memberId != null && bmiData.height != null && bmiData.weight != null && bmiData.gender != null && bmiData.birth != null
    }

    fun bindData(bmiData: BMIData) {
        // Height is shown truncated to a whole number, for example 172.9 shows as 172, while
        // weight keeps its decimals.
        binding.bmrHeightText.setValueText(bmiData.height?.toInt(), "cm")
        binding.bmrWeightText.setValueText(bmiData.weight, "kg")
        // Any code other than 0 or 1, including null, passes null to the gender field.
        val gender = when (bmiData.gender) {
            0 -> "女"
            1 -> "男"
            else -> null
        }
        binding.bmrSexText.setValueText(gender)
        // A missing birth date passes null; otherwise the epoch milliseconds are formatted as
        // year-month-day.
        if (bmiData.birth == null) {
            binding.bmrBirthText.setValueText(null)
        } else {
            binding.bmrBirthText.setValueText(DateUtils.formatWithPattern(bmiData.birth!!, "yyyy-MM-dd"))
        }
        binding.bmrNameText.text = bmiData.nickName
        updateSubmitState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root view itself.
        binding = ItemHealthyCalBmrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }
}
