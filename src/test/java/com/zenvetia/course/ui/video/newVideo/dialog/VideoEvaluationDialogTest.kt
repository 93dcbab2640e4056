/*
 * A Robolectric test shows VideoEvaluationDialog for teach unit 42 over a plain FragmentActivity,
 * recreates the activity and finds the dialog again by its tag.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video screen's teacher evaluation dialog. */
@RunWith(RobolectricTestRunner::class)
class VideoEvaluationDialogTest {

    @Test
    fun theDialogComesBackForItsTeachUnitWhenTheScreenIsRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        VideoEvaluationDialog(host.get(), 42L).show(host.get().supportFragmentManager, "VideoEvaluationDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager rebuilds the dialog itself, so 42 has to come back
        // from state the dialog keeps, not from the constructor call above.
        val dialog = host.recreate().get().supportFragmentManager.findFragmentByTag("VideoEvaluationDialog") as VideoEvaluationDialog
        assertEquals(42L, dialog.teachUnitId)
    }
}
