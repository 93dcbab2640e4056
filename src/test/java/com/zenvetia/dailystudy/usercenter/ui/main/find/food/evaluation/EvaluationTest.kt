/*
 * Walks each questionnaire through its screens under Robolectric: sign in, build a list screen,
 * tap a row, and follow each started intent to the next screen. next() is the hand-off from one
 * screen to the next. answer() works through the question pages in order, waiting after each
 * "next" for the counter to advance. The scored results are then checked on the result screen, the
 * "mine" list, the WebView report or the reopened detail.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.layOut
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.row
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shown
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shownRow
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationGuideActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The health and mind questionnaires: bought (free ones at once), answered, scored into the result, listed under "mine". */
@RunWith(RobolectricTestRunner::class)
class EvaluationTest {
    /**
     * Used only as the context for the list screens' createIntent calls.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits until from has started something, then pops that intent, so a later call sees the
     * following one. It asserts the target is T, which fails on any other screen, and sets up T
     * with the same intent so its extras carry over.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        waitUntil("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Picks the given option (0 A, 1 B, ...) of each question of [pages] in turn and goes on; the last "next" submits. */
    private fun answer(screen: EvaluationActivity, options: List<Int>, pages: IntRange = options.indices) {
        // Shows "/N" once the questions load; with four options it reads "/4".
        val total = screen.findViewById<TextView>(ViewIds.tv_total_count)
        // The wait compares against options.size even when pages is a sub-range, so a partial run
        // must still pass the full option list.
        waitUntil("the questions") { total.text.toString() == "/${options.size}" }
        pages.forEach { index ->
            val option = options[index]
            // The page is matched by its "position" argument, not by where it sits in the fragment
            // list.
            val page = (screen as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<EvaluationQuestionFragment>().first { it.arguments?.getInt("position") == index }
            // row 0 is the question's title
            page.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).row(option + 1).performClick()
            // On the last page this click submits, and the caller's next<...Result> then expects
            // the result screen.
            screen.findViewById<View>(ViewIds.btn_next).performClick()
            // The counter reads index + 1 after each answer: "1" after page 0, up to "4" after
            // page 3.
            waitUntil("the answer counted") {
                screen.findViewById<TextView>(ViewIds.tv_current_count).text.toString() == "${index + 1}"
            }
            settle() // the answer saved before the next one
        }
    }

    @Test
    fun healthQuestionnaireIsScoredIntoItsRangeAndListedAsMine() {
        // Tests that sign in as the same user id (1303 here and in the mind test) each run their
        // own sequence of purchase and answers.
        signIn(1303)
        val list = Robolectric.buildActivity(HealthEvaluationListActivity::class.java,
            HealthEvaluationListActivity.createIntent(app, 24)).setup().get()
        val rows = list.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Exactly one questionnaire is expected, and row 0 is the one tapped.
        waitUntil("the questionnaires") { rows.adapter?.itemCount == 1 }
        // the free questionnaire is ordered and paid at once, then its guide opens
        tap(shownRow(rows, 0))
        val guide = next<EvaluationGuideActivity>(list)
        waitUntil("the guide and the members") {
            guide.findViewById<TextView>(ViewIds.l).text.toString() == "饮食习惯测评" &&
                (guide.findViewById<RecyclerView>(ViewIds.h).adapter?.itemCount ?: 0) > 1
        }
        tap(shown(guide.findViewById<View>(ViewIds.k)))

        // B, B, A, B: 3 + 2 + 0 + 2 = 7 points, in the range 6-12
        val questions = next<EvaluationActivity>(guide)
        answer(questions, listOf(1, 1, 0, 1))
        // The result screen is the one started after the last answer's submission.
        val result = next<EvaluationResultActivity>(questions)
        val members = result.findViewById<RecyclerView>(ViewIds.member_recycler_view)
        val conclusion = result.findViewById<TextView>(ViewIds.conclusion_text)
        // The wait also needs a laid-out first member row, not just an item count, before the text
        // is read.
        waitUntil("the result") {
            (members.adapter?.itemCount ?: 0) > 1 && members.row(0) != null &&
                conclusion.text.toString() == "您的测评得分：7分，饮食习惯有待改善。"
        }
        // The light is only asserted once the conclusion for 7 points has shown.
        assertEquals("黄灯", result.findViewById<TextView>(ViewIds.light_text).text.toString())

        // The "mine" list is built on its own with the same argument as the list screen.
        val mine = Robolectric.buildActivity(MyEvaluationActivity::class.java, MyEvaluationActivity.createIntent(app, 24)).setup().get()
        val mineRows = mine.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("my questionnaires") { mineRows.adapter?.itemCount == 1 }
        // The single row offering its result is what marks the questionnaire as answered.
        assertEquals("查看结果", mineRows.row(0).findViewById<TextView>(ViewIds.tv_button).text.toString())
        // Drains pending work so nothing runs into the next test.
        settle()
    }

    @Test
    fun aQuestionnaireTakenUpAgainIsSubmitted() {
        signIn(1304)
        val list = Robolectric.buildActivity(HealthEvaluationListActivity::class.java,
            HealthEvaluationListActivity.createIntent(app, 24)).setup().get()
        val rows = list.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the questionnaires") { rows.adapter?.itemCount == 1 }
        tap(shownRow(rows, 0))
        val guide = next<EvaluationGuideActivity>(list)
        waitUntil("the members") { (guide.findViewById<RecyclerView>(ViewIds.h).adapter?.itemCount ?: 0) > 1 }
        tap(shown(guide.findViewById<View>(ViewIds.k)))
        // the first answer is saved on going to the second question, then the screen is left
        val first = next<EvaluationActivity>(guide)
        // Only page 0 is answered, but the full four-item list is passed so that the "/4" wait in
        // answer() still matches.
        answer(first, listOf(1, 1, 0, 1), 0..0)
        first.finish()

        // opened again it shows the first answer; the other three are given and the last "next" submits
        val again = Robolectric.buildActivity(EvaluationActivity::class.java, first.intent).setup().get()
        // The restored count "1" shows the saved first answer came back.
        waitUntil("the first answer") { again.findViewById<TextView>(ViewIds.tv_current_count).text.toString() == "1" }
        layOut(again)
        // Pages 1..3 bring the counter to "2", "3" and "4", and the last one submits.
        answer(again, listOf(1, 1, 0, 1), 1..3)
        // Only the arrival of the result screen is checked here.
        next<EvaluationResultActivity>(again)
        settle()
    }

    @Test
    fun mindQuestionnaireReportShowsTheConclusionOfItsRange() {
        signIn(1303)
        val list = Robolectric.buildActivity(MindEvaluationListActivity::class.java,
            MindEvaluationListActivity.createIntent(app, 12)).setup().get()
        val rows = list.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Three questionnaires are listed, and index 2 is the free one.
        waitUntil("the questionnaires") { rows.adapter?.itemCount == 3 }
        tap(shownRow(rows, 2)) // 压力水平自测, free
        val detail = next<MindEvaluationDetailActivity>(list)
        val button = detail.findViewById<TextView>(ViewIds.rl_evaluate_normal)
        // Before the order the button ends with the single-evaluation label.
        waitUntil("the detail") { button.text.toString().endsWith("单次测评") }
        tap(shown(button))
        // The first tap orders the free questionnaire and the label changes. Only the second tap
        // opens the guide.
        waitUntil("the free order") { button.text.toString() == "立即测评" }
        tap(shown(button))
        val guide = next<MindEvaluationGuideActivity>(detail)
        waitUntil("the guide") { guide.findViewById<TextView>(ViewIds.tv_title).text.toString() == "压力水平自测" }
        guide.findViewById<View>(ViewIds.btn_start).performClick()

        // C, C, B: 4 + 4 + 2 = 10 points, in the range 9-12
        val questions = next<MindEvaluationActivity>(guide)
        // Options 2, 2, 1 map to rows 3, 3, 2, since row 0 is the title.
        answer(questions, listOf(2, 2, 1))
        val report = next<MindEvaluationResultActivity>(questions)
        val web = report.findViewById<WebView>(ViewIds.l)
        // The report arrives as HTML through loadDataWithBaseURL, so the shadow's last loaded data
        // is searched for the conclusion.
        waitUntil("the report") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("压力较大，建议寻求帮助。") == true }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("得分：10"))

        // the questionnaire's detail now offers its result
        val again = Robolectric.buildActivity(MindEvaluationDetailActivity::class.java, detail.intent).setup().get()
        val resultLink = again.findViewById<View>(ViewIds.tv_evaluation_result)
        waitUntil("the result offered") { resultLink.visibility == View.VISIBLE }
        settle()
    }
}
