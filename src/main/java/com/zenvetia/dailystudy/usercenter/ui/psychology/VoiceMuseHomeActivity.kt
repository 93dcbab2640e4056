/*
 * Shows a two-page tab screen whose starting page comes from the launching intent, plus a floating
 * mini-player window driven by the shared MusePlayer instance. onCreate creates the binding, then
 * sets up the pager and tabs, then binds the window to the player. Two LiveData observers keep the
 * window in step with the current item and play state. onResume hides the window for users who are
 * not logged in.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.os.Bundle
import android.view.View
import app.ids.DrawableRes
import app.util.AccountUtils
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityVoiceMuseHomeBinding
import com.zenvetia.calligraphy.customtab.CustomTabHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayerActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.MusePlayer

class VoiceMuseHomeActivity : BaseActivity() {
    val mViewBinding: ActivityVoiceMuseHomeBinding by ViewBindingProperty(ActivityVoiceMuseHomeBinding::class.java, this)

    /**
     * This is the starting page and tab index, or 0 when the extra is absent.
     */
    private val bundleData by lazy { intent?.getIntExtra("bundleData", 0) ?: 0 }
    private val museType by lazy { intent?.getIntExtra("bundleDataExt1", 0) ?: 0 }
    private val titles = arrayListOf("声音", "冥想")

    private var pagerAdapter: VoiceMuseVpAdapter? = null

    private fun setupViewPager() {
        pagerAdapter = VoiceMuseVpAdapter(supportFragmentManager, titles, museType)
        with(mViewBinding) {
            vp.adapter = pagerAdapter
            // With two titles, a limit of 2 keeps both pages' fragments alive while switching.
            vp.offscreenPageLimit = 2
            CustomTabHelper.bindViewPager(this@VoiceMuseHomeActivity, tabLayout, vp, titles)
            iv1Back.setOnClickListener {
                finish()
            }
            // The pager and the tab row are both moved to the intent's index so they agree from
            // the start.
            vp.currentItem = bundleData
            tabLayout.selectTab(bundleData)
        }
    }


    private fun bindPlayerState() {
        val player = MusePlayer.instance
        // The window stays hidden while no item is current.
        mViewBinding.floatingWindow.root.visibility = if (player.getCurrentMuse() == null) View.GONE else View.VISIBLE
        mViewBinding.floatingWindow.ivCover.setImageURI(player.getCurrentMuse()?.backgroundImg)
        // play states 100 and 400 show the play icon, every other state the pause icon
        mViewBinding.floatingWindow.ivPlayState.setImageResource(if (player.playState != 100 && player.playState != 400)
            DrawableRes.muse_floating_window_pause_icon else
            DrawableRes.muse_floating_window_play_icon)
        mViewBinding.floatingWindow.ivPlayState.setOnClickListener {
            player.togglePlayPause()
        }
        // Opens the full player with the queued list and the current item's id, or 0 when nothing
        // is current.
        mViewBinding.floatingWindow.ivCover.setOnClickListener {
            startActivity(
                AudioPlayerActivity.newIntent(
                    this, player.getAudioList() as ArrayList<MuseDetailList>,
                    player.getCurrentMuse()?.courseDetailId ?: 0
                )
            )
        }
        // When playback is active, the click toggles it to pause first. In both branches the
        // window is only hidden, so the observers below show it again on their next emission.
        mViewBinding.floatingWindow.ivClose.setOnClickListener {
            if (player.playState != 100 && player.playState != 400) {
                player.togglePlayPause()
                mViewBinding.floatingWindow.root.visibility = View.GONE
            }else{
                mViewBinding.floatingWindow.root.visibility = View.GONE
            }
        }
        // The emitted value is ignored. The window is refreshed from the player and made visible
        // on every change, even after the user closed it.
        player.liveData.currentMuse.observe(this) {
            mViewBinding.floatingWindow.ivCover.setImageURI(player.getCurrentMuse()?.backgroundImg)
            mViewBinding.floatingWindow.ivPlayState.setImageResource(if (player.playState != 100 && player.playState != 400)
                DrawableRes.muse_floating_window_pause_icon else
                DrawableRes.muse_floating_window_play_icon)
            mViewBinding.floatingWindow.root.visibility = View.VISIBLE
        }
        player.liveData.playState.observe(this){
            mViewBinding.floatingWindow.ivCover.setImageURI(player.getCurrentMuse()?.backgroundImg)
            mViewBinding.floatingWindow.ivPlayState.setImageResource(if (player.playState != 100 && player.playState != 400)
                DrawableRes.muse_floating_window_pause_icon else
                DrawableRes.muse_floating_window_play_icon)
            mViewBinding.floatingWindow.root.visibility = View.VISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // first access creates the binding before the views are set up
        mViewBinding
        setupViewPager()
        bindPlayerState()
    }

    /**
     * LiveData delivers pending values once the activity is started, which is before onResume, so
     * this hide holds until the next emission.
     */
    override fun onResume() {
        super.onResume()
        if (!AccountUtils.isLoggedIn(this)) {
            mViewBinding.floatingWindow.root.visibility = View.GONE
        }
    }
}
