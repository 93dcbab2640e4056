/*
 * Shows either the comments or the likers of a painting as a plain list with one line per row,
 * chosen by the tab type stored in the arguments. The host must pass a PostDetailViewModel through
 * bindViewModel before the view is created. onViewCreated then observes either that model's praise
 * users or its comments. show copies the mapped strings into rows and redraws the RowAdapter.
 * refresh asks the same model to reload, and the new data arrives through the same observer.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailTabType
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel

/**
 * The comments or the likes of a painting (its community task), in the painting info dialog.
 */
class PaintingDetailCommentAndPraiseFragment : Fragment() {

    companion object {
        private const val KEY_TYPE = "bundleDataExt"

        fun newInstance(type: PostDetailTabType): PaintingDetailCommentAndPraiseFragment =
            PaintingDetailCommentAndPraiseFragment().apply {
                // Stores the enum name, which the type property reads back, so build the fragment
                // through newInstance.
                arguments = Bundle().apply { putString(KEY_TYPE, type.name) }
            }
    }

    private var viewModel: PostDetailViewModel? = null
    private val rows = ArrayList<String>()
    private val adapter = RowAdapter()

    /**
     * Without an argument the tab falls back to comments. A stored name that matches no
     * PostDetailTabType constant makes valueOf throw.
     */
    private val type: PostDetailTabType
        get() = PostDetailTabType.valueOf(arguments?.getString(KEY_TYPE) ?: PostDetailTabType.TYPE_COMMENT.name)

    /** The model holding the painting's comments and likes (its page id is the painting's task). */
    fun bindViewModel(viewModel: PostDetailViewModel?) {
        this.viewModel = viewModel
    }

    /** Loads the list again (after a comment was sent). */
    fun refresh() {
        viewModel?.refreshPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PaintingDetailCommentAndPraiseFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no model is bound by this point, the list stays empty and no observer is added later.
        val model = viewModel ?: return
        if (type == PostDetailTabType.TYPE_PRAISE) {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // A null list shows as empty.
            model.praiseUsersLiveData.observe(viewLifecycleOwner) { users ->
                show(users.orEmpty().map { it.userName })
            }
        } else {
            // Each row reads "name: text", so user "u1" writing "ok" gives "u1: ok".
            model.commentsLiveData.observe(viewLifecycleOwner) { comments ->
                show(comments.orEmpty().map { "${it.userName}: ${it.commentContent}" })
            }
        }
    }

    /**
     * Replaces all rows and redraws the whole list, with no per-item change tracking.
     */
    private fun show(list: List<String>) {
        rows.clear()
        rows.addAll(list)
        adapter.notifyDataSetChanged()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The padding is 12 dp at the sides and half that at top and bottom. At density
                // 2.0 that is 24 px and 12 px.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                setTextColor(0xFF333333.toInt())
            }
            // The holder's view is the TextView itself, which onBindViewHolder casts back.
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position]
        }
    }
}
