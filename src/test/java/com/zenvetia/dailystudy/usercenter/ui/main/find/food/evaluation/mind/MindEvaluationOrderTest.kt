package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.os.Looper
import android.view.View
import app.ids.ViewIds
import app.storage.TestAccount
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FindPart
import standin.StandInServer

/** Psychology tab -> a paid questionnaire: buying it makes an order that stays unpaid (no WeChat here). */
@RunWith(RobolectricTestRunner::class)
class MindEvaluationOrderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buyingAPaidQuestionnaireLeavesAnUnpaidOrder() {
        TestAccount.signIn(1002)
        val server = StandInServer.shared().part(FindPart::class.java)
        val item = EvaluationItemEntity(id = 301, productId = 9301, skuId = 12, isBuy = 0)
        val intent = MindEvaluationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), item)
        val activity = Robolectric.buildActivity(MindEvaluationDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(ViewIds.rl_bottom_normal).performClick()

        waitFor { server.evaluationOrders(1002).isNotEmpty() }
        assertEquals(listOf("301:UNPAID"), server.evaluationOrders(1002))
    }
}
