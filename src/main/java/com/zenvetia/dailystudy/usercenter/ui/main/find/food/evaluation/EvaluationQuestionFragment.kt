/*
 * Shows one evaluation question as a page: a bold header with the number, question text and type
 * label, above a list of options. Option clicks change the question entity taken from the
 * arguments in place. They set the options' selection flags, the comma-joined answer and the
 * finish flag, then ask the hosting activity to log the answer. The page also watches the shared
 * activity ViewModel's failedQuestionId and redraws its options when that id names this question.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.ColorRes
import app.ids.LayoutIds
import com.zenvetia.appblogic.databinding.FragmentEvaluationQuestionBinding
import com.zenvetia.core.ui.base.BaseBindingFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity

class EvaluationQuestionFragment : BaseBindingFragment<FragmentEvaluationQuestionBinding>(LayoutIds.fragment_evaluation_question) {

    companion object {
        fun newInstance(questionEntity: EvaluationQuestionEntity, position: Int): EvaluationQuestionFragment {
            return EvaluationQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("questionEntity", questionEntity)
                    putInt("position", position)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so every question page observes the same failedQuestionId.
     */
    private val viewModel by activityViewModels<HealthEvaluationViewModel>()
    private lateinit var adapter: EvaluationQuestionOptionAdapter

    private val questionEntity by lazy {
        arguments?.getParcelable<EvaluationQuestionEntity>("questionEntity")
    }

    private val position by lazy { arguments?.getInt("position", 0) ?: 0 }

    /**
     * Built in code and added as a header view of the option list, so it scrolls with the options.
     * Its layout params are match-parent width and wrap-content height.
     */
    private val titleView by lazy {
        TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                bottomMargin = DensityUtils.dpToPx(requireContext(), 20f)
            }
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes.color_value_333333))
            this.paint.isFakeBoldText = true
            textSize = 16f + 2f
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Pads the first nine numbers to two digits: position 0 gives "01.", 8 gives "09.", 9 gives
     * "10.".
     */
    private val questionNumberText: String
        get() {
            val num = position + 1
            val s = if (position < 9) "0" else ""
            return "${s}$num."
        }

    /**
     * Type 1 takes the first label, and any other type, including null, takes the second. Type 1
     * is also what the click handler treats as single choice.
     */
    private val typeLabel: String
        get() {
            return if (questionEntity?.type == 1) "（单选）" else "（多选）"
        }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Requires the fragment to be built through newInstance, because without the argument this
        // line throws.
        adapter = EvaluationQuestionOptionAdapter(questionEntity!!) { entity ->
            val singleChoose = questionEntity?.type == 1
            // In single choice, the clicked option becomes the only selected one. In multiple
            // choice, the clicked option just toggles.
            if (singleChoose) {
                questionEntity?.optionList?.forEach { option ->
                    option.isSelect = option.id == entity.id
                }
            } else {
                entity.isSelect = !entity.isSelect
            }
            // The answer is the ids of the selected options in list order, e.g. options 3 and 7
            // give "3,7". finish is true only when at least one option is selected. With no option
            // list, answer is null and finish is false.
            questionEntity?.answer = questionEntity?.optionList?.filter { it.isSelect }
                    ?.joinToString(separator = ",") { it.id.toString() }
            questionEntity?.finish = questionEntity?.answer?.isNotEmpty() == true
            adapter.notifyDataSetChanged()
            (activity as? EvaluationActivity)?.logCurrentAnswer()
        }
        binding.recyclerView.adapter = adapter
        adapter.addHeaderView(titleView)
        titleView.text = questionNumberText + (questionEntity?.question ?: "") + typeLabel
        // Null ids and ids of other questions are ignored, so only the page of the named question
        // rebinds its rows.
        viewModel.failedQuestionId.observe(viewLifecycleOwner) { qId ->
            if (qId == null) return@observe
            if (questionEntity?.questionId == qId) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun createBinding(view: View): FragmentEvaluationQuestionBinding {
        return FragmentEvaluationQuestionBinding.bind(view)
    }
}
