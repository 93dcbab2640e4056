package com.zenvetia.calligraphy.ui.bbs.mine

import app.storage.TestAccount
import app.waitUntil
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        assertEquals(2, fan.attentionStatus)

        fans.followUser(fan.userId, fan.avatar.orEmpty(), fan.nickName.orEmpty())
        waitUntil("the follow on the server") { store.follows(ME, 1002) }
        assertEquals(3, load(AttentionType.FANS).items.value!!.single { it.userId == 1002 }.attentionStatus)
    }

    @Test
    fun unfollowingTakesSomeoneOffMyFollowList() {
        val following = load(AttentionType.ATTENTION)
        assertEquals(1, following.items.value!!.single { it.userId == 1003 }.attentionStatus)

        following.unfollowUser(1003)
        waitUntil("the unfollow on the server") { !store.follows(ME, 1003) }
        val after = load(AttentionType.ATTENTION)
        assertTrue(after.noMoreData.value == true || after.items.value.orEmpty().none { it.userId == 1003 })
    }

    companion object {
        const val ME = 1001
    }
}
