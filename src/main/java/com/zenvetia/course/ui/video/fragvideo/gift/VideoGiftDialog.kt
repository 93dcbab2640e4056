/*
 * Shows a bottom-anchored gift picker with a grid of gifts and a local coin balance. newInstance
 * packs the point flag and balance into arguments. onCreateView inflates the binding and reads
 * them back, and onActivityCreated sizes the window, builds the grid, fills the balance views and
 * wires the close button. When the adapter reports a send through onGiftSend, the price comes off
 * the balance, and the Boolean result tells the adapter whether the send went through.
 */
package com.zenvetia.course.ui.video.fragvideo.gift

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.util.ActionStatistics
import app.util.ToastUtils
import com.zenvetia.course.databinding.DialogVideoGiftBinding
import com.zenvetia.course.ui.video.fragvideo.entity.GiftMessageEntity
import app.ids.StyleIds
import app.ids.StringResources

class VideoGiftDialog : DialogFragment(), VideoGiftAdapter.GiftSendListener {

    lateinit var mViewBinding: DialogVideoGiftBinding

    init {
        val gifts = ArrayList<GiftMessageEntity>().apply {

        }

    }

    private var isPoint: Boolean = false

    /**
     * Counts whole coins and is lowered only by successful sends, so it may exceed what the view
     * shows.
     */
    private var goldCoin: Int = 0

    private val maxGoldCoin = 999999

    private var isPortrait = true


    private fun loadArguments() {
        isPoint = arguments?.getBoolean("isPoint", false) ?: false
        // The argument is a Double and toInt truncates toward zero, so 12.9 becomes 12, and a
        // missing bundle or key gives 0.
        goldCoin = (arguments?.getDouble("goldCoin", 0.0) ?: 0.0).toInt()
    }

    private fun createGiftList(): List<GiftMessageEntity> {
        return ArrayList<GiftMessageEntity>().apply {
            // 礼物列表
        }
    }

    /**
     * A balance of 1500000 is shown as 999999, while 500 is shown as is; the stored value itself
     * is never capped.
     */
    private fun getDisplayedGoldCoin(): Int = if (goldCoin > maxGoldCoin) maxGoldCoin else goldCoin

    private fun updateGoldCoinViews() {
        mViewBinding.let {
            it.tvGoldCoin.text = getDisplayedGoldCoin().toString()
            it.tvGoldCoinTips.text = requireContext().getString(
                if (isPoint) {
                    StringResources.video_gift_dialog_point_tips
                } else {
                    StringResources.video_gift_dialog_live_tips
                }
            )
        }
    }

    private fun configureWindow() {
        // Returns quietly when the dialog has no window yet.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    private fun setupRecyclerView() {
        val orientation = requireContext().resources.configuration.orientation
        isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation
        // Portrait uses 4 columns and landscape 8; isPortrait is kept so a later rotation can be
        // detected.
        val spanCount = if (isPortrait) 4 else 8
        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            adapter = VideoGiftAdapter(requireContext(), createGiftList(), this@VideoGiftDialog)
        }
    }

    private fun setupListeners() {
        mViewBinding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(v: View) {
        ActionStatistics.recordWithCount("click_gift_close", "gift_page", -1)
        dismissAllowingStateLoss()
    }

    /**
     * With 100 coins, a 30-coin gift leaves 70 and returns true. A 120-coin gift would give -20,
     * so a failure toast is shown, the balance stays 100 and false is returned.
     */
    private fun deductGoldCoin(value: Int): Boolean {
        val remaining = goldCoin - value
        if (remaining < 0) {
            ToastUtils.showTextRes(requireContext(), StringResources.video_gift_send_fail)
            return false
        }
        goldCoin = remaining
        mViewBinding.tvGoldCoin.text = getDisplayedGoldCoin().toString()
        return true
    }

    override fun onGiftSend(entity: GiftMessageEntity): Boolean {
        return deductGoldCoin(entity.price)
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                         Override + static                                              ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the binding and the argument values are in place;
        // setupRecyclerView records isPortrait before any rotation check can read it.
        configureWindow()
        setupRecyclerView()
        updateGoldCoinViews()
        setupListeners()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentIsPortrait = Configuration.ORIENTATION_PORTRAIT == newConfig.orientation
        // Closes the dialog rather than rebuilding the grid when the orientation differs from the
        // one its column count was chosen for.
        if (isPortrait != currentIsPortrait) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.videoGiftTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogVideoGiftBinding.inflate(LayoutInflater.from(context), container, false)
        loadArguments()
        return mViewBinding.root
    }

    companion object {

        /**
         * The keys must match those read in loadArguments; goldCoin is stored as a Double and
         * truncated when read.
         */
        fun newInstance(
            isPoint: Boolean,
            goldCoin: Double
        ): VideoGiftDialog {
            return VideoGiftDialog().apply {
                arguments = bundleOf(
                    "isPoint" to isPoint,
                    "goldCoin" to goldCoin
                )
            }
        }

    }

}
