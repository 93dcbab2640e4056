package action

import android.app.Activity
import android.widget.TextView
import com.zenvetia.bf.entity.BFActionInfoEntity
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Shows classmates' actions in the room ("Amy 进入直播间", bought, places left) one after another
 * in the tip line bound with bindTipView; each stays [SHOW_MILLIS] ms, then the next one shows and
 * the line hides when none is left.
 */
object ChatActionHelper {
    private const val SHOW_MILLIS = 2000L
    private var tipRef: WeakReference<TextView>? = null
    private val pending = LinkedList<BFActionInfoEntity>()
    private var showing = false
    private var generation = 0

    @JvmStatic
    fun bindTipView(activity: Activity?, tipView: TextView?) {
        pending.clear()
        showing = false
        generation++
        tipRef = if (activity == null || tipView == null) null else WeakReference(tipView)
    }

    @JvmStatic
    fun sendActions(actions: MutableList<BFActionInfoEntity>) {
        pending.addAll(actions)
        if (!showing) showNext()
    }

    private fun showNext() {
        val tip = tipRef?.get()
        val next = pending.poll()
        if (tip == null || next == null) {
            showing = false
            tip?.visibility = android.view.View.GONE
            return
        }
        showing = true
        tip.text = listOfNotNull(next.nikeName, next.actionDesc).joinToString(" ")
        tip.visibility = android.view.View.VISIBLE
        val gen = generation
        tip.postDelayed({ if (gen == generation) showNext() }, SHOW_MILLIS)
    }
}
