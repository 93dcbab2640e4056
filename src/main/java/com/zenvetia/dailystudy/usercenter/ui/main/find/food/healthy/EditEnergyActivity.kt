/*
 * Lets the user save either the recommended calorie value or a custom one, for the memberId and
 * recordTime passed in the intent. On create it wires the input and buttons, observes three
 * view-model streams and asks the view model to load the calorie list. Either save path shows a
 * loading dialog and calls saveCalory with a type of RECOMMEND or DIY. A result closes the dialog
 * and finishes with RESULT_OK carrying the returned CaloryBean. An error only closes the dialog
 * and leaves the screen open.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment

import com.zenvetia.appblogic.databinding.ActivityEditEnergyBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.CaloryBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.EditEnergyViewModel

import app.binding.ViewBindingProperty

class EditEnergyActivity : BaseActivity() {

    val binding: ActivityEditEnergyBinding by ViewBindingProperty(ActivityEditEnergyBinding::class.java, this)

    val viewModel: EditEnergyViewModel by viewModels()

    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /**
     * Defaults to 0 when the intent has no memberId.
     */
    val memberId by lazy {
        intent.getIntExtra("memberId", 0)
    }

    /**
     * Defaults to an empty string when the intent has no recordTime; it is passed unchanged to
     * both load and save.
     */
    private val recordTime: String by lazy {
        intent.getStringExtra("recordTime") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // create the view binding before the base class sets up the activity
        binding
        super.onCreate(savedInstanceState)
        initViews()
    }
    private fun initViews() {
        setActionBarTitle("自定义热量")
        binding.etEnergy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Save is enabled only while the field holds text. It does not check the range;
            // onDiyClick does that.
            override fun afterTextChanged(s: Editable?) {
                binding.btnSave.isEnabled = !s.toString().isEmpty()
            }
        })
        binding.btnRecommend.setOnClickListener {
            onRecommendClick(it)
        }
        binding.btnSave.setOnClickListener {
            onDiyClick(it)
        }

        viewModel.caloryResult.observe(this) {
            onEnergyChosen(it)
        }
        viewModel.errorMessage.observe(this) {
            onDismissLoading(it ?: "")
        }
        viewModel.caloryList.observe(this) {
            onCalorieListChanged(it)
        }
        // The loaded list comes back through caloryList and is handled by onCalorieListChanged.
        viewModel.loadCalorieList(memberId, recordTime)
    }

    /**
     * The first pass fills the recommend label and the custom field from every matching entry,
     * whatever its enabled state.
     */
    private fun onCalorieListChanged(list: ArrayList<CaloryBean>) {
        list.forEach {
            if (it.caloryType == "RECOMMEND") {
                binding.tvRecommend.text = "推荐热量值：${it.caloryValue} 千卡"
            } else if (it.caloryType == "DIY") {
                binding.etEnergy.setText((it.caloryValue ?: 0).toString())
            }
        }
        // Only the first entry with enabled == 0 chooses the layout; if there is none, visibility
        // is left as it is. For RECOMMEND, the custom text set above is cleared and the value
        // appears only as a hint.
        list.filter { (it.enabled == 0) }.getOrNull(0)?.let {
            if (it.caloryType == "RECOMMEND") {
                binding.etEnergy.hint = (it.caloryValue ?: 0).toString()
                binding.etEnergy.setText("")
                binding.layoutRecommend.visibility = View.VISIBLE
                binding.layoutDiy.visibility = View.GONE
            } else if (it.caloryType == "DIY") {
                binding.layoutRecommend.visibility = View.GONE
                binding.layoutDiy.visibility = View.VISIBLE
                binding.btnRecommend.visibility = View.VISIBLE
                binding.tvDiyTip.visibility = View.VISIBLE
            }
        }
    }

    private fun onRecommendClick(view: View) {
        AppVersionUtil.ClickGuard.onViewClicked(view)
        // Uses the first RECOMMEND entry in the latest list. If there is none, or its value is
        // null, no loading dialog is shown and nothing is saved.
        viewModel.caloryList.value?.filter { it.caloryType == "RECOMMEND" }?.getOrNull(0)?.let {
            it.caloryValue?.let {
                DialogUtils.showDialog(loadingDialog, supportFragmentManager)
                viewModel.saveCalory(memberId, it, "RECOMMEND", recordTime)
            }
        }
    }

    private fun onDiyClick(view: View) {
        AppVersionUtil.ClickGuard.onViewClicked(view)
        val trim = binding.etEnergy.text.toString()
        // Empty input does nothing; the save button is disabled in that case anyway.
        if (trim.isNotEmpty()) {
            val enery = trim.toInt()
            //判断范围
            if (enery in 1000..4000) {
                DialogUtils.showDialog(loadingDialog, supportFragmentManager)
                viewModel.saveCalory(memberId, enery, "DIY", recordTime)
            } else {
                ToastUtils.show(this, "请在可选范围内输入")
            }
        }
    }

    private fun onEnergyChosen(result: CaloryBean) {
        // dismissAllowingStateLoss avoids an exception if the result arrives after the activity
        // state has been saved.
        loadingDialog.dismissAllowingStateLoss()
        val intent = Intent()
        val bundle = Bundle()
        // The caller reads the chosen bean back under the energy_choice key.
        bundle.putParcelable("energy_choice", result)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onDismissLoading(msg: String) {
        // The message is not shown; only the loading dialog is closed, so the user can try again.
        loadingDialog.dismissAllowingStateLoss()
    }

}
