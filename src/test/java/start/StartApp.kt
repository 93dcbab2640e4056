/*
 * Runs the app's launcher under Robolectric with native graphics so screens can be drawn. It
 * starts the shared server, builds LaunchActivity, then prints and draws it. It answers the first
 * dialog fragment found by tapping id b or d, then builds whatever screen the launcher started
 * from its recorded intent and shows that too. show() gathers the activity's window and each
 * dialog's window, prints their visible texts with printTexts() and writes each window to a PNG
 * with draw().
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenvetia.dailystudy.usercenter.launching.LaunchActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * The start command (README): the stand-in server, then the app from its manifest under Robolectric
 * (AppApplication, then the launcher), printing what each screen shows and drawing it to
 * target/screens/. Not a test: surefire runs it only when named (-Dtest=StartApp).
 * With -Dstart.accept=false it refuses the consent instead of accepting it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StandInServer.shared()
        println("Stand-in server: ${server.baseUrl()}")
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        show("1-launch", launcher)
        // The first DialogFragment found is treated as the consent; when there is none, nothing is
        // tapped.
        val consent = launcher.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        if (consent == null) {
            println("(consent given before: the launcher went straight on)")
        } else {
            // Any value other than "true", ignoring case, refuses.
            val accept = System.getProperty("start.accept", "true").toBoolean()
            val button = consent.dialog!!.window!!.decorView.findViewById<View>(
                if (accept) app.ids.ViewIds.b else app.ids.ViewIds.d
            )
            println(if (accept) "> taps \"${(button as? TextView)?.text}\"" else "> refuses")
            button.performClick()
            ShadowLooper.idleMainLooper()
        }
        val next = shadowOf(launcher).nextStartedActivity
        // Without a started intent the run ends, printing only whether the launcher is finishing.
        if (next == null) {
            println("The launcher finished: ${launcher.isFinishing}")
            return
        }
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        ShadowLooper.idleMainLooper()
        show("2-" + screen.javaClass.simpleName, screen)
    }

    private fun show(name: String, activity: Activity) {
        println("=== ${activity.javaClass.simpleName}")
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.forEach { roots.add(it) }
        }
        roots.forEach { printTexts(it, "") }
        // Index 0 is the activity window. For the name 1-launch, its dialogs go to
        // 1-launch-dialog1.png, 1-launch-dialog2.png and so on.
        roots.forEachIndexed { i, root -> draw(root, File("target/screens/$name${if (i > 0) "-dialog$i" else ""}.png")) }
    }

    private fun printTexts(view: View, indent: String) {
        // A hidden view skips its whole subtree. The indent is passed on unchanged, so the output
        // stays flat.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            // Prints the text, or the hint in brackets when the text is blank.
            println(indent + (if (view.text.isNotBlank()) view.text else "[${view.hint}]"))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun draw(view: View, file: File) {
        // A root not laid out yet is measured 1080 px wide and at most 1920 px tall, then laid out
        // at that size. If it is still empty, it is not drawn.
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates target/screens if needed before the file is written.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(drawn to $file)")
    }
}
