/*
 * Shows a non-cancelable dialog where the user rates a teacher with stars, picks a tag and may
 * type a comment, then submits the rating. The course is read from the fragment arguments that
 * newInstance sets. The view model is shared with the host activity and holds the teacher list and
 * the submit result. Changing the star count loads the teacher-list entry at that position into
 * the tag adapter and shows or hides the text field, list and tip. A submit click records a
 * statistics event, then sends the course ids, text, chosen tag and star count to the view model,
 * and every submit result closes the dialog.
 */
package com.zenvetia.bf.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.chat.StringCallback
import com.zenvetia.bf.R
import com.zenvetia.bf.adapter.BfEvaluationTeacherAdapter
import com.zenvetia.bf.databinding.BfDialogEvaluationnTeacherBinding
import com.zenvetia.bf.vm.BfEvaluationTeacherViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import app.util.StatisticsHelper
import app.util.ToastUtils

class BfEvaluationTeacherDialoggFragment: DialogFragment() {

    /**
     * Scoped to the activity, so the teacher list and submit result are shared with others in the
     * same activity that use this view model.
     */
    private val viewModel: BfEvaluationTeacherViewModel by activityViewModels()
    private val courseEntity by lazy {
        // If no course was stored under "bundleData", a default CourseEntity is used, so the later
        // field reads do not start from null.
        arguments?.getParcelable<CourseEntity>("bundleData") ?: CourseEntity()
    }
    private lateinit var bind: BfDialogEvaluationnTeacherBinding
    /**
     * Set by the adapter callback when a tag is chosen; until then it is sent as an empty string.
     */
    private var evaluateContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogActivity)
        // Back presses and outside touches do not close the dialog; only the close button or a
        // submit result does.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = BfDialogEvaluationnTeacherBinding.inflate(inflater,container,false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadTeachers()
    }

    private fun loadTeachers(){
        viewModel.getEvaluateTeacherList()
    }

    private fun setupViews(){
        bind.let {
            // With integer marks the star value is a whole number, so the comparisons against 1F,
            // 2F and 3F below can match.
            it.starRating.setIntegerMark(true)
            it.closeButton.setOnClickListener { dismissAllowingStateLoss() }
            val adapter = BfEvaluationTeacherAdapter(object :
                StringCallback {
                override fun accept(content: String) {
                    evaluateContent = content
                }
            })
            it.recyclerView.adapter = adapter
            it.starRating.setOnStarChangeListener{ selectIndex ->
                if (selectIndex > 0 &&  viewModel.teacherList.value?.size ?: 0 >= selectIndex){
                    // Stars map to a zero-based index, so a rating of 2 with a three-entry list
                    // loads entry 1's tabs; a rating of 0, or one above the list size, leaves the
                    // adapter unchanged.
                    adapter.setData(viewModel.teacherList.value?.get(selectIndex.toInt() - 1)?.tabs)
                    adapter.notifyDataSetChanged()
                }
                // Ratings outside 1 to 3 get an empty tip.
                it.tipText.text = when {
                    selectIndex == 1F -> "不满意"
                    selectIndex == 2F -> "一般"
                    selectIndex == 3F -> "满意"
                    else -> ""
                }
                // At zero stars the text field, tag list and tip are hidden and the button uses a
                // different background; any positive rating shows them.
                it.submitButton.background = if (selectIndex <= 0) resources.getDrawable(R.drawable.bf_teacher_evaluate_enable_submit) else resources.getDrawable(
                    R.drawable.bf_teacher_evaluate_submit)
                it.editEvaluate.visibility = if (selectIndex <= 0 )View.GONE else View.VISIBLE
                bind.recyclerView.visibility = if (selectIndex <= 0 )View.GONE else View.VISIBLE
                bind.tipText.visibility = if (selectIndex <= 0 )View.GONE else View.VISIBLE
            }
            it.submitButton.setOnClickListener {
                // With no stars, a toast is shown and the click returns before any event is
                // recorded or request is sent.
                if (bind.starRating.starMark.toInt() <= 0){
                    ToastUtils.showText(requireContext(),"至少一颗星")
                    return@setOnClickListener
                }
                // videoType 1 and 2 or 7 map to named pages, and null counts as 0, which gives an
                // empty page name; the id is taskId when classType is 0, and taskDetailId
                // otherwise.
                StatisticsHelper.recordAction(
                    "click_commit_evaluation_btn",
                    when (courseEntity.videoType ?: 0 ) {
                        1 -> "liveplay_page"
                        2, 7 -> "replay_page"
                        else -> ""},if (courseEntity.classType == 0) courseEntity.taskId.toString() else courseEntity.taskDetailId.toString()
                )
                // The fourth argument is 7 for fake-live courses and 1 otherwise; the typed text
                // is trimmed before it is sent.
                viewModel.submitEvaluate(
                    courseEntity.classId,
                    courseEntity.playWebcastId,
                    if (courseEntity.isFakeLive) 7 else 1 ,
                    courseEntity.taskDetailId,
                    courseEntity.taskDetailId,
                    bind.editEvaluate.text.trim().toString(),
                    evaluateContent ?: "",
                    bind.starRating.starMark.toInt(),
                    courseEntity.classType
                )
            }
            viewModel.submitResult.observe(this){
                // Any emitted value closes the dialog, whatever its content.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * 对老师的进行评价
         */
        fun newInstance(courseEntity: CourseEntity): BfEvaluationTeacherDialoggFragment {
            val fragment = BfEvaluationTeacherDialoggFragment()
            val bundle = Bundle()
            // Uses the same "bundleData" key that the lazy courseEntity reads; a fragment created
            // without newInstance falls back to the default course.
            bundle.putParcelable("bundleData", courseEntity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
