/*
 * Lets a logged-in user pick a height and weight for the current family member, sends them to the
 * view model for a BMI calculation, and shows the result alongside a list of past results. One
 * BMIData instance holds the member id, nickname, height, weight and save flag. The two setting
 * dialogs write into it, and showBmiData redraws the inputs and re-checks whether the calculate
 * button may be enabled. Each calHealthy result updates the result area, may add an entry to the
 * history list, and is passed on to the shared MembersModel. A change of current member in that
 * model either just redraws the inputs or, for a different member, clears and reloads the history.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvetia.appblogic.databinding.ItemHealthyCalBmiBinding
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.ClickTracker
import com.zenvetia.calligraphy.utils.dp2px
import com.zenvetia.calligraphy.utils.showSafe
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthySettingDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import res.R
import app.router.LoginNavigator
import app.util.AccountUtils

class HealthyCalBMIFragment : BaseFragment() {
    lateinit var binding: ItemHealthyCalBmiBinding
    val viewModel: HealthyCalFragViewModel by viewModels()
    /**
     * Scoped to the host activity, so the current member is shared with the activity and other
     * fragments in it.
     */
    val membersModel: MembersModel by activityViewModels()
    /**
     * The single mutable input record read by the dialogs, the calculate button and the member
     * observer; only this class can replace it.
     */
    var bmiData = BMIData()
        private set

    private fun setupViews() {
        binding.ivBmiInfo.setOnClickListener {
            MaterialDialog(requireContext()).message(
                text = "BMI：又称体重质量指数，用于衡量人体胖瘦程度以及是否健康的一个标准。当我们需要比较或分析一个人的体重对于不同高度的人所带来的健康影响时，BMI值是一个中立而可靠的指标。注意：BMI不适用人群儿童、运动员、重量训练者、孕妇或哺乳中、残疾人、久坐不动的老人",
            ).title(text = "BMI是什么？")
                .positiveButton { it.dismiss() }
                .show()
        }

        val adapter = BMIDataAdapter()
        binding.rvBMIHistory.adapter = adapter
        binding.rvBMIHistory.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setSpace(10.dp2px().toInt())
                .setEdgeSpace(0)
                .build()
        )
        // A null or empty history hides the list and shows the tips container instead.
        viewModel.bmiHistory.observe(viewLifecycleOwner) { bmiList ->
            if (bmiList.isNullOrEmpty()) {
                binding.rvBMIHistory.visibility = View.GONE
                binding.normalTipsContainer.visibility = View.VISIBLE
            } else {
                binding.rvBMIHistory.visibility = View.VISIBLE
                binding.normalTipsContainer.visibility = View.GONE
                adapter.setData(bmiList)
                adapter.notifyDataSetChanged()
            }
        }

        // Clears the inputs and hides the result but leaves the history list untouched.
        binding.ivDelete.setOnClickListener {
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }
            bmiData.clearData()
            showBmiData(bmiData)

            binding.groupBMIResult.visibility = View.GONE
        }
        viewModel.calHealthy.observe(viewLifecycleOwner) {
            // A result without a bmi skips the UI update but is still handed to membersModel, and
            // the loading dialog is still closed.
            it.bmi?.let { bmi ->
                binding.groupBMIResult.visibility = View.VISIBLE
                binding.rvBMIHistory.visibility = View.VISIBLE
                binding.normalTipsContainer.visibility = View.GONE
                binding.circleHead.setBmiValue(bmi)
                BMIDataHolder.applyStatus(
                    binding.bmiCalStatus, bmi,
                    R.drawable.healthy_cal_bmi_status_large
                )
                // Only results flagged as saved join the history, newest first at index 0.
                if (it.save == 1) {
                    adapter.getDataList().add(0, it)
                    adapter.notifyItemInserted(0)
                    // keep at most 10 history entries
                    if (adapter.getDataList().size > 10) {
                        // Example: the 11th insert makes the size 11, index 10 is removed, and the
                        // size is back to 10, so the notified position equals the removed index.
                        adapter.getDataList().removeAt(adapter.getDataList().size - 1)
                        adapter.notifyItemRemoved(adapter.getDataList().size)
                    }
                }
            }
            membersModel.applyBmiData(it)
            // The isAdded check skips dismissing a dialog that is not attached, and the state-loss
            // variant still works after the state has been saved.
            if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // On an error the only UI effect here is closing the loading dialog.
            if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
        }
        binding.calculateBtn.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            StatisticsHelper.onEvent("click_bmicompute_btn", "natrtion_healthcompute_page")
            // The save flag is read from the checkbox at click time, so toggling it later does not
            // change a request already sent.
            bmiData.save = if (binding.containerHealthAddToMember.isChecked) 1 else 0
            // While the loading dialog is showing, further taps send no new request.
            if (loadingDialog.dialog?.isShowing != true) {
                loadingDialog.showSafe(childFragmentManager)
                viewModel.calHealthy(bmiData)
            }
        }

        binding.bmiHeightText.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }
            // Preselects the height as a truncated whole number, for example 170.6 becomes "170".
            heightDialog.selectItem(bmiData.height?.toInt()?.toString())
            heightDialog.show()
        }

        binding.bmiWeightText.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }
            weightDialog.selectItem(bmiData.weight?.toString())
            weightDialog.show()
        }

        binding.itemBmiAdd.root.setOnClickListener {
            StatisticsHelper.onEvent("click_addfamilymebers", "natrtion_healthcompute_page", "2")
            (activity as? HealthyCalculateActivity)?.openAddMember()
        }

        // Seeds the inputs from the current member before the first load. The observer below then
        // fires with the same member and takes the redraw-only branch.
        if (membersModel.getCurrentMember().value != null) {
            bmiData.refreshData(membersModel.getCurrentMember().value!!)
        }
        loadBmiData(bmiData)
        membersModel.getCurrentMember().observe(viewLifecycleOwner) {
            // A different member id means the old result and history belong to someone else, so
            // both are cleared before reloading.
            if (bmiData.memberId == it.id) {
                bmiData.refreshData(it)
                showBmiData(bmiData)
            } else {
                bmiData.refreshData(it)
                binding.groupBMIResult.visibility = View.GONE
                adapter.getDataList().clear()
                adapter.notifyDataSetChanged()
                loadBmiData(bmiData)
            }
        }
    }

    /**
     * Created once on first use and reused for every calculation.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /**
     * Built lazily on first tap, so the initial text passed here is the height at that moment.
     * Picking a value hides the now stale result and redraws the inputs.
     */
    private val heightDialog: HealthySettingDialog by lazy {
        HealthySettingDialog.create(requireContext(),
            { value, keyBoardType ->
                binding.groupBMIResult.visibility = View.GONE
                bmiData.height = value.toFloat()
                showBmiData(bmiData)
            },
            (bmiData.height?.toInt()?.toString() ?: "")
        ).apply {
            populateRuler("USER_HEIGHT")
        }
    }

    private val weightDialog: HealthySettingDialog by lazy {
        HealthySettingDialog.create(requireContext(),
            { value, keyBoardType ->
                binding.groupBMIResult.visibility = View.GONE
                bmiData.weight = value.toFloat()
                showBmiData(bmiData)
            },
            (bmiData.weight?.toString() ?: "")
        ).apply {
            populateRuler("WEIGHT")
        }
    }

    private fun updateSubmitState() {
        val memberId = bmiData.memberId
        val height = bmiData.height
        val weight = bmiData.weight
        // The button stays disabled until a member, height and weight are all present.
        binding.calculateBtn.isEnabled = memberId != null && height != null && weight != null
    }

    fun loadBmiData(bmiData: BMIData) {
        showBmiData(bmiData)
        // The history request uses the fragment's own bmiData member id, not the parameter's. With
        // no member id only the inputs are redrawn.
        this.bmiData.memberId?.let { memberId ->
            viewModel.loadBmiHistory(memberId)
        }
    }

    fun showBmiData(bmiData: BMIData) {
        // Height is displayed truncated to whole centimetres, while weight is shown as stored.
        binding.bmiHeightText.setValueText(bmiData.height?.toInt(), "cm")
        binding.bmiWeightText.setValueText(bmiData.weight, "kg")
        binding.tvBmiName.text = bmiData.nickName
        updateSubmitState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not attached to the container here. The fragment framework adds the
        // returned root view itself.
        binding = ItemHealthyCalBmiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
