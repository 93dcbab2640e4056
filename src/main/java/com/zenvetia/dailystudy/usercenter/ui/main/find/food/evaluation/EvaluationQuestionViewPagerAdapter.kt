/*
 * Supplies ViewPager pages, building a new EvaluationQuestionFragment for each question with its
 * entity and index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * resumed.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity

class EvaluationQuestionViewPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the caller's list as given, and setQuestions swaps it and notifies.
     */
    private var questions: List<EvaluationQuestionEntity> = listOf()

    fun setQuestions(list: List<EvaluationQuestionEntity>) {
        questions = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return questions.size
    }

    override fun getItem(position: Int): Fragment {
        // The fragment numbers its header from this index.
        return EvaluationQuestionFragment.newInstance(questions[position], position)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        (`object` as? Fragment)?.let {

        }
    }

}
