/*
 * Drives the personal-info screen under Robolectric and checks that each change reaches the
 * screen's view model, the shared StandInServer's stored profile and UserInfoCache. The avatar
 * test writes known bytes to a cache file and makes it the only device picture. It then walks the
 * avatar menu's gallery item and the EasyPhotosActivity album, and finally downloads the uploaded
 * URL to compare it byte for byte. The gender test saves a choice and signs out. It then signs in
 * again by password through HomeActivity and checks that a fresh personal-info screen shows the
 * choice. Each test signs in its own user id.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.find
import app.ids.StringResources
import app.ids.ViewIds
import app.storage.TestAccount
import app.settle
import app.storage.UserInfoCache
import app.waitUntil
import com.zenvetia.dailystudy.HomeActivity
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.zenvetia.calligraphy.ui.bbs.send.PostWithPicturesTest.DevicePictures
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.UserScreensPart
import java.io.File
import java.net.URL

/**
 * Personal info: the avatar (avatar → gallery) picked from the device's pictures, uploaded and saved;
 * a gender saved there shown again after signing out and in.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {

    /**
     * The same instance the upload goes to: the avatar URL is checked against its baseUrl and its
     * profiles are read back below.
     */
    private val server: StandInServer = StandInServer.shared()

    @Test
    fun anAvatarPickedFromTheDevicesPicturesIsUploadedAndSaved() {
        TestAccount.signIn(1003)
        val app = RuntimeEnvironment.getApplication()
        // Sixty-four bytes in a fixed pattern (0, 7, 14, … with 19 * 7 = 133 wrapping to -123), so
        // the download at the end can be compared exactly.
        val bytes = ByteArray(64) { (it * 7).toByte() }
        val file = File(app.cacheDir, "portrait.png").apply { writeBytes(bytes) }
        // With this file as the only picture, the album's first row (position 0 below) is this
        // picture.
        DevicePictures.holdOnly(file)
        // Home starts Fresco (qa.AppInitializer) before Mine opens personal info; the avatar draws with it.
        qa.AppInitializer.initApp(app)
        val screen = Robolectric.buildActivity(PersonInfoActivity::class.java, Intent(app, PersonInfoActivity::class.java))
                .setup().get()

        screen.findViewById<View>(ViewIds.user_avatar).performClick()
        // Idles the main looper so that the click's menu dialog is shown before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Matches the menu item by its visible string resource rather than by a view id.
        find(sheet) { it is TextView && it.text.toString() == app.getString(StringResources.dialog_menu_gallery) }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The gallery choice is only recorded as a started intent; building the album from that
        // intent gives it the extras the screen sent.
        val album = Robolectric.buildActivity(EasyPhotosActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        (find(album.window.decorView) { it is ListView } as ListView).performItemClick(null, 0, 0)
        (find(album.window.decorView) { it is Button } as Button).performClick()

        // The upload is asynchronous, so the test waits until the view model holds a URL under the
        // server's uploads path.
        waitUntil("the avatar uploaded") { screen.vm.avatarUrl.value?.startsWith(server.baseUrl() + "/uploads/") == true }
        val avatar = screen.vm.avatarUrl.value!!
        // The server keeps the avatar under the profile key headImgUrl.
        assertEquals(avatar, UserScreensPart.of(server).profileOf(1003)["headImgUrl"])
        assertEquals(avatar, UserInfoCache.avatar.get())
        // the saved avatar is the picture picked on the device
        assertArrayEquals(bytes, URL(avatar).readBytes())
    }

    @Test
    fun aSavedGenderIsShownAgainAfterANewSignIn() {
        TestAccount.signIn(1601)
        val app = RuntimeEnvironment.getApplication()
        qa.AppInitializer.initApp(app)
        val screen = Robolectric.buildActivity(PersonInfoActivity::class.java, Intent(app, PersonInfoActivity::class.java)).setup().get()
        screen.findViewById<View>(ViewIds.gender).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val woman = app.getString(StringResources.option_menu_woman_text)
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == woman }!!.performClick()
        waitUntil("the gender saved") { UserScreensPart.of(server).profileOf(1601)["gender"] == "2" }
        screen.findViewById<View>(ViewIds.login_out).performClick()
        // Sign-out resets the cached gender to 0, so the later wait for 2 can only pass once the
        // value comes back from the server.
        assertEquals(0, UserInfoCache.sex.get())

        // Returns the intent that HomeActivity is built with; starting Home with it is what loads
        // the user's info into UserInfoCache.
        val home = TestAccount.signInByPassword("13800001601", "loan1601")
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        // The server stores the gender as the string "2", which the cache holds as the int 2.
        waitUntil("the user's info") { UserInfoCache.sex.get() == 2 }
        val again = Robolectric.buildActivity(PersonInfoActivity::class.java, Intent(app, PersonInfoActivity::class.java)).setup().get()
        // The gender row shows its value in the nested item_content view, not in the row itself.
        assertEquals(woman, again.findViewById<View>(ViewIds.gender).findViewById<TextView>(ViewIds.item_content).text.toString())
        settle()
    }
}
