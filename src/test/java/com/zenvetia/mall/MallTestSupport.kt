package com.zenvetia.mall

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.TestAccount
import app.storage.AppCache
import standin.MallPart
import standin.StandInServer

/** Signed-in state and the stand-in server, shared by the mall tests. */
object MallTestSupport {
    /** The seeded user the mall tests shop as (stubs/server/seed-users.txt). */
    const val USER_ID = 1001

    fun server(): StandInServer = StandInServer.shared()

    fun mall(): MallPart = server().part(MallPart::class.java)

    fun signIn(userId: Int = USER_ID) {
        TestAccount.signIn(userId)
        AppCache.apiMallBrandId.set(MallPart.BRAND_ID)
    }

    /** Lays the list out tall enough for every row and gives the text of the views with the id. */
    fun RecyclerView.texts(id: Int): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 100_000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }
}
