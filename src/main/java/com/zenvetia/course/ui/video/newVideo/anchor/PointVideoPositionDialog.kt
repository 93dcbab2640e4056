/*
 * Shows the chapter-position list in a dialog docked to the right, 375dp wide and full height,
 * using the same adapter as the fragment. onCreate records an open event, sizes the window, fills
 * the list and then applies the initial selection. The selection must come after filling because
 * updateSelected does nothing until showChapters has created the adapter. Only suppliers 1 and 3
 * get a list; other suppliers, and an empty chapter list, show the no-data layout. The title's
 * close button cancels the dialog, and every dismissal records a close event when the host context
 * implements BFVideoInterface.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionStatistics
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.DialogPointVideoPositionBinding
import com.zenvetia.course.entity.TkChapterEntity
import app.ids.StyleIds
import course.BFVideoInterface
import app.binding.DialogViewBindingProperty
import mvp.ChapterPresenter

class PointVideoPositionDialog(
    private val hostContext: Context,
    @StyleRes themeResId: Int,
    private val chapters: List<TkChapterEntity>,
    private val supplier: Int,
    private val presenter: ChapterPresenter,
    private val initialPosition: Int,
    private val teacherUnitId: Long,
) : Dialog(hostContext, themeResId) {

    /**
     * Horizontal inset in pixels applied to both sides of each grid cell; it is set in initViews
     * before any decoration reads it.
     */
    private var itemSpacing = 0
    val binding: DialogPointVideoPositionBinding by DialogViewBindingProperty(
        DialogPointVideoPositionBinding::class.java
    )
    /**
     * Created once by showChapters and reused, so updateSelected targets the same instance the
     * RecyclerView displays.
     */
    private var adapter: PointVideoPositionAdapter? = null
    /**
     * Prevents repeated setupRecyclerView calls from stacking decorations, which would multiply
     * the spacing.
     */
    private var itemDecorationAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (hostContext as? BFVideoInterface)?.apply {
            // Recorded only when the host context implements BFVideoInterface; otherwise no open
            // event is sent.
            ActionStatistics.recordWithExtras(
                "open_chapter_position",
                "short_replay_page",
                "id",
                getCourseEntiy().courseId.toString()
            )
        }
        // Reads the delegated binding up front, before setupWindow and initViews use it.
        binding
        setupWindow()
        initViews()
        setupTitle()
        updateSelected(initialPosition)
        setOnDismissListener {
            (hostContext as? BFVideoInterface)?.apply {
                ActionStatistics.recordWithExtras(
                    "close_chapter_position",
                    "short_replay_page",
                    "id",
                    getCourseEntiy().courseId.toString()
                )
            }
        }
    }

    fun setupTitle() {
        binding.commonTitle.setCloseListener {
            // cancel() also dismisses the dialog, so the dismiss listener's close event fires here
            // as well.
            cancel()
        }
    }

    fun initViews() {
        // Converts 12.5dp to pixels; at density 2 this gives 25px.
        itemSpacing = DensityUtils.dpToPx(context, 12.5f)
        // Loading shows first and is hidden again in both branches within this same synchronous
        // call.
        setLoadingVisible(true)
        if (supplier == 1 || supplier == 3) {
            showChapters()
        } else {
            setNoDataVisible(true)
            setLoadingVisible(false)
        }
    }

    fun updateSelected(initialPosition: Int) {
        adapter?.setSelectedPosition(initialPosition)
    }

    fun showChapters() {
        if (adapter == null) {
            adapter = PointVideoPositionAdapter(context, chapters, presenter, teacherUnitId)
        }
        setLoadingVisible(false)
        // The adapter is created even for an empty list, but the RecyclerView is only made visible
        // when there is at least one chapter.
        if (chapters.size > 0) {
            setRecyclerVisible(true)
            setupRecyclerView()
        } else {
            setNoDataVisible(true)
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.dialogPointVideoLoadingLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoDataVisible(visible: Boolean) {
        binding.dialogPointVideoNoDataLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setRecyclerVisible(visible: Boolean) {
        binding.dialogPointVideoRecyclerview.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setupWindow() {
        val attributes = window?.attributes
        window?.setWindowAnimations(StyleIds.rightInRightOut)
        window?.setGravity(Gravity.RIGHT)
        // Width and height are applied only when the dialog has a window; the animation and
        // gravity calls are null-safe on their own.
        if (attributes != null) {
            attributes.width = DensityUtils.dpToPx(context, 375f)
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = attributes
        }
    }

    fun setupRecyclerView() {
        // Two columns; the layout manager and adapter are reassigned on every call, while the
        // decoration is added only once.
        binding.dialogPointVideoRecyclerview.layoutManager = GridLayoutManager(context, 2)
        binding.dialogPointVideoRecyclerview.adapter = adapter
        if (!itemDecorationAdded) {
            itemDecorationAdded = true
            binding.dialogPointVideoRecyclerview?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Each cell gets the same inset left and right with none vertically, so the
                    // gap between the two columns is twice itemSpacing. At density 2 that is 50px
                    // between the columns and 25px at each outer edge.
                    outRect.set(itemSpacing, 0, itemSpacing, 0)
                }
            })
        }

    }
}
