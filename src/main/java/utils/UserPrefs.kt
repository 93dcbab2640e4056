package utils

import android.content.Context
import app.util.AccountUtils
import app.util.SpHelper

/**
 * The user's own preferences the study chooser keeps: the knowledge node last opened in each
 * course (one JSON object for all courses) and the user key its entries are filed under.
 */
object UserPrefs {

    private const val NODE_POSITIONS = "node_positions"

    @JvmStatic
    fun getNodePositions(context: Context?): String? =
        context?.let { SpHelper.getInstance(it).getString(NODE_POSITIONS, "") }

    @JvmStatic
    fun saveNodePositions(context: Context?, positions: String) {
        context?.let { SpHelper.getInstance(it).putString(NODE_POSITIONS, positions) }
    }

    @JvmStatic
    fun getUserId(context: Context?): String = AccountUtils.getUserKey(context)
}
