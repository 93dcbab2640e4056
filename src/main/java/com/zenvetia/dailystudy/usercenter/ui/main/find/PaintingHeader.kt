/*
 * Header for the painting page with three buttons. One opens the painting screen, one opens the
 * square-frame maker, and one leads to login or VIP purchase. The layout is inflated straight into
 * this view, and click handlers are wired in init. Picture and square taps start their activity
 * first and then log an event. The login button checks AppCache. A logged-out user gets a
 * confirmation dialog whose positive button routes to one of two login paths, and a logged-in user
 * goes to the VIP purchase route.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.storage.AppCache
import com.zenvetia.appblogic.databinding.HeaderPaintingBinding
import com.zenvetia.calligraphy.base.AppConfig
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.alibaba.android.arouter.launcher.ARouter
import app.ids.StringResources

class PaintingHeader(context: Context) : LinearLayoutCompat(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this header at
     * construction.
     */
    private val binding =
        HeaderPaintingBinding.inflate(inflater, this, true)

    init {
        // Full width with wrapped height, so the header stretches across the list.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // When the VIP entry is on, the picture button is hidden and the VIP icon is shown
        // instead. Otherwise both keep their layout defaults.
        if (AppConfig.showVipEntry()) {
            binding.pictureButton.visibility = View.GONE
            binding.vipIcon.visibility = View.VISIBLE
        }

        binding.pictureButton.setOnClickListener {
            onPictureClick(context, it)
        }
        binding.squareButton.setOnClickListener {
            onSquareClick(context, it)
        }
        binding.loginButton.setOnClickListener {
            onLoginClick(context, it)
        }
    }

    private fun onPictureClick(context: Context, view: View) {
        context.startActivity(NewPaintingMainActivity.newIntent(context))
        StatisticsHelper.logEvent("click_picview_button", "community_painting_page")
    }

    private fun onSquareClick(context: Context, view: View) {
        val intent = Intent()
        intent.setClass(context, MakePicMainActivity::class.java)
        context.startActivity(intent)
        StatisticsHelper.logEvent("click_square_frame_button", "community_painting_page")
    }

    private fun onLoginClick(context: Context, view: View) {
        if (!AppCache.loginStatus.get()) {
            // No dialog is shown for a finishing Activity, where showing a window could fail.
            if (context is Activity && context.isFinishing) {
                return
            }
            MessageDialog.Builder(context)
                .setTitleRes(StringResources.core_warm_prompt)
                .setMessageRes(StringResources.core_no_permission_prompt)
                .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                .setPositiveTextRes(StringResources.core_login)
                .setPositiveListener {
                    // Fast login is used only when the flag is exactly true. Null or false picks
                    // the other route.
                    val loginPath: String = if (AppCache.canLoginFast.get() == true) {
                        "/app/OneClickLoginActivity"
                    } else {
                        "/app/freeloginactivity"
                    }
                    ARouter.getInstance()
                        .build(loginPath)
                        .withInt("transmit_action", 0)
                        .navigation(context)
                }.create()
                .show()
        } else {
            // A logged-in user goes straight to the purchase route with bundleData 15.
            ARouter.getInstance()
                .build("/app/BuyVipActivity")
                .withInt("bundleData", 15)
                .navigation(context)
        }
    }
}
