/*
 * Drives a queue of dialog ad slots for one listener. start marks the helper busy, loads the slots
 * once through listener.loadSlots on the given scope, and then passes each eligible slot to
 * listener.onShowAd. When a dialog closes, finishOneTimeAdDialog counts one show for its slot and
 * moves on to the next. When onShowAd receives null, no slot is left, and isHandling is then
 * cleared. fetchAdData is separate: it returns the first advertise entry for a placement, fetched
 * on the IO dispatcher.
 */
package com.zenvetia.calligraphy.base.ad

import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdDialogHelper(
    val listener: AdDialogListener,
    private val scope: CoroutineScope
) {
    /**
     * A null value means the slots were never requested. start sets an empty list before loading,
     * so a repeat start during the load skips reloading and shows null.
     */
    private var slots: List<AdItem>? = null
    private var currentSlot: AdItem? = null
    private var isHandling = false

    fun isHandling(): Boolean = isHandling

    fun clearHandling() {
        isHandling = false
    }

    private fun findNextSlot(): AdItem? {
        return if (slots.isNullOrEmpty()) {
            null
        } else {
            slots?.find {
                // A slot is skipped when it has hit its cap or was just shown. A maxCount of 0
                // means no cap. For example, maxCount 2 with showCount 2 is skipped.
                !((it.showCount >= it.maxCount && it.maxCount != 0) ||
                        it == currentSlot)
            }
        }
    }

    fun start() {
        isHandling = true
        if (slots == null) {
            slots = arrayListOf()
            scope.launch {
                val start = System.currentTimeMillis()
                "time init $start"
                try {
                    val list = listener.loadSlots()
                    slots = list.toMutableList() // clone
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showNextAd()
            }
        } else {
            showNextAd()
        }
    }

    fun showNextAd() {
        currentSlot = findNextSlot()
        "handleShowAdLogic show handling $isHandling ${listener.javaClass.name}"
        listener.onShowAd(currentSlot)
    }

    fun finishOneTimeAdDialog(item: DialogFragment) {
        val find = slots?.find {
            it.dialogFragment == item
        }
        // Only capped slots count their shows, so a slot with maxCount 0 stays eligible after
        // every dialog.
        if (find != null && find.maxCount > 0) {
            find.showCount++
        }
        showNextAd()
        // Busy state ends only when no eligible slot remains.
        if (currentSlot == null) {
            isHandling = false
            "finishOneTimeAdDialog adHandling false handling $isHandling ${listener.javaClass.name}"
        }
        "finishOneTimeAdDialog adHandling finish handling $isHandling ${listener.javaClass.name}"
    }


    suspend fun fetchAdData(
        adPosition: AdAppPlacement,
        skuId: String? = null,
        extMap: Map<String, Int>? = null
    ): AdvertiseDataObject? {
        return withContext(Dispatchers.IO) {
            ServiceLocator.bbsRepository
                .getAdvertises(adPosition, skuId, extMap).run {
                    // Gives the first entry only for a successful, non-empty result. Otherwise it
                    // gives null.
                    if (isSuccessDataNotEmpty()) {
                        value!![0]
                    } else {
                        null
                    }
                }
        }
    }
}
