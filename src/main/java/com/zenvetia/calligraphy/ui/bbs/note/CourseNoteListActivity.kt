/*
 * Shows the notes for one course in a pull-to-refresh list. The course arrives as a parcelable
 * extra, is handed to the view model and supplies the action bar title. The view model's
 * notesLiveData feeds the adapter. Loading and refresh state from the base class is passed to the
 * refresh layout through the overrides at the end.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.ActivityCourseNoteListBinding

class CourseNoteListActivity : BBSBasePageActivity() {

    private lateinit var binding: ActivityCourseNoteListBinding
    private lateinit var adapter: CourseNoteListAdapter
    private val viewModel: CourseNoteListViewModel by viewModels {
        createViewModelFactory()
    }
    /**
     * Every row gets 10 dp of space above it, and only the last row also gets 40 dp below it.
     */
    private var topSpacing = DisplayUtils.dpToPx(null, 10f).toInt()
    private var bottomSpacing = DisplayUtils.dpToPx(null, 40f).toInt()

    companion object {

        // This extra key must match the one read in handleIntentData, or the course arrives as
        // null.
        fun newIntent(context: Context, noteCourse: NoteCourseDataObject): Intent {
            return Intent().apply {
                setClass(context, CourseNoteListActivity::class.java)
                putExtra("bundleDataExt", noteCourse)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCourseNoteListBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // setupRecyclerView must run before setupObservers because the observer calls
        // adapter.submitList, and adapter stays an uninitialized lateinit until setupRecyclerView
        // assigns it.
        setupRecyclerView()
        setupObservers()
        handleIntentData()
    }

    private fun setupRecyclerView() {
        adapter = CourseNoteListAdapter(this, viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = topSpacing
                // The last row is the one whose position equals itemCount - 1; with 5 items, only
                // position 4 gets the extra bottom space.
                val adapterItemCount = parent.layoutManager!!.itemCount
                if (parent.layoutManager?.getPosition(view) == adapterItemCount - 1) {
                    outRect.bottom = bottomSpacing
                }
            }
        })
    }

    private fun setupObservers() {
        bindViewModel(viewModel)
        bindRefreshLayout(binding.layoutRefresh, viewModel)

        viewModel.notesLiveData.observe(this) {
            adapter.submitList(it)
        }
    }

    private fun handleIntentData() {
        // If the extra is missing, the view model receives null and the title falls back to an
        // empty string.
        val courseNote = intent.getParcelableExtra<NoteCourseDataObject>("bundleDataExt")
        viewModel.courseNote = courseNote
        setActionBarTitle(courseNote?.courseName ?: "")
    }

    /**
     * Loading state is shown through the refresh layout itself, not through a separate indicator.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.layoutRefresh.autoRefresh()
        } else {
            binding.layoutRefresh.finishRefresh()
        }
    }

    override fun finishLoadMore(delay: Int) {
        binding.layoutRefresh.finishLoadMore(delay)
    }

    override fun finishRefresh(delay: Int) {
        binding.layoutRefresh.finishRefresh(delay)
    }
}
