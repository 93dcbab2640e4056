package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.layOutWindow
import app.storage.TestAccount
import org.robolectric.RuntimeEnvironment
import standin.HealthPart
import standin.StandInServer

/** For the nutrition, questionnaire and Zhouyi tests: sign-in as the app does it, laying the screens and their rows out. */
object HealthTestSupport {
    fun signIn(userId: Int) {
        StandInServer.shared()
        // Home starts Fresco before any Find screen opens (qa.AppInitializer)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(userId)
    }

    fun health(): HealthPart = StandInServer.shared().part(HealthPart::class.java)

    /** Lays the screen out, as a frame would (lists and pagers then make their rows and pages). */
    fun layOut(activity: android.app.Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** [v] as the screen shows it: the window laid out and the scroll it is in (if any) scrolled to it, as a finger would. */
    fun <T : View> shown(v: T): T {
        layOutWindow(v)
        var top = 0
        var child: View = v
        var parent = v.parent
        while (parent is android.view.ViewGroup) {
            if (parent is androidx.core.widget.NestedScrollView || parent is android.widget.ScrollView) {
                parent.scrollTo(0, top)
                layOutWindow(v)
                break
            }
            top += child.top
            child = parent
            parent = parent.parent
        }
        return v
    }

    /** The row of [list] at [position] as the screen shows it: the list scrolled to it, the window laid out. */
    fun shownRow(list: RecyclerView, position: Int): View {
        shown(list)
        list.scrollToPosition(position)
        layOutWindow(list)
        return shown(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
