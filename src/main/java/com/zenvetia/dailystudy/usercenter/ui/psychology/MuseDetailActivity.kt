/*
 * Shows the detail screen for one audio course passed in through the intent, lists its
 * MuseDetailList items loaded by VoiceMuseViewModel, and mirrors the shared MusePlayer in a
 * floating mini-player. onCreate fills the header, creates the adapter and its list observer, asks
 * the view model to load items by courseId, and only then binds the floating window to the
 * player's LiveData. Both player callbacks store a courseId+courseDetailId key under
 * "muse_last_play" in CacheInfoStore, move the adapter's selected row and refresh the floating
 * window. findLastPlayedIndex reads that same key when the list arrives to restore the highlight
 * and scroll. UserInfoCache.hasActiveVip(skuId) decides whether the buy-VIP bar shows and whether
 * tapping an item opens the purchase screen or AudioPlayerActivity.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.zenvetia.appblogic.databinding.ActivityMuseCourseBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayerActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.MusePlayer
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import app.ids.DrawableRes
import app.storage.CacheInfoStore
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.NumberFormatUtil
import app.util.StatisticsHelper as PageLogger
import app.binding.ViewBindingProperty
import java.util.ArrayList

/**
 * DESC: 音疗详情页面
 */
class MuseDetailActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys "bundleData" and "bundleDataExt1" must match the ones the lazy voiceList
         * and skuId readers use.
         */
        fun start(context: Context, voiceList: VoiceList?, skuId: Int) {
            val intent = Intent(context, MuseDetailActivity::class.java)
            intent.putExtra("bundleData", voiceList)
            intent.putExtra("bundleDataExt1", skuId)
            context.startActivity(intent)
        }
    }

    val mViewBinding by ViewBindingProperty(ActivityMuseCourseBinding::class.java, this)
    private var adapter: MuseDetailRvAdapter? = null

    /** 音疗数据 */
    private val voiceList: VoiceList by lazy {
        // A missing extra falls back to an empty VoiceList, so voiceList itself is never null,
        // though its fields may be, as the later null checks on courseId, type and viewTotal show.
        intent?.getParcelableExtra<VoiceList>("bundleData") ?: VoiceList()
    }

    /** 音疗 skuId */
    private val skuId: Int by lazy {
        // A missing sku extra gives 0, which is then passed to every VIP check and purchase
        // intent.
        intent?.getIntExtra("bundleDataExt1", 0) ?: 0
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so getMuseDetails() returns the
     * same LiveData everywhere it is read below.
     */
    private val viewModel: VoiceMuseViewModel by lazy {
        ViewModelProvider(this).get(VoiceMuseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the delegated binding once before any view set-up touches it.
        mViewBinding
        PageLogger.recordAction("psy_meditation_detail_page_show", "psy_meditationdetail_page")
        bindCourseInfo()
        // The adapter must exist before bindFloatingPlayer registers player observers, because
        // those callbacks read and move the adapter's selected position.
        setupRecyclerView()
        requestCourseDetail()
        // 绑定悬浮窗播放器
        bindFloatingPlayer()
    }

    /**
     * 绑定悬浮窗播放器
     * 初始化 UI 状态，注册 LiveData 观察者
     */
    private fun bindFloatingPlayer() {
        // The window is first drawn from the player's current values. The two observers below then
        // keep it in sync. Any playState other than 100 or 400 shows the pause icon, and those two
        // show the play icon.
        val player = MusePlayer.instance
        // 根据当前是否有播放数据决定悬浮窗显示
        mViewBinding.floatingWindow.root.visibility =
            if (player.getCurrentMuse() == null) View.GONE else View.VISIBLE
        // 设置封面
        mViewBinding.floatingWindow.coverImage.setImageURI(player.getCurrentMuse()?.backgroundImg)
        // 设置播放/暂停按钮图标
        mViewBinding.floatingWindow.playButton.setImageResource(
            if (player.playState != 100 && player.playState != 400) DrawableRes.muse_floating_window_pause_icon
            else DrawableRes.muse_floating_window_play_icon
        )
        // 设置点击事件
        mViewBinding.floatingWindow.playButton.setOnClickListener(this::onFloatingPlayClick)
        mViewBinding.floatingWindow.coverImage.setOnClickListener(this::onFloatingCoverClick)
        mViewBinding.floatingWindow.closeButton.setOnClickListener(this::onFloatingCloseClick)

        // 监听播放歌曲变化
        player.liveData.currentMuse.observe(this, this::onPlayingItemChanged)
        // 监听播放状态变化（同时更新封面和按钮图标）
        player.liveData.playState.observe(this, this::onPlayStateChanged)
    }

    /**
     * 悬浮窗播放/暂停按钮点击
     * 调用 MusePlayer 的播放/暂停切换方法
     */
    private fun onFloatingPlayClick(view: View) {
        // Only toggles the player. The icon changes later, through the playState observer.
        MusePlayer.instance.togglePlayPause()
    }

    /**
     * 悬浮窗封面点击
     * 跳转到全屏播放页面
     */
    private fun onFloatingCoverClick(view: View) {
        val player = MusePlayer.instance
        // The player's whole queue is handed over, so the full-screen page opens on the same list.
        // It starts at the current item's courseDetailId, or 0 when nothing is current.
        val playList = player.getAudioList() as ArrayList<MuseDetailList>
        val currentMuse = player.getCurrentMuse()
        startActivity(
            AudioPlayerActivity.newIntent(
                this,
                playList,
                currentMuse?.courseDetailId ?: 0
            )
        )
    }

    /**
     * 悬浮窗关闭按钮点击
     */
    private fun onFloatingCloseClick(view: View) {
        val player = MusePlayer.instance
        // When the state is neither 100 nor 400, the player is toggled before the window is
        // hidden. In both branches the window ends up GONE.
        if (player.playState != 100
            && player.playState != 400
        ) {
            // 先切换播放状态
            player.togglePlayPause()
            // 然后隐藏悬浮窗
            mViewBinding.floatingWindow.getRoot().setVisibility(View.GONE)
        } else {
            // 直接隐藏悬浮窗
            mViewBinding.floatingWindow.getRoot().setVisibility(View.GONE)
        }
    }

    /**
     * 播放歌曲变化回调
     * 同步更新悬浮窗 UI 和曲目列表项高亮
     */
    private fun onPlayingItemChanged(muse: MuseDetailList) {
        // 1. 保存当前播放的课程详情 ID 到缓存（用于下次高亮匹配）
        val key = muse.courseId.toString() + muse.courseDetailId.toString()
        // The key is the two ids joined as text, e.g. courseId 12 and courseDetailId 3 give "123".
        // findLastPlayedIndex builds keys the same way to match it.
        CacheInfoStore.putString("muse_last_play", key)

        // 2. 定位当前播放项和上一个播放项的列表索引
        val currentList = viewModel.getMuseDetails().value
        // indexOf relies on MuseDetailList equality. It gives -1 when the list has not loaded yet
        // or does not contain the item.
        val currentIndex = if (currentList == null) -1 else currentList.indexOf(muse)
        // The old position is read before setSelectedPosition overwrites it, so that row can be
        // rebound without its highlight.
        val lastIndex = adapter?.getSelectedPosition() ?: -1
        adapter?.setSelectedPosition(currentIndex)

        // 3. 刷新列表项（取消旧高亮、设置新高亮）
        adapter?.notifyItemChanged(lastIndex)
        // Rebinding both rows clears the old highlight and draws the new one. When the index is
        // unchanged, both calls hit the same row.
        adapter?.notifyItemChanged(currentIndex)

        // 4. 同步更新悬浮窗封面和按钮图标
        mViewBinding.floatingWindow.coverImage.setImageURI(MusePlayer.instance.getCurrentMuse()?.backgroundImg)
        // Uses the same icon rule as bindFloatingPlayer, so the button matches the player's state.
        val player = MusePlayer.instance
        mViewBinding.floatingWindow.playButton.setImageResource(
            if (player.playState != 100 && player.playState != 400) DrawableRes.muse_floating_window_pause_icon
            else DrawableRes.muse_floating_window_play_icon
        )

        // 5. 确保悬浮窗可见
        mViewBinding.floatingWindow.root.visibility = View.VISIBLE
    }

    /**
     * 播放状态变化回调
     * 同步更新悬浮窗封面、按钮图标和列表项高亮
     */
    private fun onPlayStateChanged(state: Int?) {
        val player = MusePlayer.instance
        // Same steps as onPlayingItemChanged, but the item is taken from the player rather than
        // from the emitted value.
        val muse = player.getCurrentMuse()

        // 1. 保存当前播放的课程详情 ID 到缓存（用于下次高亮匹配）
        val key = muse?.courseId.toString() + muse?.courseDetailId.toString()
        CacheInfoStore.putString("muse_last_play", key)

        // 2. 定位当前播放项和上一个播放项的列表索引
        val currentList = viewModel.getMuseDetails().value
        // When no item is current, indexOf finds nothing and the selection becomes -1.
        val currentIndex = if (currentList == null) -1 else currentList.indexOf(muse)
        val lastIndex = adapter?.getSelectedPosition() ?: -1
        adapter?.setSelectedPosition(currentIndex)

        // 3. 刷新列表项（取消旧高亮、设置新高亮）
        adapter?.notifyItemChanged(lastIndex)
        adapter?.notifyItemChanged(currentIndex)

        // 4. 同步更新悬浮窗封面
        mViewBinding.floatingWindow.coverImage.setImageURI(MusePlayer.instance.getCurrentMuse()?.backgroundImg)
        // 5. 更新播放/暂停按钮图标
        mViewBinding.floatingWindow.playButton.setImageResource(
            if (player.playState != 100 && player.playState != 400) DrawableRes.muse_floating_window_pause_icon
            else DrawableRes.muse_floating_window_play_icon
        )
        // 6. 确保悬浮窗可见
        mViewBinding.floatingWindow.root.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // 未登录时隐藏悬浮窗
        if (!AccountUtils.isLoggedIn(this)) {
            // Only hides the window. Being logged in does not make it visible again here.
            mViewBinding.floatingWindow.root.visibility = View.GONE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Re-checks only while the bar is showing, e.g. after returning from BuyVipActivity. A
        // newly active VIP hides the bar, and every row is rebound so the holders redraw their
        // lock icons.
        if (mViewBinding.vipLayout.root.visibility == View.VISIBLE) {
            if (!UserInfoCache.hasActiveVip(skuId)) {
                mViewBinding.vipLayout.root.visibility = View.VISIBLE
            } else {
                mViewBinding.vipLayout.root.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindCourseInfo() {
        mViewBinding.titleText.text = voiceList.title
        mViewBinding.introText.text = voiceList.briefIntroduction
        mViewBinding.coverImage.setImageURI(voiceList.backgroundImg)
        // Replaces the drawee controller with a request resized to the default 30 by 20, after the
        // plain setImageURI above.
        loadCoverImage(mViewBinding.coverImage, voiceList.backgroundImg)
        // viewTotal null counts as 0. For example, 9999 gives "9999人练习", while 25000 passes 2.5 to
        // formatOneDecimal and appends "万人练习".
        mViewBinding.courseInfoText.text =
            voiceList.courseAmount.toString() + "节课" + " · " + (if ((voiceList.viewTotal
                    ?: 0) < 10000
            ) (voiceList.viewTotal ?: 0).toString() + "人练习"
            else NumberFormatUtil.formatOneDecimal((voiceList.viewTotal ?: 0) / 10000.0) + "万人练习")

        mViewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offsetAlpha = 1 - Math.abs(verticalOffset * 1.0f) / mViewBinding.appBarLayout.totalScrollRange
            mViewBinding.courseInfoText.alpha = offsetAlpha
        })

        // 类型为 0 或当前用户为 vip 时隐藏开通 vip 入口
        if ((voiceList.type == null || voiceList.type != 0) && !UserInfoCache.hasActiveVip(skuId)
        ) {
            // Shown only when type is null or non-zero and the user has no active VIP for skuId.
            mViewBinding.vipLayout.root.visibility = View.VISIBLE
        } else {
            mViewBinding.vipLayout.root.visibility = View.GONE
        }

        mViewBinding.vipLayout.buyButton.setOnClickListener {
            // Logs the click with the courseId, then opens the purchase screen for this skuId.
            PageLogger.recordAction(
                "click_psy_vip_btn", "psy_meditationdetail_page", voiceList.courseId.toString()
            )
            startActivity(
                BuyVipActivity.createIntent(this, skuId, true)
            )
        }
        mViewBinding.backButton.setOnClickListener(this::onBackClicked)
    }

    private fun requestCourseDetail() {
        // A null courseId is requested as 0. The result arrives through the getMuseDetails
        // observer set up in setupRecyclerView.
        viewModel.loadMuseDetailList(voiceList.courseId ?: 0)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The second argument is true only when type is exactly 0.
        adapter = MuseDetailRvAdapter(skuId, voiceList.type != null && voiceList.type == 0)
        mViewBinding.recyclerView.layoutManager = layoutManager
        mViewBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : ItemClickListener {
            // Only type 1 without VIP is sent to purchase. Every other type, including null, goes
            // on to playback.
            override fun onItemClick(itemView: View, position: Int) {
                // 类型为 1 且当前用户不是 vip 时跳转开通 vip 页面
                if (voiceList.type != null && voiceList.type == 1 && !UserInfoCache.hasActiveVip(
                        skuId
                    )
                ) {
                    startActivity(
                        BuyVipActivity.createIntent(this@MuseDetailActivity, skuId, true)
                    )
                    return
                }
                // Taps are ignored until a non-empty list has loaded.
                if (viewModel.getMuseDetails().value == null || viewModel.getMuseDetails().value?.isEmpty() == true) return
                val muse = viewModel.getMuseDetails().value?.get(position) ?: return
                PageLogger.recordAction(
                    "click_meditation_course_chapter_play", "psy_meditationdetail_page", voiceList.courseId.toString()
                )
                // Playback opens on the whole loaded list, starting at the tapped item's
                // courseDetailId.
                startActivity(
                    AudioPlayerActivity.newIntent(
                        this@MuseDetailActivity,
                        viewModel.getMuseDetails().value as ArrayList<MuseDetailList>,
                        muse.courseDetailId ?: 0
                    )
                )
            }
        })
        // Each emission replaces the adapter's data and redraws every row. It then restores the
        // highlight and scroll position from the cached last-played key.
        viewModel.getMuseDetails().observe(this) { lists ->
            adapter?.setData(lists)
            adapter?.notifyDataSetChanged()
            val kiss = findLastPlayedIndex(lists)
            scrollToPlayingPosition(kiss)
        }
    }

    /**
     * 找到上次播放的歌曲在列表中的索引
     */
    private fun findLastPlayedIndex(lists: List<MuseDetailList>?): Int {
        // Scans in order and keeps the first item whose joined ids equal the cached key.
        var kiss: MuseDetailList? = null
        if (lists != null) {
            for (w: MuseDetailList in lists) {
                val key = w.courseId.toString() + w.courseDetailId.toString()
                if ((key == CacheInfoStore.getString("muse_last_play", ""))) {
                    kiss = w
                    break
                }
            }
        }
        // Gives -1 when lists is null or nothing matched, because indexOf of a null item finds no
        // entry.
        return if (lists == null) -1 else lists.indexOf(kiss)
    }

    /**
     * 滚动到正在播放的位置
     */
    private fun scrollToPlayingPosition(lastPos: Int) {
        // Indexes 0 to 3 keep the app bar expanded. Later ones collapse it, but only when the
        // index lies within the adapter's item count. For example, 2 expands and scrolls to row 2,
        // while 10 with 8 items does nothing.
        if (lastPos < 0) return
        if (lastPos in 0..3) {
            mViewBinding.appBarLayout.setExpanded(true)
            adapter?.setSelectedPosition(lastPos)
            mViewBinding.recyclerView.scrollToPosition(lastPos)
        } else {
            if (lastPos < (adapter?.itemCount ?: 0)) {
                mViewBinding.appBarLayout.setExpanded(false)
                adapter?.setSelectedPosition(lastPos)
                mViewBinding.recyclerView.scrollToPosition(lastPos)
            }
        }
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    fun loadCoverImage(sdv: SimpleDraweeView?, imageUrl: String?, w: Int=30, h: Int=20) {
        // Does nothing when either the view or the URL is null.
        if (sdv == null || imageUrl == null) return
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
            .setResizeOptions(ResizeOptions(w, h))
            .build()
        // setOldController lets Fresco reuse the view's existing controller while loading the
        // resized request.
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(sdv.controller)
            .setImageRequest(request)
            .build()
        sdv.controller = controller
    }
}
