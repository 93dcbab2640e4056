/*
 * Runs a paged questionnaire whose questions come from HealthEvaluationViewModel, one pager page
 * per question. The shared state is the questions list and currentIndex, the page last selected.
 * Leaving an answered page whose answer changed saves it through the view model. On the last page
 * the next button does the final submit instead, which is refused while any question is unanswered
 * or listed in answeredQuestionIds. A true result from evaluationFinished opens the result screen
 * and closes this one.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivityEvaluationBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.OptionEntity
import app.util.ToastUtils

open class EvaluationActivity : BaseActivity() {

    private lateinit var binding: ActivityEvaluationBinding

    private val viewModel by viewModels<HealthEvaluationViewModel>()

    /**
     * Index of the page last reported by onPageSelected; it still holds the old page while that
     * callback runs.
     */
    private var currentIndex = 0
    private var questions: List<EvaluationQuestionEntity> = emptyList()

    private val pagerAdapter by lazy { EvaluationQuestionViewPagerAdapter(supportFragmentManager) }

    private val progressDialog by lazy {
        // Tapping a question in the dialog moves the pager there, and that move fires
        // onPageSelected like any other page change.
        AnswerProgressDialog.create(questions) {
            binding.viewPager.setCurrentItem(it)
        }
    }

    protected val itemEntity by lazy {
        // Stays null when the activity was started without this extra; newIntent writes the same
        // key.
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.health_evaluation_title))
        setupPager()
        bindListeners()
        observeViewModel()
    }

    private fun bindListeners() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // currentIndex is read before it is reassigned below, so item is the page being left.
            // An answer changed on the last page is not saved here but by the final submit in
            // onNextClick.
            override fun onPageSelected(position: Int) {
                // Submit the answer of the page being left if it changed since the last submit
                val item = questions[currentIndex]
                if (item.isAnswer == true && item.oldAnswer != item.answer && !isLastQuestion()) {
                    submitAnswer()
                }

                currentIndex = position
                updateButtons()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        binding.progressBar.setOnClickListener(this::onInfoClick)
        binding.tvCurrentCount.setOnClickListener(this::onHintClick)
        binding.tvTotalCount.setOnClickListener(this::onCloseClick)
        binding.btnPrevious.setOnClickListener(this::onPreviousClick)
        binding.btnNext.setOnClickListener(this::onNextClick)
    }

    private fun observeViewModel() {
        with(viewModel) {
            questionList.observe(this@EvaluationActivity) { list -> onQuestionsLoaded(list?.toMutableList()) }
            failedQuestionId.observe(this@EvaluationActivity) { id -> onQuestionReset(id) }
            evaluationFinished.observe(this@EvaluationActivity) { next -> onSubmitResult(next) }

            // A missing itemEntity is sent as 0 ids and an empty order id rather than skipping the
            // request.
            loadQuestionList(
                itemEntity?.id ?: 0,
                itemEntity?.selectMemberId ?: 0,
                itemEntity?.orderId ?: "",
                itemEntity?.skuId ?: 0,
            )
        }
    }

    private fun onQuestionsLoaded(list: MutableList<EvaluationQuestionEntity>?) {
        val questions = list
        // On a null or empty list only the toast is shown, and questions keeps its earlier value.
        if (questions.isNullOrEmpty()) {
            ToastUtils.showText(this@EvaluationActivity, "获取题目信息失败")
        } else {
            // Starts empty on load. onNextClick clears any question listed here instead of doing
            // the final submit.
            viewModel.answeredQuestionIds.value = mutableListOf<Int>()
            pagerAdapter.setQuestions(questions)
            // questions must be set before moveToFirstUnanswered, because moving the pager fires
            // onPageSelected, which indexes questions at currentIndex.
            this.questions = questions

            // Selections are restored first so progress and the first unanswered page reflect the
            // answers loaded with the questions.
            restoreSelections()
            updateButtons()
            updateTotal()
            updateProgress()
            moveToFirstUnanswered()
        }
    }

    private fun onQuestionReset(id: Int?) {
        // Loading is hidden even when no id arrives, which ends the spinner that
        // submitAnswer(true) started.
        hideLoading()
        id ?: return
        val item =
            questions.firstOrNull { item -> item.questionId == id } ?: return

        // The answer and its last submitted copy are both cleared, so the question counts as
        // unanswered again in updateProgress and in the final check in onNextClick.
        item.isAnswer = null
        item.answer = null
        item.oldAnswer = null
        item.optionList?.forEach { option -> option.isSelect = false }
        updateProgress()
    }

    private fun onSubmitResult(next: Boolean?) {
        if (next == true) {
            navigateToResult()
        }
    }

    private fun onHintClick(v: View) {
        showProgressDialog()
    }

    private fun onCloseClick(v: View) {
        showProgressDialog()
    }

    private fun onInfoClick(v: View) {
        showProgressDialog()
    }

    private fun onPreviousClick(v: View) {
        if (currentIndex > 0) {
            binding.viewPager.setCurrentItem(currentIndex - 1, true)
        }
    }

    private fun onNextClick(v: View) {
        if (isLastQuestion()) {
            // Any question without isAnswer == true blocks the submit, and the progress dialog is
            // opened so the user can jump to it.
            val nonIndex = questions.indexOfFirst { it.isAnswer != true }
            if (nonIndex != -1) {
                ToastUtils.showText(this@EvaluationActivity, "还有未完成的题目哦")
                showProgressDialog()
                return
            }

            val ids = viewModel.answeredQuestionIds.value
            // The final submit is made only when no question id is listed. For example, with five
            // answered questions and ids holding 3, question 3 is cleared, progress shows 4/5 and
            // the dialog opens instead.
            if (ids.isNullOrEmpty()) {
                submitAnswer(true)
            } else {
                ids.forEach { id ->
                    val item = questions.firstOrNull { it.questionId == id }
                    item?.isAnswer = null
                    item?.answer = null
                    item?.oldAnswer = null
                    item?.optionList?.forEach { option -> option.isSelect = false }
                }

                updateProgress()

                ToastUtils.showText(this@EvaluationActivity, "还有未完成的题目哦")
                showProgressDialog()
            }
        } else {
            binding.viewPager.setCurrentItem(currentIndex + 1, true)
        }
    }

    private fun showProgressDialog() {
        // isVisible prevents a second show while the dialog is already up; showNow adds the
        // fragment at once.
        if (!progressDialog.isVisible) progressDialog.showNow(
            supportFragmentManager, "AnswerProgressDialog"
        )
    }

    private fun submitAnswer(needShowLoading: Boolean = false) {
        // oldAnswer is set before saving, so later page changes skip this question until its
        // answer differs again.
        questions[currentIndex].oldAnswer = questions[currentIndex].answer

        // Only selected options are sent. This needs the current question to have an option list
        // and itemEntity to be present.
        val options = questions[currentIndex].optionList!!
        val list = mutableListOf<OptionEntity>()
        for (it in options) {
            if (it.isSelect) {
                list.add(it)
            }
        }

        // The loading view is shown only for the final submit from onNextClick; saves made on page
        // change run without it.
        if (needShowLoading) {
            showLoading()
        }

        viewModel.saveAnswer(this@EvaluationActivity.itemEntity!!, list, needShowLoading)
    }

    private fun moveToFirstUnanswered() {
        // 默认选择第一个未答题的题目
        val index = questions.indexOfFirst { it.isAnswer != true }
        binding.viewPager.setCurrentItem(index)
    }

    private fun updateButtons() {
        binding.btnPrevious.isEnabled = !isFirstQuestion()
        // On the last page the next button reads as submit, and onNextClick takes its submit
        // branch.
        binding.btnNext.text = getString(if (isLastQuestion()) R.string.evaluation_submit else R.string.evaluation_next)
    }

    private fun updateProgress() {
        // The bar's max is the question count from updateTotal, so progress/max is answered/total.
        val count = questions.filter { it.isAnswer == true }.size
        binding.progressBar.progress = count
        binding.tvCurrentCount.text = "$count"
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotal() {
        binding.progressBar.max = questions.size
        binding.tvTotalCount.text = "/" + questions.size
    }

    /**
     * answer holds option ids joined by commas. For example, "12,15" marks options 12 and 15 as
     * selected. Copying answer into oldAnswer keeps loaded answers from being resubmitted when
     * their page is left.
     */
    private fun restoreSelections() {
        questions.forEach { item ->
            item.oldAnswer = item.answer

            val options = item.optionList ?: return@forEach
            options.forEach { option ->
                if (item.answer?.split(",")?.toList()?.contains(option.id.toString()) == true) {
                    option.isSelect = true
                }
            }
        }
    }

    private fun setupPager() {
        binding.viewPager.adapter = pagerAdapter
    }

    /**
     * With no questions this compares 0 with -1, so it is false.
     */
    private fun isLastQuestion() = currentIndex == questions.size - 1

    private fun isFirstQuestion() = currentIndex == 0

    /**
     * Open so subclasses can choose another destination. finish() removes this screen, so going
     * back skips the questionnaire.
     */
    open fun navigateToResult() {
        startActivity(EvaluationResultActivity.createIntent(this@EvaluationActivity, itemEntity))
        finish()
    }

    fun logCurrentAnswer() {
        val item = questions[currentIndex]
        // One-based question number, for display.
        val index = currentIndex + 1
        val isAnswer = item.isAnswer
        val answer = item.answer
        val oldAnswer = item.oldAnswer

        "第${index}题，是否选择答案：$isAnswer, 已选答案：$answer，上次提交答案：$oldAnswer"
        updateProgress()
    }

    companion object {
        fun newIntent(context: Context, entity: EvaluationItemEntity?): Intent {
            return Intent(context, EvaluationActivity::class.java).apply {
                putExtra("evaluationItemEntity", entity)
            }
        }
    }

}
