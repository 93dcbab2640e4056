/*
 * A bottom-anchored, full-width dialog lists the shared player's audio queue with the current
 * track highlighted. Tapping a different track starts it on the player, and any tap dismisses the
 * dialog. The view binding exists only between onViewCreated and onDestroyView, and getBinding
 * throws outside that window.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.LayoutIds
import app.ids.StyleIds
import com.zenvetia.appblogic.databinding.DialogAudioListBinding
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList

class AudioListDialog : DialogFragment(LayoutIds.dialog_audio_list) {

    private var binding: DialogAudioListBinding? = null
    private fun getBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    class ItemClickListener(
        private val selectedIndex: Int,
        private val list: List<MuseDetailList>,
        private val dialog: AudioListDialog
    ) : com.zenvetia.core.ui.ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Tapping the track that is already current does not restart it and only closes the
            // dialog.
            if (selectedIndex != position) {
                MusePlayer.instance.playMuse(list[position])
            }
            dialog.dismiss()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This returns early without a dialog window, and otherwise applies bottom gravity with
        // match-parent width and wrap-content height.
        configureWindow()
        binding = DialogAudioListBinding.bind(view)
        setupList()
    }

    private fun setupList() {
        val musePlayer = MusePlayer.instance
        val list = musePlayer.getAudioList()
        // indexOf gives -1 when the current track is not in the list. The adapter then highlights
        // row 0, but the click listener keeps -1, so tapping any row, row 0 included, starts
        // playback.
        val selectedIndex = list.indexOf(musePlayer.getCurrentMuse())
        getBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AudioListAdapter(if (selectedIndex == -1) 0 else selectedIndex).apply {
                setData(list)
                setItemClickListener(ItemClickListener(selectedIndex, list, this@AudioListDialog))
            }
        }
    }

    private fun configureWindow() {
        val window = dialog?.window ?: return

        val params = window.attributes
        window.setGravity(Gravity.BOTTOM)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    companion object {
        fun newInstance(): AudioListDialog {
            return AudioListDialog()
        }
    }
}
