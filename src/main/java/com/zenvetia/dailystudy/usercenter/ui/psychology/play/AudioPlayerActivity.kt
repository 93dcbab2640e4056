/*
 * Plays a list of audio items through AudioPlayService and mirrors the shared MusePlayer's state
 * on screen. On creation it reads the list and start id from the intent, falling back to what
 * MusePlayer already holds. It then sets the mode button and starts the service with that list and
 * id. After that it observes MusePlayer's LiveData to update the title, image, progress, duration,
 * play icon and mode label, while button and seek input goes back to MusePlayer. Times are
 * milliseconds throughout, and setupActionBar runs before observeQueue because bindTrack and
 * resetUi write to the lateinit tvTitle.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources
import app.ids.ViewIds
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityAudioPlayerBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseShareDialog
import java.util.ArrayList
import java.util.Formatter

class AudioPlayerActivity : BaseActivity() {

    /**
     * Inflated first in onCreate; every other method reads it, so nothing may touch it before
     * that.
     */
    private lateinit var binding: ActivityAudioPlayerBinding

    private lateinit var tvTitle: TextView

    /**
     * Keeps the last share dialog so showShareDialog can skip building another while one is still
     * visible.
     */
    private var shareDialog: MuseShareDialog? = null

    companion object {
        /**
         * The "audioList" and "currentAudioId" keys written here are the same ones read back by
         * the lazy audioList and currentAudioId.
         */
        fun newIntent(context: Context, audioList: ArrayList<MuseDetailList>, currentAudioId: Int): Intent {
            return Intent(context, AudioPlayerActivity::class.java).apply {
                putParcelableArrayListExtra("audioList", audioList)
                putExtra("currentAudioId", currentAudioId)
            }
        }
    }

    /**
     * Lazy and reused, so the isVisible check in openAudioList always looks at the one instance
     * that may already be showing.
     */
    private val audioListDialog by lazy {
        AudioListDialog.newInstance()
    }

    /**
     * ifEmpty keeps a non-empty intent list; a missing or empty extra falls back to MusePlayer's
     * list, and if that is not an ArrayList the safe cast yields null and an empty list results.
     */
    private val audioList by lazy {
        val list = intent?.getParcelableArrayListExtra<MuseDetailList>("audioList") ?: arrayListOf()
        list.ifEmpty {
            MusePlayer.instance.getAudioList() as? ArrayList<MuseDetailList>
                ?: arrayListOf()
        }
    }

    /**
     * An id of 0 counts as "not given": the intent's 0 is replaced by the current muse's
     * courseDetailId, or stays 0 when no muse is current.
     */
    private val currentAudioId by lazy {
        val audioId = intent?.getIntExtra("currentAudioId", 0) ?: 0
        if (audioId == 0) {
            MusePlayer.instance.getCurrentMuse()?.courseDetailId ?: 0
        } else audioId
    }

    /**
     * showAudioList reads the lazy list and id, so this first access fixes their values for the
     * activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupActionBar()
        showAudioList()
        observeQueue()
        setupListeners()
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates stop once it is destroyed; a
     * finished muse triggers both a UI reset and the one-time share dialog.
     */
    private fun observeQueue() {
        MusePlayer.instance.run {
            liveData.currentMuse.observe(this@AudioPlayerActivity) {
                updateNotificationForAudio(it)
            }
            liveData.playState.observe(this@AudioPlayerActivity) {
                updateViewsForState(it)
            }
            liveData.currentDuration.observe(this@AudioPlayerActivity) {
                updateProgressView(it)
            }
            liveData.progress.observe(this@AudioPlayerActivity) {
                updateSecondaryProgress(it)
            }
            liveData.playListIndex.observe(this@AudioPlayerActivity) {
                updateLoopMode(it)
            }
            liveData.finishedMuse.observe(this@AudioPlayerActivity) {
                resetPlayerUi()
            }
            liveData.duration.observe(this@AudioPlayerActivity) {
                updateMax(it)
            }
            liveData.finishedMuse.observe(this@AudioPlayerActivity) {
                showShareDialogOnce(it)
            }
        }
    }

    private fun updateNotificationForAudio(audio: MuseDetailList) {
        bindTrack(audio)
    }

    private fun updateViewsForState(isPlaying: Int) {
        updatePlayIcon(isPlaying)
    }

    /**
     * Receives milliseconds, e.g. 75000 shows "01:15" and moves the progress of f to 75000.
     */
    private fun updateProgressView(progress: Int) {
        binding.h.text = formatTime(progress)
        binding.f.progress = progress
    }

    private fun updateSecondaryProgress(secondaryProgress: Int) {
        binding.f.secondaryProgress = secondaryProgress
    }

    private fun updateLoopMode(mode: Int) {
        updateModeIcon(mode)
    }

    private fun resetPlayerUi() {
        resetUi()
    }

    private fun updateMax(max: Int) {
        binding.f.max = max
        binding.k.text = formatTime(max)
    }

    /**
     * The flag lives on the audio object itself, so the dialog appears at most once per instance,
     * even if finishedMuse emits it again.
     */
    private fun showShareDialogOnce(audio: MuseDetailList) {
        if (!audio.isShowShareDialog) {
            showShareDialog(audio)
            audio.isShowShareDialog = true
        }
    }

    private fun setupListeners() {
        binding.f.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Keeps h in step while dragging; seekBar.progress equals the progress argument here.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.h.text = formatTime(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks only on release, so a drag issues one seekTo; if the player is not ready the
            // bar snaps back to 0 and a toast is shown.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val player = MusePlayer.instance
                if (player.isReady()) {
                    player.seekTo(seekBar.progress)
                } else {
                    updateProgress(0)
                    ToastUtils.showToast(this@AudioPlayerActivity, "正在准备资源")
                }
            }
        })
        binding.b.setOnClickListener { rewindClicked(it) }
        binding.d.setOnClickListener { forwardClicked(it) }
        binding.e.setOnClickListener {
            MusePlayer.instance.togglePlayPause()
        }
        binding.i.setOnClickListener {
            MusePlayer.instance.postTotalCount()
        }
        binding.g.setOnClickListener {
            openAudioList(it)
        }
        binding.j.setOnClickListener {
            showCurrentShareDialog(it)
        }

    }

    /**
     * Returns every view to its empty state; max becomes 1 with progress 0 so the bar shows
     * nothing until a new duration arrives.
     */
    private fun resetUi() {
        tvTitle.text = ""
        binding.c.setImageURI("")

        binding.e.setImageResource(DrawableRes.audio_pause_icon)
        val start = getString(StringResources.audio_player_start_time)
        binding.h.text = start
        binding.k.text = start
        binding.f.max = 1
        binding.f.secondaryProgress = 0
        binding.f.progress = 0
    }

    /**
     * Codes 100 and 400 show the pause icon, 200 and 300 the play icon; any other code leaves the
     * icon as it was.
     */
    private fun updatePlayIcon(playState: Int) {
        when (playState) {
            100, 400 -> {
                binding.e.setImageResource(DrawableRes.audio_pause_icon)
            }

            300 -> {
                binding.e.setImageResource(DrawableRes.audio_play_icon)
            }

            200 -> {
                binding.e.setImageResource(DrawableRes.audio_play_icon)
            }
        }
    }

    private fun updateProgress(playTime: Int) {
        binding.h.text = formatTime(playTime)
        binding.f.progress = playTime
    }

    /**
     * Nothing changes when currentAudioId is absent from the player's list. For codes 9 and 99 the
     * label depends on list size, with a one-item list getting the loop open/close wording; 999 is
     * the same for any size.
     */
    private fun updateModeIcon(isLoop: Int) {
        // 当前音频不在播放列表中时不更新
        MusePlayer.instance.getAudioList()
            .firstOrNull { it.courseDetailId == currentAudioId } ?: return
        val player = MusePlayer.instance
        when (isLoop) {
            9 -> {
                if (player.getAudioList().size <= 1) {
                    binding.i.setCompoundDrawablesWithIntrinsicBounds(
                        0, DrawableRes.audio_single_loop_mode_close_icon, 0, 0
                    )
                    binding.i.text = "关闭循环"
                } else {
                    binding.i.setCompoundDrawablesWithIntrinsicBounds(
                        0, DrawableRes.audio_single_mode_icon, 0, 0
                    )
                    binding.i.text = "单节播放"
                }
            }
            99 -> {
                if (player.getAudioList().size <= 1) {
                    binding.i.setCompoundDrawablesWithIntrinsicBounds(
                        0, DrawableRes.audio_single_loop_mode_open_icon, 0, 0
                    )
                    binding.i.text = "打开循环"
                } else {
                    binding.i.setCompoundDrawablesWithIntrinsicBounds(
                        0, DrawableRes.audio_single_loop_mode_open_icon, 0, 0
                    )
                    binding.i.text = "单曲循环"
                }
            }
            999 -> {
                binding.i.setCompoundDrawablesWithIntrinsicBounds(
                    0, DrawableRes.audio_order_mode_icon, 0, 0
                )
                binding.i.text = "顺序播放"
            }
        }
    }

    /**
     * Steps back 15000 ms, clamped at 0: progress 10000 gives -5000, which becomes 0; does nothing
     * until the player is ready.
     */
    private fun rewindClicked(view: View) {
        val player = MusePlayer.instance
        if (!player.isReady()) {
            return
        }
        val position = binding.f.progress - 15000
        val newPosition = if (position <= 0) 0 else position

        binding.h.text = formatTime(newPosition)
        binding.f.progress = newPosition
        player.seekTo(newPosition)
    }

    /**
     * Steps forward 15000 ms, clamped to the duration: progress 170000 with duration 180000 gives
     * 185000, which becomes 180000.
     */
    private fun forwardClicked(view: View) {
        val player = MusePlayer.instance
        if (!player.isReady()) {
            return
        }
        val position = binding.f.progress + 15000
        val newPosition = if (position >= player.getDuration()) {
            player.getDuration()
        } else position

        binding.h.text = formatTime(newPosition)
        binding.f.progress = newPosition
        player.seekTo(newPosition)
    }

    /**
     * The isVisible check prevents adding the same fragment twice; showNow commits the transaction
     * at once.
     */
    private fun openAudioList(view: View) {
        // 显示对话框
        if (!audioListDialog.isVisible) audioListDialog.showNow(
            supportFragmentManager, "AudioListDialog"
        )
    }

    /**
     * getCurrentMuse may be null; run passes it unchanged, and showShareDialog then builds a
     * dialog from empty strings.
     */
    private fun showCurrentShareDialog(view: View) {
        MusePlayer.instance.getCurrentMuse().run {
            showShareDialog(this)
        }
    }

    /**
     * Recolours the base activity's action bar and caches its title view for bindTrack and
     * resetUi.
     */
    private fun setupActionBar() {
        actionBarView.setBackgroundColor(ContextCompat.getColor(this, ColorRes.transparent))
        actionBarView.findViewById<ImageView>(ViewIds.actionbarButtonBack)
            .imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.white))
        tvTitle = actionBarView.findViewById(ViewIds.actionbarTitle)
        tvTitle.setTextColor(ContextCompat.getColor(this, ColorRes.white))
    }

    /**
     * SHOW ShareDialog
     */
    private fun showShareDialog(audio: MuseDetailList?) {
        // A new dialog is made only when none exists or the previous one is hidden; null fields of
        // the audio become empty strings.
        if (shareDialog == null || shareDialog?.isVisible == false) {
            shareDialog = audio?.run {
                MuseShareDialog.newInstance(
                    img = backgroundImg ?: "",
                    title = title ?: "",
                    content = briefIntroduction ?: ""
                )
            } ?: MuseShareDialog.newInstance("", "", "")
            shareDialog?.showNow(supportFragmentManager, "MuseShareDialog")
        }
    }

    /**
     * set audio info.
     */
    private fun bindTrack(audio: MuseDetailList) {
        // Resets progress for the new track before setting its length.
        tvTitle.text = audio.title
        binding.c.setImageURI(audio.backgroundImg ?: "")
        binding.f.secondaryProgress = 0
        binding.f.progress = 0
        binding.h.text = getString(
            StringResources.audio_player_start_time
        )
        // duration is treated as seconds and turned into milliseconds: 180 gives max 180000 and
        // the text "03:00".
        binding.f.max = (audio.duration ?: 0) * 1000
        binding.k.text = formatTime((audio.duration ?: 0) * 1000)
    }

    /**
     * With one item or none, g is made INVISIBLE (keeping its layout space) and the loop label is
     * shown; longer lists show g and the single-section label.
     */
    private fun showAudioList() {
        val listSize = audioList.size
        if (listSize <= 1) {
            binding.i.setCompoundDrawablesWithIntrinsicBounds(
                0, DrawableRes.audio_single_loop_mode_open_icon, 0, 0
            )
            binding.i.text = "打开循环"
            binding.g.visibility = View.INVISIBLE
        } else {
            binding.i.setCompoundDrawablesWithIntrinsicBounds(
                0, DrawableRes.audio_single_mode_icon, 0, 0
            )
            binding.i.text = "单节播放"
            binding.g.visibility = View.VISIBLE
        }
        // From API 26 a service started while the app may go to the background must use
        // startForegroundService; both branches build the same intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = AudioPlayService.createIntent(this, audioList, currentAudioId)
            startForegroundService(intent)
        } else {
            val intent = AudioPlayService.createIntent(this, audioList, currentAudioId)
            startService(intent)
        }
    }

    /**
     * Hours fold into minutes, so the result is always minutes:seconds: 3725000 ms gives 3725 s,
     * second 5, minute 2, hour 1, shown as "62:05".
     */
    fun formatTime(duration: Int): String {
        var totalSecond = duration / 1000
        val second = totalSecond % 60
        totalSecond /= 60
        val minute = totalSecond % 60
        val hour = totalSecond / 60
        return Formatter().format("%02d:%02d", hour * 60 + minute, second).toString()
    }
}
