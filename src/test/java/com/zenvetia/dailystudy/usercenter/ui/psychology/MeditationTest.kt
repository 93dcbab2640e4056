/*
 * Opens VoiceMuseHomeActivity on its meditation or sounds tab under Robolectric and follows taps
 * from the lists to the detail and player screens. It checks the texts shown and what the
 * StandInServer's MusePart records. Lists are read with rows() and texts(), which lay the
 * RecyclerView out and keep only the rows that hold a given text view. Playback takes three steps
 * in order: the player activity is built from the recorded Intent, the service it started is read
 * from the application's shadow, and ShadowMediaPlayer learns the sound's URL before that service
 * is created. Each playing test destroys its service, and settle runs after every test.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.tap
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayService
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayerActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.MusePlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.MusePart
import standin.StandInServer

/** Sounds and meditation (VoiceMuseHomeActivity, as the tool grid opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeditationTest {
    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    /**
     * Account whose plays are counted; the course's listeners are compared with it.
     */
    private val user = 1104
    private lateinit var server: StandInServer

    @Before
    fun signedIn() {
        server = StandInServer.shared()
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(user)
    }

    /**
     * A row is kept only if it holds the view id, so every returned row has that view and rows of
     * other kinds are dropped.
     */
    private fun RecyclerView.rows(id: Int): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 10_000)
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<TextView>(id) != null }
    }

    /**
     * Texts of id, one per kept row, in list order.
     */
    private fun RecyclerView.texts(id: Int) = rows(id).map { it.findViewById<TextView>(id).text.toString() }

    /** The tool grid's meditation (tab 1) or sounds (tab 0) entry. */
    private fun openHome(tab: Int) = Robolectric.buildActivity(VoiceMuseHomeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VoiceMuseHomeActivity::class.java)
            .putExtra("bundleData", tab).putExtra("bundleDataExt1", 12)).setup().get()

    /**
     * Each tab page shows its items in a RecyclerView with this id.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)

    @Test
    fun aMeditationLessonTappedPlaysAndIsRecorded() {
        val home = openHome(1)
        val muse = home.supportFragmentManager.fragments.filterIsInstance<MuseFragment>().single()
        // Kind tabs appear only after the kinds have been loaded.
        waitUntil("the kinds") { muse.childFragmentManager.fragments.any { it is MuseTabFragment } }
        val sleep = muse.childFragmentManager.fragments.filterIsInstance<MuseTabFragment>()
            .single { it.courseType?.courseType == "sleep" }
        // The sleep kind lists exactly two courses, and the first shows a view count of 2400.
        waitUntil("the courses") { sleep.list().texts(ViewIds.tv_title) == listOf("十分钟入睡", "深度睡眠计划") }
        assertEquals("2400人", sleep.list().texts(ViewIds.tv_view_count).first())

        sleep.list().rows(ViewIds.tv_title).first().performClick()
        val detail = Robolectric.buildActivity(MuseDetailActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val lessons = detail.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the lessons") { lessons.texts(ViewIds.title_text) == listOf("放松身体", "安然入睡") }
        // the row's other set of texts (the player's list fills those) stays empty
        assertEquals(listOf("", "", "", "", "", ""), listOf(ViewIds.tv_number, ViewIds.tv_title, ViewIds.tv_duration)
            .flatMap { lessons.texts(it) })

        // Taps the second lesson, index 1, whose play the server then counts on lessons[1].
        lessons.rows(ViewIds.title_text)[1].performClick()
        val playerIntent = shadowOf(detail).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, playerIntent.component!!.className)
        Robolectric.buildActivity(AudioPlayerActivity::class.java, playerIntent).setup()
        // The player screen starts the play service; the device plays the lesson's sound.
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // Registers a 1000 ms sound with no preparation delay for this URL before the service is
        // created, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/uploads/muse-silence.wav"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        // create() and then startCommand with flags 0 and startId 1 run the service that the
        // player screen started, with its own Intent.
        val playing = Robolectric.buildService(AudioPlayService::class.java, service).create().startCommand(0, 1)
        val course = server.part(MusePart::class.java).course(311)
        waitUntil("the play record") { course.lessons[1].plays == 1 }
        // The course records exactly one listener: this test's user.
        assertEquals(setOf(user), course.listeners)
        // Ends the service before the next test.
        playing.destroy()
    }

    @Test
    fun aSoundTappedOpensThePlayer() {
        val home = openHome(0)
        val sounds = home.supportFragmentManager.fragments.filterIsInstance<VoiceFragment>().single()
        waitUntil("the sounds") { sounds.list().texts(ViewIds.title_text) == listOf("雨打芭蕉", "海浪") }
        sounds.list().rows(ViewIds.title_text).first().performClick()
        var player: Intent? = null
        waitUntil("the player") { player = shadowOf(home).nextStartedActivity; player != null }
        assertEquals(AudioPlayerActivity::class.java.name, player!!.component!!.className)
        // The player receives the whole sound list, 3011 and 3012, not only the tapped first
        // sound.
        assertEquals(listOf(3011, 3012), player!!.getParcelableArrayListExtra<MuseDetailList>("audioList")!!.map { it.courseDetailId })
    }

    @Test
    fun theSkipAndShareButtonsAnswerAFinger() {
        val home = openHome(0)
        val sounds = home.supportFragmentManager.fragments.filterIsInstance<VoiceFragment>().single()
        // Waits until the first row has a view holder, so that it can be tapped.
        waitUntil("the sounds") { sounds.list().findViewHolderForAdapterPosition(0) != null }
        tap(sounds.list().findViewHolderForAdapterPosition(0)!!.itemView)
        // The player is built from the Intent started for AudioPlayerActivity, which the
        // startedScreen helper returns.
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, startedScreen(AudioPlayerActivity::class.java))
            .setup().get()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/uploads/muse-silence.wav"),
            ShadowMediaPlayer.MediaInfo(60_000, 0))
        val playing = Robolectric.buildService(AudioPlayService::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
        // The controls are used only once MusePlayer reports the sound ready.
        waitUntil("the sound to be ready") { MusePlayer.instance.isReady() }
        val bar = player.findViewById<SeekBar>(ViewIds.f)
        tap(player.findViewById(ViewIds.d))
        // After the tap on d, the bar reads 15,000, a quarter of the 60,000 ms sound; the tap on b
        // then brings it back to 0.
        assertEquals(15_000, bar.progress)
        tap(player.findViewById(ViewIds.b))
        assertEquals(0, bar.progress)
        tap(player.findViewById(ViewIds.j))
        // After the tap on j, a MuseShareDialog must be found under that tag.
        assertTrue(player.supportFragmentManager.findFragmentByTag("MuseShareDialog") is MuseShareDialog)
        playing.destroy()
    }
}
