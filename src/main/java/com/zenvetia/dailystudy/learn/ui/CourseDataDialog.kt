/*
 * Shows a list of CourseDataEntity items from the fragment arguments in a dialog pinned to the
 * bottom of the screen at full width. onCreateView inflates the layout, wires the close button and
 * hands the list and an extra int to CourseDataRvAdapter. onStart then adjusts the dialog window.
 */
package com.zenvetia.dailystudy.learn.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.databinding.DialogCourseDataBinding
import com.zenvetia.dailystudy.learn.adapter.CourseDataRvAdapter
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity

class CourseDataDialog : DialogFragment() {

    private lateinit var mViewBinding: DialogCourseDataBinding

    /**
     * Null when there are no arguments or no list under the key; the adapter receives it
     * unchanged.
     */
    private val dataList: List<CourseDataEntity>? by lazy {
        arguments?.getParcelableArrayList("bundleData")
    }

    /**
     * getInt yields 0 for a missing key, so this is null only when arguments themselves are
     * absent.
     */
    private val dataExt: Int? by lazy {
        arguments?.getInt("bundleDataExt")
    }

    private fun initRecyclerView() {
        mViewBinding.courseList.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val adapter = CourseDataRvAdapter(requireContext())
        mViewBinding.courseList.adapter = adapter
        adapter.updateData(dataList, dataExt)
    }

    private fun initListeners() {
        mViewBinding.closeBtn.setOnClickListener(this::onCloseClick)
    }

    /**
     * Allowing state loss means a tap that lands after the state is saved still dismisses, instead
     * of throwing.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogCourseDataBinding.inflate(LayoutInflater.from(context), container, false)
        initListeners()
        initRecyclerView()
        return mViewBinding.root
    }

    /**
     * The dialog window exists by onStart, so its attributes are set here. The transparent
     * background leaves only the layout's own background visible.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
    }

}
