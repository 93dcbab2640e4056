package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ids.ArrayResources
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.health
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.row
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shown
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shownRow
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.RecommendFoodListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthRecordDialog
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.mall.MallTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.UserScreensPart
import java.text.SimpleDateFormat
import java.util.Date

/** Nutrition tab -> diet plans: a free plan is made for a family member and its dinner recorded in the log. */
@RunWith(RobolectricTestRunner::class)
class DietPlanTest {

    /** The nutrition tab's diet plans (RecommendFoodListActivity, sku 24): the plan in the given row, as its tap opens it. */
    private fun openPlan(row: Int): CookDescriptionActivity {
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(RecommendFoodListActivity::class.java,
            Intent(app, RecommendFoodListActivity::class.java).putExtra("skuId", 24)).setup().get()
        val plans = list.findViewById<RecyclerView>(ViewIds.message_list_recycler)
        waitUntil("the plans") { plans.adapter?.itemCount == 3 } // and the "more to come" row
        plans.row(row).performClick()
        return Robolectric.buildActivity(CookDescriptionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun planMadeForAMemberIsRecordedInTheHealthLog() {
        signIn(1302)
        val plan = openPlan(0)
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
        tap(shownRow(members, 0))
        tap(shown(choice.findViewById<View>(ViewIds.confirm)))
        waitUntil("the menu") { shadowOf(choice).peekNextStartedActivity() != null }
        val menuIntent = shadowOf(choice).nextStartedActivity
        val memberId = menuIntent.getIntExtra("memberId", 0)

        val menu = Robolectric.buildActivity(CookRecordActivity::class.java, menuIntent).setup().get()
        val dinner = menu.findViewById<RecyclerView>(ViewIds.rv_food)
        waitUntil("the dinner") { dinner.adapter?.itemCount == 3 }
        tap(shown(menu.findViewById<View>(ViewIds.h)))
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
    fun pricedPlanShowsTheVipPriceAndIsBoughtAloneAtTheMallCheckout() {
        signIn(1302)
        val plan = openPlan(1)
        val button = plan.findViewById<TextView>(ViewIds.tv_buy_price)
        waitUntil("the price") { button.text.toString() == "¥19.9" }
        // the cheapest nutrition VIP (kind 24 of seed-userscreens.txt)
        waitUntil("the VIP price") { plan.findViewById<TextView>(ViewIds.tv_flag1).text.toString() == "25.0" }

        // 单独购买: the plan's own goods at the mall's checkout
        plan.findViewById<View>(ViewIds.tv_buy).performClick()
        val checkout = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(plan).nextStartedActivity).setup().get()
        waitUntil("the goods") { checkout.binding.recyclerView.texts(ViewIds.tv_shop_name) == listOf("控糖饮食餐单") }
        assertEquals("19.9", checkout.binding.priceText.text.toString())
        settle()
    }

    /** 开通会员 on a priced plan: once the nutrition VIP's order is paid, back on the plan it opens free. */
    @Test
    fun pricedPlanOpensForANutritionVipBoughtFromIt() {
        signIn(1304)
        val plan = openPlan(1)
        val button = plan.findViewById<TextView>(ViewIds.tv_buy_price)
        waitUntil("the price") { button.text.toString() == "¥19.9" }

        settle() // the VIP prices too
        // the 膳食结构 tab (at once: a pager's smooth scroll runs on drawn frames, which the test host has not), then its 开通会员
        plan.findViewById<ViewPager>(ViewIds.view_pager).setCurrentItem(1, false)
        tap(plan.findViewById(ViewIds.join_vip))
        waitUntil("the VIP page") { shadowOf(plan).peekNextStartedActivity() != null }
        val vipIntent = shadowOf(plan).nextStartedActivity
        assertEquals(BuyVipActivity::class.java.name, vipIntent.component!!.className)
        val buy = Robolectric.buildActivity(BuyVipActivity::class.java, vipIntent).setup().get()
        waitUntil("the nutrition VIPs") { buy.binding.vipProdListRv.adapter!!.itemCount == 3 }
        buy.binding.vipProdListRv.measure(0, 0)
        buy.binding.vipProdListRv.layout(0, 0, 1080, 2000)
        buy.binding.buyVipTv.performClick()
        val vips = UserScreensPart.of(StandInServer.shared())
        waitUntil("the VIP order") { vips.vipOrdersOf(1304).isNotEmpty() }
        val order = vips.vipOrdersOf(1304).single()
        assertEquals(2403, order.productSkuId) // the yearly nutrition VIP, selected at first
        order.paid = true

        buy.onBackPressed()
        shadowOf(plan).receiveResult(vipIntent, shadowOf(buy).resultCode, shadowOf(buy).resultIntent)
        waitUntil("the plan open") { button.text.toString() == "查看饮食餐单" }
        settle()
    }

    /** A dish under 100 g on a member's menu (Xiaomei's need scales plan 1's 50 g egg down): its row gives the grams its calories are for. */
    @Test
    fun menuRowGivesTheGramsItsCaloriesAreFor() {
        signIn(1001)
        val xiaomei = UserScreensPart.of(StandInServer.shared()).membersOf(1001).single { it.name == "Xiaomei" }
        // as the plan's 查看饮食餐单 opens it for the member who has the plan
        val menu = Robolectric.buildActivity(CookRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CookRecordActivity::class.java)
                .putExtra("memberId", xiaomei.id).putExtra("menuId", 1)).setup().get()
        val dinner = menu.findViewById<RecyclerView>(ViewIds.rv_food)
        waitUntil("the dinner") { dinner.adapter?.itemCount == 3 }
        val egg = (0 until 3).map { dinner.row(it) }
            .single { it.findViewById<TextView>(ViewIds.tv_food_name).text.toString() == "鸡蛋" }
        val label = egg.findViewById<TextView>(ViewIds.tv_weight).text.toString()
        val grams = Regex("千卡/(\\d+)克").matchEntire(label)!!.groupValues[1].toInt()
        assertTrue(label, grams < 100)
        // 144 千卡 per 100 g
        assertEquals(Math.round(144 * grams / 100.0).toString(), egg.findViewById<TextView>(ViewIds.tv_energy).text.toString())
        settle()
    }

    /** The menu stays on the day it was opened for: a tap on its date opens no calendar. */
    @Test
    fun menuDateTakesNoTap() {
        signIn(1001)
        val xiaomei = UserScreensPart.of(StandInServer.shared()).membersOf(1001).single { it.name == "Xiaomei" }
        val menu = Robolectric.buildActivity(CookRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CookRecordActivity::class.java)
                .putExtra("memberId", xiaomei.id).putExtra("menuId", 1)).setup().visible().get()
        settle()
        tap(menu.findViewById<View>(ViewIds.tv_time))
        assertTrue(menu.supportFragmentManager.fragments.none { it is HealthRecordDialog })
        settle()
    }

    /** A user with no family file chooses the member the server made of them, gives what it lacks, and the menu opens. */
    @Test
    fun memberMadeForAUserWithoutAFamilyFileIsCompletedAndChosen() {
        signIn(1002)
        val app = RuntimeEnvironment.getApplication()
        // as the plan's 查看饮食餐单 opens it when no member has the plan yet
        val choice = Robolectric.buildActivity(HomeMemberChoiceActivity::class.java,
            Intent(app, HomeMemberChoiceActivity::class.java).putExtra("menuId", 1)).setup().get()
        val members = choice.findViewById<RecyclerView>(ViewIds.members_recycler)
        waitUntil("the members") { (members.adapter?.itemCount ?: 0) > 1 }
        tap(shownRow(members, 0))
        fun field(id: Int) = choice.findViewById<View>(id).findViewById<TextView>(ViewIds.info_content)
        // 王芳's gender and birthday, from her ID number; the rest is hers to give
        assertEquals(listOf("女", "1985-05-05", "", ""),
            listOf(ViewIds.gender, ViewIds.birthday, ViewIds.height, ViewIds.sport).map { field(it).text.toString() })
        field(ViewIds.height).text = "160CM"
        field(ViewIds.weight).text = "52.5KG"
        field(ViewIds.sport).text = app.resources.getStringArray(ArrayResources.sport_level)[1]
        tap(shown(choice.findViewById<View>(ViewIds.confirm)))

        waitUntil("the menu") { shadowOf(choice).peekNextStartedActivity() != null }
        assertEquals(CookRecordActivity::class.java.name, shadowOf(choice).nextStartedActivity.component!!.className)
        val me = UserScreensPart.of(StandInServer.shared()).membersOf(1002).single()
        assertEquals(listOf("王芳", 0, "1985-05-05", "160.0", "52.5", 2),
            listOf(me.name, me.gender, me.birth, me.height, me.weight, me.sport))
        settle()
    }
}
