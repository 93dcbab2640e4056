/*
 * Shows the chapter-position list in a fragment as a two-column grid, with horizontal spacing
 * derived from the screen width. onAttach reads the supplier and teacherUnitId arguments.
 * onViewCreated computes the spacing and shows the loading or no-data state. Each onResume then
 * rebuilds the list through loadChapters. loadChapters returns early while presenter is null,
 * leaving whatever state initLayout set.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CollectionUtils
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.FragmentPointVideoPositionBinding
import com.zenvetia.course.entity.TkChapterEntity
import mvp.ChapterPresenter

/**
 * 类说明:看点列表
 *
 */
class PointVideoPositioningFragment : BaseFragment() {

    lateinit var binding: FragmentPointVideoPositionBinding
    /**
     * Defaults to 1 when the argument is absent.
     */
    private var supplier = 1
    private var chapters: ArrayList<TkChapterEntity> = ArrayList()
    private var presenter: ChapterPresenter? = null
    private var adapter: PointVideoPositionAdapter? = null
    private var teacherUnitId = 0L
    private var itemSpacing = 0
    private var itemDecorationAdded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was created without an arguments bundle.
        supplier = requireArguments().getInt("supplier", 1)
        teacherUnitId = requireArguments().getLong("teacherUnitId", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPointVideoPositionBinding.inflate(LayoutInflater.from(context), container, false)
        // Reset for each new view, because the new RecyclerView has no decoration yet; otherwise
        // the spacing would be missing after the view is recreated.
        itemDecorationAdded = false
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume and reassigns the layout manager and adapter each time.
        loadChapters()
    }

    private fun loadChapters() {
        // The local copy lets the null check smart-cast the mutable property, so the adapter can
        // receive a non-null presenter.
        val presenter = presenter
        if (context == null || !isAdded || presenter == null) {
            return
        }
        if (adapter == null) {
            val context = requireContext()
            adapter = PointVideoPositionAdapter(context, chapters, presenter, teacherUnitId)
        }
        setLoadingVisible(false)
        if (!CollectionUtils.isEmpty(chapters)) {
            setRecyclerVisible(true)
            setupRecyclerView()
            setNoDataVisible(false)
        } else {
            setNoDataVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    /**
     * 初始化布局
     */
    private fun initLayout() {
        // Both branches yield, in pixels, the screen width left over after 320dp. In portrait the
        // subtraction is done in dp and then converted; in landscape it is done in pixels.
        // Example: a 400dp-wide screen at density 2 leaves 80dp, which is 160px. The result is
        // negative on screens narrower than 320dp.
        val screenWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DensityUtils.dpToPx(context, (DensityUtils.getScreenWidthDp(activity) - 320).toFloat())
        } else {
            DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(context, 320f)
        }
        // Divided by four because the two columns each get insets on both sides, giving four equal
        // strips. In the example above each strip is 40px.
        itemSpacing = screenWidth / 4
        setLoadingVisible(true)
        // Any supplier other than 1 shows no-data. loadChapters does not check supplier, so once
        // its guard passes it replaces this state.
        if ((supplier != 1)) {
            setNoDataVisible(true)
            setLoadingVisible(false)
        }
    }


    private fun setRecyclerVisible(visible: Boolean) {
        binding.fragmentPointVideoRecyclerview.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.fragmentPointVideoLoadingLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setNoDataVisible(visible: Boolean) {
        binding.fragmentPointVideoNoDataLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * 初始化列表
     */
    private fun setupRecyclerView() {
        binding.fragmentPointVideoRecyclerview?.layoutManager = GridLayoutManager(context, 2)
        binding.fragmentPointVideoRecyclerview?.adapter = adapter
        if (!itemDecorationAdded) {
            itemDecorationAdded = true
            binding.fragmentPointVideoRecyclerview?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Same inset on both sides of each cell, so the strips add up to the leftover
                    // width computed in initLayout.
                    outRect.set(itemSpacing, 0, itemSpacing, 0)
                }
            })
        }
    }
}
