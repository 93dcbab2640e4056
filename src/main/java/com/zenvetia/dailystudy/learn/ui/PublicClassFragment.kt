/*
 * Shows a login-gated list of public courses for one chosen class, with a header for that class, a
 * class picker and an empty state. onViewCreated runs initViews, which builds the adapter, then
 * initListener, which attaches observers and the item click handler to it. Last it calls
 * refreshData. The view model then publishes publicClassList, which decides between the empty and
 * content layouts; curClass, which fills the header; and publicCourse, which fills the list.
 * Choosing a class in the dialog goes back through changeCurClass.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.LearnPublicClassFragmentBinding
import com.zenvetia.calligraphy.base.BaseNeedLoginFragment
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.isDialogShowing
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.adapter.PublicCourseRvAdapter
import com.zenvetia.dailystudy.learn.vm.PublicClassViewModel
import app.router.LoginNavigator
import app.router.openLiveRoom
import uistate.BooleanStateHolder
import home.HomeTab
import app.binding.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

class PublicClassFragment : BaseNeedLoginFragment(R.layout.learn_public_class_fragment) {
    companion object {
        fun create() = PublicClassFragment()
    }

    private val mViewBinding by FragmentViewBindingDelegate(LearnPublicClassFragmentBinding::class.java, this)
    private val viewModel by lazy { ViewModelProvider(this)[PublicClassViewModel::class.java] }

    private var adapter: PublicCourseRvAdapter? = null

    private var selectedDialog: PublicClassSelectedDialog? = null

    private fun initViews() {
        // Converts 179dp to pixels for the header's start margin. The cast throws if
        // classInfoLayout's parent is not a LinearLayout.
        mViewBinding.headerLayout.classInfoLayout.layoutParams =
            (mViewBinding.headerLayout.classInfoLayout.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = DensityUtils.dpToPx(requireContext(), 179f)
            }
        adapter = PublicCourseRvAdapter(requireContext())
        mViewBinding.rvCourse.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mViewBinding.rvCourse.adapter = adapter

        // Pull-to-refresh is enabled only while the shared boolean state is true. Observing with
        // viewLifecycleOwner ties this to the view's life.
        BooleanStateHolder.getState().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.setEnableRefresh(it)
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // 跳转到首页的精品课标签
        mViewBinding.emptyLayout.btnGoCourse.setOnClickListener {
            val intent = Intent(requireContext(), HomeActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "isSwitchTab" to true,
                    "targetIndex" to HomeTab.QUALITY_COURSE.ordinal
                )
            )
            startActivity(intent)
        }
    }

    private fun refreshData() {
        viewModel.reqAllPublicClassInfo()
    }

    private fun initListener() {
        viewModel.publicClassList.observe(viewLifecycleOwner) {
            // finishRefresh runs on every list update, empty or not, so the spinner always stops.
            lifecycleScope.launch {
                mViewBinding.refreshLayout.finishRefresh()
                // A null list counts as empty, and only the empty layout is shown.
                if (it.isNullOrEmpty()) {
                    mViewBinding.headerLayout.root.visibility = View.GONE
                    mViewBinding.rvCourse.visibility = View.GONE
                    mViewBinding.emptyLayout.root.visibility = View.VISIBLE
                    mViewBinding.footerView.visibility = View.GONE
                } else {
                    mViewBinding.headerLayout.root.visibility = View.VISIBLE
                    mViewBinding.rvCourse.visibility = View.VISIBLE
                    mViewBinding.emptyLayout.root.visibility = View.GONE
                    mViewBinding.footerView.visibility = View.VISIBLE
                }
            }
        }

        viewModel.curClass.observe(viewLifecycleOwner) {
            // A null class leaves a blank title. The subtitle is always cleared.
            mViewBinding.headerLayout.tvTotalTitle.text = it?.totalTitle ?: ""
            mViewBinding.headerLayout.tvSubTitle.text = ""
        }

        viewModel.publicCourse.observe(viewLifecycleOwner) {
            // Replaces the whole list and redraws every row, with no item diffing.
            adapter?.setData(it.detailVoList)
            adapter?.notifyDataSetChanged()
        }

        // adapter is only non-null here because initViews runs first; otherwise the call does
        // nothing and items stay unclickable.
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes the current detailVoList; get throws if the list has shrunk
                // below it.
                val currentSubClassInfo = viewModel.publicCourse.value?.detailVoList?.get(position)
                val currentHeaderInfo = viewModel.curClass.value
                // Status 0 opens the detail screen. A null courseId is passed as the text "null"
                // by Kotlin's nullable toString.
                if (currentHeaderInfo?.courseStatus == 0) {
                    ARouter
                        .getInstance()
                        .build("/mall/PublicCourseDetailActivity")
                        .withString("courseId", viewModel.curClass.value?.courseId.toString())
                        .withInt("courseType", 5).navigation(requireContext())
                } else {
                    // Any other status, including a missing header, opens the live room, but only
                    // when the tapped item exists. Null liveId and id fall back to 0; for example,
                    // id null gives "0" for both string arguments. videoType 1 passes 3, and
                    // anything else passes 2.
                    currentSubClassInfo?.apply {
                        LoginNavigator.openLiveRoom(
                            requireContext(),
                            title ?: "",
                            (liveId ?: 0).toString(),
                            4,
                            (id ?: 0).toString(),
                            null,
                            liveId ?: 0,
                            id ?: 0,
                            if (videoType == 1) 3 else 2,
                            "",
                            0,
                            0,
                            false,
                            (id ?: 0).toString(),
                            null,
                            true,
                            0,
                            2,
                            0
                        )
                    }
                }
            }

        })

        mViewBinding.headerLayout.btnSelectClass.setOnClickListener {
            // Each click builds a new dialog from the list's current value and replaces the stored
            // reference.
            selectedDialog = PublicClassSelectedDialog.newInstance(viewModel.publicClassList.value)
            selectedDialog?.show(childFragmentManager, "")
            selectedDialog?.setOnItemSelected({
                // A null selection changes nothing, but the dialog is still dismissed.
                it?.let { bean -> viewModel.changeCurClass(bean) }
                selectedDialog?.dismissAllowingStateLoss()
            })
        }
    }

    fun saveDefaultClass(levelId: Int) {
        "设置并保存公开课默认选择的班级 : $levelId"
        refreshData()
    }

    /**
     * Reloads once login completes so the list matches the signed-in user.
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // A class picker still open when the fragment resumes is dismissed without saving state.
        if (selectedDialog != null && selectedDialog?.isDialogShowing() == true) {
            selectedDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must precede initListener because the listener setup needs the adapter.
        initViews()
        initListener()
        refreshData()
    }

}
