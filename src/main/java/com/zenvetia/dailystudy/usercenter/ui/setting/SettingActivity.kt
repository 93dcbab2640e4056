/*
 * Builds the settings screen: a list of entries whose content depends on a brand flag, plus a
 * hidden gesture on the version label. SettingFuncAdapter binds the entries, and each tap goes
 * through dispatchItemClick. ABOUT opens a web page and NOTICE opens the notification settings
 * screen. Repeated taps on the version label show the user key in a toast and open a dialog that
 * saves a custom patch file path, but only once the path is non-empty and points to an existing
 * file.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.config.ApiConfig
import com.zenvetia.appblogic.databinding.ActivitySettingBinding
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import app.ids.ColorRes
import app.util.AccountUtils
import app.util.FileUtils
import app.util.ToastUtils
import web.launcher.ZenvetiaWebLauncher

class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding
    /**
     * Decided once for each activity instance. ABOUT is always listed, and NOTICE is added after
     * it only when the brand enables notices.
     */
    private val funcItems: ArrayList<SettingItemType> = if (!BrandProvider.isNoticeEnabled()) {
        arrayListOf(SettingItemType.ABOUT)
    } else {
        arrayListOf(SettingItemType.ABOUT, SettingItemType.NOTICE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated and set before super.onCreate is called, so whatever the base
        // class does there already has this content in place.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("设置")
        initFuncList()
    }

    private fun initFuncList() {

        val adapter = SettingFuncAdapter().apply {
            setData(
                funcItems
            )
        }

        binding.settingFuncList.adapter = adapter

        // Adds 0.5dp dividers with 20dp side margins between rows and none after the last row.
        binding.settingFuncList.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(this, 0.5f))
            .setDividerColor(ContextCompat.getColor(this, ColorRes.color_value_ededed))
            .setMargin(DensityUtils.dpToPx(this, 20F))
            .setShowLast(false)
            .build())
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dispatchItemClick(adapter.getItem(position))
            }

            // Long presses are consumed with no action.
            override fun onItemLongClick(view: View, position: Int): Boolean {
                return true
            }
        })
        // tapping more than ten times opens the patch path dialog
        binding.settingAboutVersion.setOnClickListener(object : View.OnClickListener {
            // The counter belongs to this listener object and is never reset. The eleventh tap and
            // every tap after it repeat the toast and open a new dialog.
            var count = 0
            override fun onClick(v: View?) {
                count++
                if (count > 10) {
                    ToastUtils.showText(this@SettingActivity, "userid:${AccountUtils.getUserKey(this@SettingActivity)}")
                    showPatchPathDialog()
                }
            }
        })

    }

    private fun dispatchItemClick(type: SettingItemType) {
        when (type) {
            SettingItemType.ABOUT -> {

                // No separator is added before appBrandKey, so the about URL must already end in a
                // way that accepts a query parameter.
                ZenvetiaWebLauncher()
                    .withUrl(ApiConfig.getAboutUrl() + "appBrandKey=${BrandProvider.getAppBrandKey()}&version=${DensityUtils.getVersionName(this)}")
                    .withTitle("关于我们").navigate()

            }

            SettingItemType.NOTICE -> {
                startActivity(Intent(this@SettingActivity, NotificationSettingActivity::class.java))
            }

            else -> {}
        }
    }

    private fun showPatchPathDialog() {
        val inputServer = EditText(this)
        inputServer.hint = "补丁文件名，必须以 \"_temp\" 结尾 ，例如 ：/data/**/path01_temp.jar"
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("补丁文件路径").setView(inputServer)
           .setNegativeButton("取消") {
               dialog: DialogInterface, i: Int ->

               dialog.dismiss()

        }
        builder.setPositiveButton("确定") {
                dialog: DialogInterface, i: Int ->

            val path = inputServer.text.toString()
            // An empty path, or one with no file behind it, shows an error toast and saves
            // nothing.
            if (TextUtils.isEmpty(path) || !FileUtils.fileExists(path)) {
                ToastUtils.showError(this, "补丁路径出现错误")
                return@setPositiveButton
            }
            // Stores the accepted path through AccountUtils for later use.
            AccountUtils.setCustomPatchPath(this, path)
        }
        builder.show()
    }

}
