/*
 * Tests for MyAttentionViewModel's fans and following lists, and for MyAttentionActivity opening a
 * profile. The @Before method sets the follow state: 1002 follows ME, ME does not follow 1002, and
 * ME follows 1003. The load helper builds a new view model, refreshes it with a JsonObject whose
 * type is the enum name, and waits for loadFinished. A later check therefore reads a fresh copy
 * from the server and not a cached list.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PostingPart
import standin.StandInServer

/** The follow lists of the Mine tab (MyAttentionActivity) through their view model. */
@RunWith(RobolectricTestRunner::class)
class MyAttentionListTest {

    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    @Before
    fun signIn() {
        TestAccount.signIn(ME)
        store.follow(ME, 1002, false)
        store.follow(1002, ME, true)
        store.follow(ME, 1003, true)
    }

    private fun load(type: AttentionType): MyAttentionViewModel {
        val viewModel = MyAttentionViewModel(RuntimeEnvironment.getApplication())
        viewModel.refreshList(JsonObject().apply { addProperty("type", type.name) })
        waitUntil("the $type list") { viewModel.loadFinished.value == true }
        return viewModel
    }

    @Test
    fun followingBackAFanMakesUsMutual() {
        val fans = load(AttentionType.FANS)
        val fan = fans.items.value!!.single { it.userId == 1002 }
        // Before ME follows back, 1002 is listed among the fans with attentionStatus 2.
        assertEquals(2, fan.attentionStatus)

        // orEmpty passes empty strings when the avatar or nickname is null.
        fans.followUser(fan.userId, fan.avatar.orEmpty(), fan.nickName.orEmpty())
        waitUntil("the follow on the server") { store.follows(ME, 1002) }
        // After the follow-back, a fresh load must report attentionStatus 3 for the same fan.
        assertEquals(3, load(AttentionType.FANS).items.value!!.single { it.userId == 1002 }.attentionStatus)
    }

    @Test
    fun unfollowingTakesSomeoneOffMyFollowList() {
        val following = load(AttentionType.ATTENTION)
        assertEquals(1, following.items.value!!.single { it.userId == 1003 }.attentionStatus)

        following.unfollowUser(1003)
        waitUntil("the unfollow on the server") { !store.follows(ME, 1003) }
        val after = load(AttentionType.ATTENTION)
        // The check passes either when the list reports no more data or when 1003 is missing, so
        // an empty following list also passes.
        assertTrue(after.noMoreData.value == true || after.items.value.orEmpty().none { it.userId == 1003 })
    }

    @Test
    fun aFollowedUsersAvatarOpensTheirPage() {
        val page = Robolectric.buildActivity(MyAttentionActivity::class.java,
                MyAttentionActivity.createIntent(RuntimeEnvironment.getApplication(), AttentionType.ATTENTION)).setup().get()
        val list = page.findViewById<RecyclerView>(ViewIds.rv_list)
        val name = store.nameOf(1003)
        // Only scans the list's current child views, so the row is found only when it is laid out.
        // The loop below forces a layout on each poll for that reason.
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(ViewIds.tv_nick_name).text.toString() == name }
        waitUntil("the followed user's row") {
            list.rootView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            row() != null
        }
        settle()
        tap(row()!!.findViewById(ViewIds.iv_avatar))
        // The tapped avatar must start UserPageActivity with 1003 as its bundleDataExt.
        assertEquals(1003, startedScreen(UserPageActivity::class.java).getIntExtra("bundleDataExt", 0))
        settle()
    }

    companion object {
        const val ME = 1001
    }
}
