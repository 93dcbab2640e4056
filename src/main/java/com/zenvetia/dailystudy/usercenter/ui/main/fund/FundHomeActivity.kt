/*
 * Shows the fund list for the current user. onCreate starts the view-model load, then wires the
 * RecyclerView and the observers. The list observer picks one of three panels from the pay-user
 * flag and the list: teacher layout, empty, or list. The entity observer logs a page event and
 * shows the active time. Tapping the teacher layout sets a request flag and loads teacher info,
 * and the info observer opens the teacher dialog once per request.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DateUtils
import app.util.addDialogFragment
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityFundHomeBinding
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog

class FundHomeActivity : BaseActivity() {

    val mViewBinding: ActivityFundHomeBinding by ViewBindingProperty(ActivityFundHomeBinding::class.java, this)
    private val viewModel by lazy { ViewModelProvider(this)[FundViewModel::class.java] }

    /**
     * Only this class can replace it; the same instance is attached to the RecyclerView in
     * setupViews.
     */
    var adapter = FundAdapter()
        private set

    // 私教
    private var teacherDialog: FreeAddTeacherDialog? = null

    // Set when the user taps to request teacher info, cleared once the dialog is opened for it.
    private var teacherInfoRequested = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FundHomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Access the binding so it gets initialized
        mViewBinding

        loadFundData()

        setupViews()
    }

    private fun showTeacherDialog() {
        // A dialog still on screen blocks a second one. A dismissed or never-created dialog lets a
        // new one be built.
        val showing = teacherDialog?.let {
            DialogUtils.isShowing(it)
        } ?: false
        if (showing) return
        teacherDialog = FreeAddTeacherDialog().apply {
            arguments = Bundle().apply {
                // Both values are read from the teacher info at the moment of showing, and they
                // are null if no info has arrived.
                putString("bundleData", viewModel.getTeacherInfo().value?.teacherWechat)
                putString("bundleDataExt", viewModel.getTeacherInfo().value?.teacherQrCode)
            }
        }
        teacherDialog?.apply {
            addDialogFragment(supportFragmentManager)
        }
    }

    private fun loadFundData() {
        viewModel.loadFundData()
    }

    private fun setupViews() {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mViewBinding.recyclerView.adapter = adapter

        mViewBinding.back.setOnClickListener { onBackClick(it) }

        viewModel.getFundEntity().observe(this) { onEntityChanged(it) }

        viewModel.fundListData.observe(this) { onListChanged(it) }

        mViewBinding.addTeacherLayout.setOnClickListener { onRefreshClick(it) }

        // A value delivered opens the dialog only after a tap requested it, and unless one is
        // already showing. A retained value replayed to a new observer does not open it.
        viewModel.getTeacherInfo().observe(this) { onTeacherInfoChanged(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEntityChanged(fundEntity: FundEntity?) {
        StatisticsHelper.trackEvent("fund_temperature_page",
            "fund_temperature_page",
            fundEntity?.userType)
        // With no entity or no activeTime, the current time is formatted instead.
        mViewBinding.tvActiveTime.text = DateUtils.formatDateDots(fundEntity?.fundData?.activeTime ?:
            System.currentTimeMillis())
    }

    private fun onListChanged(items: List<FundList>?) {
        // The pay-user flag is read only when the list changes. The list panel needs it to be
        // exactly true; false or not yet loaded shows the teacher layout. A later change of that
        // flag alone does not re-run this choice.
        if (viewModel.getPayUser().value != true) {
            showLoginPrompt()
        } else if (items.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()

            // Passes a new mutable copy, so the adapter never holds the list the view model
            // published.
            adapter.setItems(items.toMutableList())
        }
    }

    private fun onRefreshClick(view: View) {
        // The flag is set before loading so that the info delivered by this load is the one that
        // opens the dialog.
        teacherInfoRequested = true
        viewModel.loadTeacherInfo()
    }

    private fun onTeacherInfoChanged(info: TeacherInfo?) {
        if (!teacherInfoRequested) return
        teacherInfoRequested = false
        showTeacherDialog()
    }

    private fun showContent() {
        mViewBinding.addTeacherLayout.visibility = View.GONE

        mViewBinding.emptyLayout.visibility = View.GONE

        mViewBinding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        mViewBinding.emptyLayout.visibility = View.VISIBLE

        mViewBinding.addTeacherLayout.visibility = View.GONE

        mViewBinding.recyclerView.visibility = View.GONE
    }

    private fun showLoginPrompt() {
        mViewBinding.addTeacherLayout.visibility = View.VISIBLE

        mViewBinding.recyclerView.visibility = View.GONE

        mViewBinding.emptyLayout.visibility = View.GONE
    }
}
