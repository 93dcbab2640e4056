/*
 * Shows one tab of downloadable coursewares, chosen by the "position" argument, and reacts to
 * LiveData from a view model shared with the host activity. Each of the five courseware list
 * observers updates the adapter only when its index matches this tab's position. A Timer calls
 * notifyDataSetChanged every 500 ms. It is paused while the list scrolls, because the scroll
 * listener sets the full-checked flag that the first observer reacts to. A row click sets
 * downloadRequested and asks the view model to start the download. Later emissions then either
 * show the non-wifi dialog or play the parabolic floater animation, but only while that flag is
 * set.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.course.R
import com.zenvetia.course.databinding.FragmentDownloadCourseBinding
import app.binding.FragmentViewBindingDelegate
import java.util.Timer
import java.util.TimerTask

class DownloadCourseFragment : Fragment(R.layout.fragment_download_course), DownloadItemAdapter.OnItemClickListener {
    private var position: Int = 0
    private lateinit var viewModel: CourseDownloadingViewModel
    private var adapter = DownloadItemAdapter()
    private val binding: FragmentDownloadCourseBinding by FragmentViewBindingDelegate(
        FragmentDownloadCourseBinding::class.java, this
    )
    private var refreshTimer: Timer? = null
    private var topMargin = 0
    private var downloadRequested = false
    /**
     * Posted to the UI thread by the timer task, because the Timer runs its tasks on its own
     * background thread and the adapter must be notified on the main thread.
     */
    private class NotifyAdapterRunnable(private val fragment: DownloadCourseFragment) : Runnable {
        override fun run() {
            fragment.adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to 0, the tab fed by getAllCoursewares. Positions 1 to 4
        // select the video, audio, pdf and package lists in setupObservers.
        position = arguments?.getInt("position") ?: 0
        initViewModel()
        setupRecyclerView()
        setupObservers()
        setupScrollListener()
        observeRefresh()
        startRefreshTimer()  // 启动定时刷新
    }

    private fun initViewModel() {
        // Scoped to the activity, so every tab fragment gets the same view model instance. That is
        // why each observer below checks position, and why the dialog and animation observers
        // check this fragment's own downloadRequested flag.
        viewModel = ViewModelProvider(requireActivity())[CourseDownloadingViewModel::class.java]
    }

    private fun setupRecyclerView() {
        binding.rvDownloadCourse.layoutManager = LinearLayoutManager(context)
        adapter.setItemClickListener(this)
        binding.rvDownloadCourse.adapter = adapter
    }

    private fun setupObservers() {
        // Called with true while the list is scrolling, which stops the refresh timer. Called with
        // false when it goes idle, which creates a fresh timer through startRefreshTimer.
        viewModel.getIsFullChecked().observe(viewLifecycleOwner) { isSelected ->
            if (isSelected) {
                refreshTimer?.cancel()  // 停止刷新定时器
                refreshTimer = null    // 暂停刷新
            } else {
                startRefreshTimer()    // 重新启动刷新定时器
            }
        }
        viewModel.getAllCoursewares().observe(viewLifecycleOwner) { coursewares ->
            if(position == 0) {
                updateAdapterData(coursewares)
            }
        }
        viewModel.getVideoCoursewares().observe(viewLifecycleOwner) { coursewares ->
            if(position == 1){
                updateAdapterData(coursewares)
            }
        }
        viewModel.getAudioCoursewares().observe(viewLifecycleOwner) { coursewares ->
            if(position == 2){
                updateAdapterData(coursewares)
            }
        }
        viewModel.getPdfCoursewares().observe(viewLifecycleOwner) { coursewares ->
            if(position == 3){
                updateAdapterData(coursewares)
            }
        }
        viewModel.getPackageCoursewares().observe(viewLifecycleOwner) { coursewares ->
            if(position == 4){
                updateAdapterData(coursewares)
            }
        }
        // Because downloadRequested is set only by showItemMenu in this fragment, other tab
        // fragments observing the same LiveData do not open a second dialog.
        viewModel.getXsxzType().observe(viewLifecycleOwner) { showDialog ->
            if (showDialog && downloadRequested) {
                showNonWifiConfirmationDialog()
            }
        }
        //如果为true，则触发抛物线动画
        viewModel.getIsDownloadingFlag().observe(viewLifecycleOwner) { started ->
            if (started && downloadRequested) {
                // The flag is cleared before animating, so a later true emission does not replay
                // the animation until another row is clicked.
                downloadRequested = false
                startDownloadAnimation(topMargin)
            }
        }
    }

    private fun observeRefresh() {
        viewModel.getIsSeriesLoaded().observe(viewLifecycleOwner) { needRefresh ->
            if (needRefresh) {
                // Asks the view model to rebuild the list for this tab's position. The result
                // reaches the adapter through the matching observer in setupObservers.
                viewModel.applyFilterByType(position)
            }
        }
    }

    private fun updateAdapterData(coursewares: ArrayList<CoursewareEntity>?) {
        // A null or empty list shows the empty view and clears the adapter list.
        if(coursewares == null || coursewares.size == 0){
            binding.rlDownloadEmptyView.visibility = View.VISIBLE
            adapter.setCoursewareList(coursewares ?: ArrayList())
        }else{
            binding.rlDownloadEmptyView.visibility = View.GONE
            adapter.setCoursewareList(coursewares)
        }

    }

    private fun showNonWifiConfirmationDialog() {
        val context = this.context!!
        val builder = AlertDialog.Builder(context).apply {
            setTitle("网络提示")
            setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
            setPositiveButton("继续") { dialog, _ -> onConfirmDownloadClicked(dialog)
            }
            setNegativeButton("取消") { dialog, _ -> onCancelDownloadClicked(dialog)
            }
            setCancelable(true)
        }
        val alertDialog: Dialog = builder.create()
        try {
            alertDialog.show()
        }catch (e: Exception){
        }

    }

    private fun onConfirmDownloadClicked(dialog: DialogInterface) { //确认下载动作
        if (viewModel.getSelectedCourseware() != null) {
            val type = viewModel.getSelectedCourseware()?.type ?: ""
            if (!TextUtils.isEmpty(type)) {
                // Reads the selection again after the checks above, and leaves without downloading
                // if the courseware or its vod entity is null at this point.
                val selectedCourseware = viewModel.getSelectedCourseware() ?: return
                val vodEntity = viewModel.getSelectedVodEntity() ?: return
                viewModel.downloadVod(selectedCourseware,vodEntity)
            }
        }
    }

    private fun onCancelDownloadClicked(dialog: DialogInterface) {
        // Clearing the flag means a later downloading-flag emission will not start the animation
        // for the cancelled request.
        downloadRequested = false
    }
    //触发下载，动画效果
    private fun startDownloadAnimation(topMargin : Int) {
        // x is the vertical drop from the clicked row to the screen bottom. For example, screen
        // height 2000 and topMargin 400 give x = 1600.
        val x = DensityUtils.getScreenHeight(context) - topMargin  // 计算图像需要下落的距离

        // y is a quarter of the screen width, the horizontal travel. For example, width 1080 gives
        // y = 270.
        val y = DisplayUtils.getScreenWidth(requireContext()) /2/2

        // Chosen so that computeY(y, fX) = fX·y² equals x at the end of the animation. With the
        // numbers above, fX = 1600 / 72900 ≈ 0.0219, and 0.0219·270² ≈ 1600.
        val fX = x / (y* y.toFloat()) // 计算e的值于对应的y值

        val mCurrentFloater = createFloater(topMargin)
        val animator = ValueAnimator.ofFloat(0f, y.toFloat()) // 取X位移之间的变换值
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // 添加动画景
                binding.root.addView(mCurrentFloater)
            }

            override fun onAnimationEnd(animation: Animator) {
                // 移除动画景
                binding.root.removeView(mCurrentFloater)
            }
        })

        animator.addUpdateListener { animation -> // 设置值的更新操作
            val value = animation.animatedValue as Float
            val fValue = computeY(value,fX)
            // Negative translationX moves the floater left from its end-aligned spot while it
            // falls, tracing half a parabola.
            mCurrentFloater.translationX = -value // 设置x位移
            mCurrentFloater.translationY = fValue // 设置y位移
        }
        animator.setDuration(2000)// 设置动画时长

        animator.start()
    }

    /*
     * description 通过二次函数计算出y坐标
     *
     * */
    private fun computeY(x: Float, e: Float): Float {
        // y = e * x * x
        return e * x * x
    }

    /*
     * description 创建一个悬浮的图像，用于动画路径绘制
     *
     * */
    private fun createFloater(topMargin: Int): ImageView {
        val mView = ImageView(context)
        // 赋予资源图片
        mView.setImageResource(R.drawable.download_floater)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The floater starts 23 dp from the parent's end. Its vertical start is the topMargin
        // reported for the clicked row.
        lp.marginEnd= DensityUtils.dipToPx(context,23f)
        lp.topMargin = topMargin
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        mView.layoutParams = lp
        return mView
    }

    private fun startRefreshTimer() {
        // Cancelling first means repeated calls, from onViewCreated and from the full-checked
        // observer, leave only one running timer.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        val refreshTask = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread(NotifyAdapterRunnable(this@DownloadCourseFragment))
            }
        }
        // The first refresh runs after 500 ms and then repeats every 500 ms. If the fragment has
        // no activity at that moment, that tick does nothing.
        refreshTimer?.schedule(refreshTask, 500, 500) // 每500毫秒刷新一次
    }

    private fun setupScrollListener() {
        binding.rvDownloadCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, counts as scrolling and pauses the
                // refresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.setIsFullChecked(false)
                } else {
                    viewModel.setIsFullChecked(true)
                }
            }
        })
    }

    override fun showItemMenu(coursewareEntity: CoursewareEntity, topMargin: Int) {
        // Stored because the animation starts later, when the view model reports that the download
        // has begun.
        this.topMargin = topMargin
        downloadRequested = true
        viewModel.startDownload(coursewareEntity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that emissions arriving after the view is gone cannot show a dialog or an
        // animation for an old click.
        downloadRequested = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped only here, so it keeps running across onDestroyView and is
        // cancelled when the fragment itself is destroyed.
        stopRefreshTimer()  // Timer 移除
    }

    override fun onStop() {
        super.onStop()
    }

    private fun stopRefreshTimer() {
        refreshTimer?.cancel()
    }
}
