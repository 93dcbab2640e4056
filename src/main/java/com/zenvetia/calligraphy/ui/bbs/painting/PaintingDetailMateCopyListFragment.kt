/*
 * Lists the student copies of one painting in a RecyclerView created in code. The opus id travels
 * in the arguments from newInstance. onViewCreated passes the model to bindViewModel, sets the id
 * on the model, attaches an adapter reading from the model and then requests the first page.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.bindViewModel
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory

/**
 * 学员临摹: the students' copies of one painting, in the painting info dialog.
 */
class PaintingDetailMateCopyListFragment : androidx.fragment.app.Fragment() {

    companion object {
        /**
         * The key can match other fragments' keys because each fragment has its own Bundle.
         */
        private const val KEY_OPUS_ID = "bundleDataExt"

        fun newInstance(opusId: Int): PaintingDetailMateCopyListFragment =
            PaintingDetailMateCopyListFragment().apply {
                arguments = Bundle().apply { putInt(KEY_OPUS_ID, opusId) }
            }
    }

    private val viewModel: PaintingDetailMateCopyViewModel by viewModels { createViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // The id must be set before refreshPage, because fetchPage reads it. A missing argument
        // gives 0.
        viewModel.opusId = arguments?.getInt(KEY_OPUS_ID) ?: 0
        (view as RecyclerView).adapter = PaintingDetailMateCopyAdapter(requireActivity(), viewModel)
        // This runs on every view creation, so returning from the back stack reloads from the
        // first page.
        viewModel.refreshPage()
    }
}
