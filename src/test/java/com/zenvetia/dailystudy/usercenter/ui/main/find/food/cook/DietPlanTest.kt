package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.health
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.row
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.RecommendFoodListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** Nutrition tab -> diet plans: a free plan is made for a family member and its dinner recorded in the log. */
@RunWith(RobolectricTestRunner::class)
class DietPlanTest {

    @Test
    fun planMadeForAMemberIsRecordedInTheHealthLog() {
        signIn(1302)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(RecommendFoodListActivity::class.java,
            Intent(app, RecommendFoodListActivity::class.java).putExtra("skuId", 24)).setup().get()
        val plans = list.findViewById<RecyclerView>(ViewIds.message_list_recycler)
        waitUntil("the plans") { plans.adapter?.itemCount == 3 } // and the "more to come" row
        plans.row(0).performClick()
        val planIntent = shadowOf(list).nextStartedActivity
        val plan = Robolectric.buildActivity(CookDescriptionActivity::class.java, planIntent).setup().get()
        val button = plan.findViewById<TextView>(ViewIds.tv_buy_price)
        waitUntil("the free plan open") { button.text.toString() == "查看饮食餐单" }

        // no member has this plan yet: choose one
        plan.findViewById<View>(ViewIds.tv_buy).performClick()
        waitUntil("the member choice") { shadowOf(plan).peekNextStartedActivity() != null }
        val choiceIntent = shadowOf(plan).nextStartedActivity
        assertEquals(HomeMemberChoiceActivity::class.java.name, choiceIntent.component!!.className)
        val choice = Robolectric.buildActivity(HomeMemberChoiceActivity::class.java, choiceIntent).setup().get()
        val members = choice.findViewById<RecyclerView>(ViewIds.members_recycler)
        waitUntil("the members") { (members.adapter?.itemCount ?: 0) > 1 }
        members.row(0).performClick()
        choice.findViewById<View>(ViewIds.confirm).performClick()
        waitUntil("the menu") { shadowOf(choice).peekNextStartedActivity() != null }
        val menuIntent = shadowOf(choice).nextStartedActivity
        val memberId = menuIntent.getIntExtra("memberId", 0)

        val menu = Robolectric.buildActivity(CookRecordActivity::class.java, menuIntent).setup().get()
        val dinner = menu.findViewById<RecyclerView>(ViewIds.rv_food)
        waitUntil("the dinner") { dinner.adapter?.itemCount == 3 }
        menu.findViewById<View>(ViewIds.h).performClick()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        waitUntil("the dinner recorded") { health().calories(1302, memberId, today, false) > 0 }

        // the plan is now the member's: it opens straight on the menu
        plan.findViewById<View>(ViewIds.tv_buy).performClick()
        waitUntil("the menu again") { shadowOf(plan).peekNextStartedActivity() != null }
        val again = shadowOf(plan).nextStartedActivity
        assertEquals(CookRecordActivity::class.java.name, again.component!!.className)
        assertEquals(memberId, again.getIntExtra("memberId", 0))
        settle()
    }

    @Test
    fun pricedPlanStaysLockedWithItsPrice() {
        signIn(1302)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(RecommendFoodListActivity::class.java,
            Intent(app, RecommendFoodListActivity::class.java).putExtra("skuId", 24)).setup().get()
        val plans = list.findViewById<RecyclerView>(ViewIds.message_list_recycler)
        waitUntil("the plans") { plans.adapter?.itemCount == 3 } // and the "more to come" row
        plans.row(1).performClick()
        val plan = Robolectric.buildActivity(CookDescriptionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val button = plan.findViewById<TextView>(ViewIds.tv_buy_price)
        waitUntil("the price") { button.text.toString() == "¥19.9" }
        settle()
    }
}
