/*
 * Shows a dialog that lists a course's free lessons and lets the user sign up for them.
 * onCreateView picks a landscape or portrait layout. onViewCreated then wires the views before it
 * asks the view model to load tasks, so the observers are attached before any data arrives. Course
 * list updates replace the adapter's contents. A sign-up click sends the course ids to the view
 * model, and the result either notifies the callback, opens a follow-up dialog and records two
 * statistics events, or shows an error toast.
 */
package com.zenvetia.bf.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bf.R
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.adapter.BFViewAllCourseAdapter
import com.zenvetia.bf.sell.BFViewAllFreeCourseAddTeacherDialog
import com.zenvetia.bf.vm.BFViewAllFreeCourseViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.isLiveCourse

class BFViewAllFreeCourseDialogFragment(
    private var isLandscape: Boolean?,
    var courseEntity: CourseEntity?,
    private var callback: BFFragmentVideoLandActivity.FreeCourseCallback?,
) : DialogFragment() {

    /**
     * Scoped to this fragment, so the list and the sign-up result last only as long as this
     * dialog.
     */
    val viewModel: BFViewAllFreeCourseViewModel by lazy {
        ViewModelProvider(this).get(BFViewAllFreeCourseViewModel::class.java)
    }
    /**
     * Assigned in onCreateView and read by bindViews, which runs afterwards from onViewCreated.
     */
    lateinit var mView: View
    lateinit var adapter: BFViewAllCourseAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Only an explicit true selects landscape; both null and false fall through to portrait.
        if (isLandscape == true){
            mView = inflater.inflate(R.layout.bf_view_all_free_course_dialog_land,container,false)
        }else{
            mView = inflater.inflate(R.layout.bf_view_all_free_course_dialog_portrait,container,false)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        loadCourseTasks()
    }

    private fun loadCourseTasks(){
        // A null course passes a null classId to the view model.
        viewModel.loadTaskList(courseEntity?.classId)
    }

    private fun bindViews(){
        val closeBtn = mView.findViewById<ImageView>(R.id.close_btn)
        closeBtn?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mView.findViewById<RecyclerView>(R.id.all_course_list)?.layoutManager = LinearLayoutManager(activity)
        adapter = BFViewAllCourseAdapter()
        mView.findViewById<RecyclerView>(R.id.all_course_list)?.adapter = adapter
        // Each emission replaces the adapter's contents with a mutable copy of the list.
        viewModel.courseList.observe(viewLifecycleOwner){ courseList ->
            adapter.setCourses(courseList.toMutableList())
        }
        viewModel.signUpResult.observe(viewLifecycleOwner){
            // Reads the LiveData's current value rather than the lambda argument; false or null
            // both show the error toast.
            if (viewModel.signUpResult.value == true){
                // The callback runs first, then the follow-up dialog is shown through the
                // activity's fragment manager, and only then does this dialog close.
                notifyCallback()
                showAddTeacherDialog()
                dismissAllowingStateLoss()
            }else{
                ToastUtils.showText(activity,getString(R.string.sign_up_error))
            }
        }
        mView.findViewById<TextView>(R.id.btn_sign)?.setOnClickListener {
            // With a null or empty list, no sign-up request is sent; a tip toast is shown and the
            // dialog closes.
            if (viewModel.courseList.value.isNullOrEmpty()){
                ToastUtils.showText(activity,getString(R.string.view_all_course_tips))
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            viewModel.signUp(courseEntity?.classId,courseEntity?.itemNo,courseEntity?.skuId)
        }
    }


    private fun showAddTeacherDialog() {
        // A null course or contact value is passed as an empty string.
        val dialog = BFViewAllFreeCourseAddTeacherDialog.newInstance(courseEntity?.teacherWeChatNumber ?: "")
        dialog.show(requireActivity().supportFragmentManager,"VideoAddTeacherDialog")
        ActionStatistics.recordParams(
            "click_livepage_addwechat",
            pageName() ?: "",
            buildParams() ?: LinkedHashMap()
        )

        // buildParams returns a new map on each call, so adding type "2" here leaves the first
        // event's parameters unchanged.
        ActionStatistics.recordParams(
            "addwechat_popup_show",
            pageName() ?: "",
            (buildParams() ?: return).apply {
                this ["type"] = "2"
            }
        )
    }

    fun pageName(): String? {
        // A null course makes the comparison false, so it gets "public_livepage_addwechat".
        return if (courseEntity?.isLiveCourse() == true) {
            "public_recordpage_addwechat"
        }else "public_livepage_addwechat"
    }

    fun buildParams(): LinkedHashMap<String, String?> {
        val params = LinkedHashMap<String, String?>()
        params["classid"] = courseEntity?.classId
        // The id is interpolated into a string, so a null course or null id is stored as the text
        // "null", while classid stays null.
        params["videoid"] = "${courseEntity?.videoId}"
        return params
    }

    private fun notifyCallback(){
        callback?.onDismissed()
    }
}
