/*
 * Plays a vertically paged list of short course videos, one page per screen. The list and the
 * starting video id come from the intent. initRecycler places the pager at the matching video, or
 * at 0 when none matches. The pager listener then starts playback on init and on each new page,
 * and releases the player when the playing page leaves. currentPosition records which page is
 * playing. Likes from the adapter and each play are sent to the view model and logged as
 * statistics events.
 */
package com.zenvetia.dailystudy.quality.video

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zenvetia.appblogic.databinding.ActivityMiniCourseVideoBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.entity.QMicroCourseItemBean
import cn.jzvd.JZUtils
import app.ids.ViewIds

class MiniCourseVideoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMiniCourseVideoBinding
    private lateinit var viewPagerLayoutManager: ViewPagerLayoutManager
    private lateinit var adapter: MiniCourseVideoAdapter
    /**
     * Stays NO_POSITION only until initRecycler runs. It is the adapter position now playing, not
     * an index into videoList.
     */
    private var currentPosition = RecyclerView.NO_POSITION

    private val viewModel: MiniCourseVideoViewModel by viewModels()

    private val videoList by lazy {
        // A missing extra gives an empty list rather than null.
        intent?.getParcelableArrayListExtra<QMicroCourseItemBean>("videoList") ?: arrayListOf()
    }

    private val videoId by lazy {
        // Defaults to 0 when the extra is absent.
        intent?.getIntExtra("videoId", 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityMiniCourseVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecycler()
        initListeners()
    }

    private fun initRecycler() {
        adapter = MiniCourseVideoAdapter(this, videoList) {
            viewModel.toggleLike(it.id)
            StatisticsHelper.logEvent("click_like_btn", "short_video_play_page", it.id.toString())
        }
        viewPagerLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        binding.recyclerView.layoutManager = viewPagerLayoutManager
        binding.recyclerView.adapter = adapter
        // indexOfFirst returns -1 when no id matches, which equals RecyclerView.NO_POSITION, so
        // the else branch handles a missing or unknown id.
        currentPosition = videoList.indexOfFirst { it.id == videoId }
        if (currentPosition != RecyclerView.NO_POSITION) {
            binding.recyclerView.scrollToPosition(currentPosition)
        } else {
            currentPosition = 0
        }
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener(::onBackClick)
        //ViewPagerLayoutManager设置监听，来处理播放还有释放资源
        viewPagerLayoutManager.setOnViewPagerListener(object : MiniProgramShareHelper {
            override fun onInitComplete() {
                // Plays whatever page initRecycler selected, since currentPosition is already set
                // by then.
                playVideo(currentPosition)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                //如果是当前播放的位置，就释放掉资源
                if (currentPosition == position) {
                    // A page that was never played leaving the screen releases nothing.
                    releaseVideo()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                //如果是当前播放的位置，就不处理；不是就播放视频，并记录当前播放的下标
                if (currentPosition == position) {
                    return
                }
                // playVideo is called before currentPosition is updated; it works only from its
                // argument.
                playVideo(position)
                currentPosition = position
            }
        })
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }


    /**
     * 开始播放视频
     *
     * @param position 播放视频的下标
     */
    private fun playVideo(position: Int) {
        // The first attached child is taken as the page on screen, so this relies on the pager
        // having a single page laid out.
        val view = binding.recyclerView.getChildAt(0)
        val jzVdStd = view?.findViewById<MiniCourseJzvdStd>(ViewIds.video_player)
        jzVdStd?.startVideo()
        // The adapter reports Int.MAX_VALUE items, so the position is wrapped; with 5 videos,
        // position 7 maps to index 2.
        viewModel.recordPlay(videoList[position % videoList.size].id)
        StatisticsHelper.logEvent("short_video_play_page", "short_video_play_page", videoList[position % videoList.size].id.toString())
    }

    /**
     * 释放JZVideo的资源
     */
    private fun releaseVideo() {
        Jzvd.releaseAllVideos()
        JZUtils.clearSavedProgress(this, null)
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed, and the list is neither cached
        // nor is the screen closed.
        if (Jzvd.backPress()) {
            return
        }
        // The list is cached before super.onBackPressed closes the screen.
        VideoListCache.store(videoList)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Any exception from Jzvd.goOnPlayOnPause() is caught and dropped so onPause completes.
        runCatching {
            Jzvd.goOnPlayOnPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // As in onPause, any exception is dropped so onResume completes.
        runCatching {
           Jzvd.goOnPlayOnResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //退出界面释放视频资源
        releaseVideo()
    }

    companion object

}
