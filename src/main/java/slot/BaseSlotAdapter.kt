package slot

import android.view.View
import android.view.ViewGroup

/**
 * The items of a wheel (WheelView.setViewAdapter): how many there are and the view of each.
 */
abstract class BaseSlotAdapter {
    abstract fun getCount(): Int

    abstract fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
}
