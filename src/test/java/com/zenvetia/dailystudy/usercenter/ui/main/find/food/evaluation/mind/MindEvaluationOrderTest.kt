/*
 * Opens the mind questionnaire's detail screen directly from an EvaluationItemEntity marked not
 * bought, and taps its buy button once the priced label shows. It then checks the shared server's
 * FindPart for user 1002's orders and waits for the toast that follows the pay answer.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.widget.TextView
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shown
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.FindPart
import standin.StandInServer

/** Psychology tab -> a paid questionnaire: buying it makes an order that stays unpaid (no WeChat here). */
@RunWith(RobolectricTestRunner::class)
class MindEvaluationOrderTest {

    @Test
    fun buyingAPaidQuestionnaireLeavesAnUnpaidOrder() {
        signIn(1002)
        // Orders are read per user id, the same 1002 that signIn used.
        val server = StandInServer.shared().part(FindPart::class.java)
        // With isBuy = 0 the detail offers the priced button, and id 301 is the value the order
        // records.
        val item = EvaluationItemEntity(id = 301, productId = 9301, skuId = 12, isBuy = 0)
        val intent = MindEvaluationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), item)
        val activity = Robolectric.buildActivity(MindEvaluationDetailActivity::class.java, intent).setup().get()
        val buy = activity.findViewById<TextView>(ViewIds.rl_evaluate_normal)
        // The price label appearing is the sign that the detail has loaded.
        waitUntil("the detail") { buy.text.toString() == "¥19.9 单次测评" }

        tap(shown(buy))

        waitUntil("the order") { server.evaluationOrders(1002).isNotEmpty() }
        // Each entry reads "id:STATUS", and exactly one order is expected.
        assertEquals(listOf("301:UNPAID"), server.evaluationOrders(1002))
        // the pay parameters come back, and with no WeChat the app says it can't pay
        waitUntil("the pay answer") { ShadowToast.shownToastCount() > 0 }
        // Drains pending work before the test ends.
        settle()
    }
}
