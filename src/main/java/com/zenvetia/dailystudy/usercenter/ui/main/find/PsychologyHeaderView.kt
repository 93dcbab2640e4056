/*
 * Shows a grid of three psychology entry buttons (test, voice, muse) and opens the matching screen
 * when one is tapped. The init block inflates the layout and wires a NutritionButtonAdapter to a
 * four-column grid. Taps reach openEntry through the adapter's click listener; it reports an event
 * and starts an activity carrying skuId. skuId is read only when an entry opens, so setting it
 * after construction, as PsychologyFragment does, still takes effect.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.appblogic.databinding.PsychologyHeaderBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.VoiceMuseHomeActivity

class PsychologyHeaderView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * Assigned in init from the constructor parameter of the same name.
     */
    var mContext: Context
    var skuId = 0

    /**
     * This order is the order shown in the grid; with three items in four columns the fourth cell
     * of the row stays empty.
     */
    val DATA_LIST = arrayListOf(
        NutritionType.PSYCHOLOGY_TEST,
        NutritionType.PSYCHOLOGY_VOICE,
        NutritionType.PSYCHOLOGY_MUSE
    )

    /**
     * The recycler keeps the instance assigned during init, and PsychologyFragment calls
     * notifyDataSetChanged on this property on resume.
     */
    var adapter = NutritionButtonAdapter()

    init {
        this.mContext = mContext
        setupRecycler()
    }

    private fun setupRecycler() {
        // The binding is inflated with attachToParent false, so the root has to be added by hand
        // on the next line.
        val binding = PsychologyHeaderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        adapter.setData(DATA_LIST)
        adapter.notifyDataSetChanged()
        // Long clicks return true, so they are consumed with no action.
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes DATA_LIST order; for example, 0 gives PSYCHOLOGY_TEST.
                openEntry(adapter.getItem(position))
            }

            override fun onItemLongClick(v: View, position: Int): Boolean {
                return true
            }

        })
    }

    private fun openEntry(entry: NutritionType) {

        // Muse and voice both open VoiceMuseHomeActivity and differ only in "bundleData" (1 versus
        // 0). Test opens MindEvaluationListActivity through its launcher.
        when (entry) {
            NutritionType.PSYCHOLOGY_MUSE -> {
                StatisticsHelper.trackEvent(
                    "click_psy_entrance",
                    "psy_home_page"
                )
                context.startActivity(
                    Intent().apply {
                        putExtra("bundleData", 1)
                        putExtra("bundleDataExt1", skuId)
                        // The cast needs the view's context to be an Activity; any other context
                        // throws ClassCastException when an entry opens.
                        setClass(context as Activity, VoiceMuseHomeActivity::class.java)
                    })
            }

            NutritionType.PSYCHOLOGY_VOICE -> {
                StatisticsHelper.trackEvent(
                    "click_sound_entrance",
                    "psy_home_page"
                )
                context.startActivity(
                    Intent().apply {
                        putExtra("bundleData", 0)
                        putExtra("bundleDataExt1", skuId)
                        setClass(context as Activity, VoiceMuseHomeActivity::class.java)
                    })
            }

            NutritionType.PSYCHOLOGY_TEST -> {
                StatisticsHelper.trackEvent(
                    "click_psy_entrance",
                    "psy_home_page"
                )
                context.startActivity(MindEvaluationListActivity.LAUNCHER.createIntent(context, skuId))
            }

            else -> {}
        }
    }
}
