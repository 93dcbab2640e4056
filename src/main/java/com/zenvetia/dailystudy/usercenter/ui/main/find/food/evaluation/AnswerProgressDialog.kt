/*
 * Shows answer progress as a full-width dialog anchored to the bottom of the screen, with question
 * cells in a six-column grid and a close button. create() stores the question list and click
 * callback on a new instance, and setupRecyclerView reads them once the view exists. onViewCreated
 * adjusts the window, binds the view, then wires the grid and close button. Tapping a cell
 * dismisses the dialog and then passes the cell's zero-based position to the callback.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ids.LayoutIds
import app.ids.StyleIds as Style
import com.zenvetia.appblogic.databinding.DialogAnswerProgressBinding
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity

class AnswerProgressDialog : DialogFragment(LayoutIds.dialog_answer_progress) {

    /**
     * Held only from onViewCreated until onDestroyView, so the dialog keeps no views after they
     * are destroyed.
     */
    private var binding: DialogAnswerProgressBinding? = null
    private lateinit var adapter: AnswerProgressAdapter
    private var questions: List<EvaluationQuestionEntity>? = null
    private var onItemClick: ((Int) -> Unit)? = null

    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it is applied in
        // onCreate.
        setStyle(STYLE_NORMAL, Style.videoDialogPortraitTheme)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        // Binding must be assigned before the two setup calls below, because both read
        // requireBinding.
        binding = DialogAnswerProgressBinding.bind(view)
        setupRecyclerView()
        setupCloseButton()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setupCloseButton() {
        requireBinding.close.setOnClickListener(this::onCloseClick)
    }

    private fun setupRecyclerView() {
        adapter = AnswerProgressAdapter(questions) { position ->
            dismiss()
            onItemClick?.invoke(position)
        }
        val binding = requireBinding
        // Six cells per row: 14 questions make two full rows and a third row of two.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.recyclerView.adapter = adapter
    }

    private fun setupWindow() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes
        window.setGravity(Gravity.BOTTOM)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The changed attributes take effect only when assigned back to the window.
        window.attributes = attributes
    }

    companion object {
        fun create(
            questionList: List<EvaluationQuestionEntity>,
            onItemClick: (Int) -> Unit
        ): AnswerProgressDialog {
            // The fields are set directly on the new instance, so this must run before the
            // dialog's view is created.
            return AnswerProgressDialog().apply {
                questions = questionList
                this.onItemClick = onItemClick
            }
        }
    }
}
