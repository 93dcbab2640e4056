package app

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lays a view out on a 1080-wide screen, as tall as it needs up to the given height. */
fun layOut(view: View, height: Int = 1920) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight)
}

/** Lays the window [v] is in out at its size, as a frame would (after a test laid a view of it out on its own). */
fun layOutWindow(v: View) {
    val root = v.rootView
    val metrics = root.resources.displayMetrics
    val width = if (root.width > 0) root.width else metrics.widthPixels
    val height = if (root.height > 0) root.height else metrics.heightPixels
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, width, height)
}

/** Pagers slide to their page as frames are drawn, which Robolectric doesn't: ends their slides as the frames would. */
fun endSlides(vararg pagers: ViewPager) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    for (pager in pagers) {
        pager.computeScroll()
        pager.computeScroll()
    }
}

/** The next screen the app started of this kind (others started before it are passed over). */
fun startedScreen(type: Class<*>): Intent {
    var started: Intent? = null
    waitUntil("${type.simpleName} to start") {
        started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        started?.component?.className == type.name
    }
    return started!!
}

/** The first view under root (root included, depth first) that matches. */
fun find(root: View, match: (View) -> Boolean): View? = when {
    match(root) -> root
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), match) }.firstOrNull()
    else -> null
}

/** The texts of a view's TextViews, in order. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> listOf()
}

/** A finger's tap at the middle of what shows of [v], as its window takes it (a view of no size can't be tapped), and the click it posts. */
fun tap(v: View) {
    val shown = Rect().also { assertTrue("$v shows", v.getGlobalVisibleRect(it)) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
        v.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A finger's pull down on [v], from the top of what shows of it to near the window's bottom, and the frames that follow for a second.
 * The screen rests a second first, as between a person's pulls: a list's last refresh closes its header 500 ms after its answer, and that close cancels a pull still being released.
 */
fun pull(v: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val shown = Rect().also { assertTrue("$v shows", v.getGlobalVisibleRect(it)) }
    val top = shown.top + shown.height() / 20f
    drag(v, shown.exactCenterX(), top, v.rootView.height * 0.95f)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** A finger's drag on [v]'s window at [x], from [fromY] to [toY] in ten moves 16 ms apart (DOWN, MOVEs, UP). */
fun drag(v: View, x: Float, fromY: Float, toY: Float) {
    val step = (toY - fromY) / 10
    val time = SystemClock.uptimeMillis()
    for (i in 0..11) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val event = MotionEvent.obtain(time, time + i * 16L, action, x, fromY + step * minOf(i, 10), 0)
        v.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
}

/** A finger's swipes up [list], from near its bottom to near its top, again and again until it holds [rows] rows (at most 10), and the frames that follow. */
fun swipeUntil(list: RecyclerView, rows: Int) {
    for (swipe in 1..10) {
        if (list.adapter!!.itemCount == rows) break
        val shown = Rect().also { list.getGlobalVisibleRect(it) }
        drag(list, shown.exactCenterX(), shown.bottom - shown.height() * 0.1f, shown.bottom - shown.height() * 0.9f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
