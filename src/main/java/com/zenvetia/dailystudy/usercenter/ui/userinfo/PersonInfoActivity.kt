/*
 * Shows the signed-in user's profile and account actions, and lets the user edit the profile.
 * onCreate runs four steps in order: it labels the rows and registers the WeChat login receiver,
 * fills values from UserInfoCache, wires the click handlers, then starts the version check. Each
 * profile edit goes to vm.syncUserInfo, is written to UserInfoCache, and then the label is
 * refreshed. The avatar and the WeChat bind state arrive through LiveData observed from vm.
 * hasNewVersion and updateInfo are set by the update callback and read later by the update row's
 * click handler.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ids.StringResources
import app.router.LoginNavigator
import app.router.VersionUpdateEvent
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.ActionSheetDialog
import app.util.AppNameProvider
import app.util.DateUtils
import app.util.MaskUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.WechatLoginHelper
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityPersonInfoNewBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.FreeStudyBroadcastReceiver
import com.zenvetia.core.utils.GlideImageLoader
import com.zenvetia.dailystudy.usercenter.ui.OnlyForTestActivity
import com.zenvetia.dailystudy.usercenter.ui.feedback.FeedBackActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.play.AudioPlayService
import com.zenvetia.dailystudy.usercenter.ui.setting.ChangePassWordActivity
import com.zenvetia.dailystudy.usercenter.ui.setting.NotificationSettingActivity
import com.zenvetia.mall.address.AddressListActivity
import java.util.ArrayList
import java.util.Date

class PersonInfoActivity : BaseActivity() {
    private val mViewBinding by ViewBindingProperty(ActivityPersonInfoNewBinding::class.java, this)
    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so the receiver,
     * observers and listeners all share one instance.
     */
    val vm by lazy { ViewModelProvider(this)[PersonInfoModel::class.java] }

    /**
     * Stays false until onUpdateChecked runs, so tapping the update row before the check answers
     * shows the up-to-date toast.
     */
    private var hasNewVersion = false
    private var updateInfo: VersionUpdateEvent? = null

    companion object {
        /**
         * A plain explicit intent with no extras; the screen reads everything it needs from
         * UserInfoCache and vm.
         */
        fun createIntent(mContext: Context): Intent {
            return Intent(mContext, PersonInfoActivity::class.java)
        }
    }

    private val wxLoginReceiver =
        FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnWeChatLoginListener {
            override fun onWeChatLogin(code: String?) {
                // A null code is dropped; any other code is passed straight to vm.bindWx.
                code?.let { vm.bindWx(it) }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        bindData()
        bindListeners()
        checkUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching swallows the exception unregisterReceiver throws if the receiver was never
        // registered, for example when onCreate failed before setupViews registered it.
        runCatching { unregisterReceiver(wxLoginReceiver) }
    }

    private fun setupViews() {
        mViewBinding.nickName.itemName.text = resources.getString(StringResources.person_info_nick_name)
        mViewBinding.realName.itemName.text = resources.getString(StringResources.person_info_real_name)
        mViewBinding.gender.itemName.text = resources.getString(StringResources.person_info_gender)
        mViewBinding.birthday.itemName.text = resources.getString(StringResources.person_info_birthday)
        mViewBinding.sign.itemName.text = resources.getString(StringResources.person_info_sign)
        mViewBinding.userPhone.itemName.text = resources.getString(StringResources.person_info_phone)
        // INVISIBLE keeps the arrow's space so the row stays aligned. bindListeners sets no click
        // handler for the phone row, so it is display only.
        mViewBinding.userPhone.itemRightArrow.visibility = View.INVISIBLE
        mViewBinding.bindWx.itemName.text = resources.getString(StringResources.person_info_bindwx)
        mViewBinding.changePasswd.itemName.text = resources.getString(StringResources.person_info_change_passwd)

        mViewBinding.address.itemName.text = "收货地址"
        mViewBinding.update.itemName.text = "检测更新"
        mViewBinding.feedback.itemName.text = "意见反馈"
        mViewBinding.msgSetting.itemName.text = "通知设置"
        // Shows the installed version until onUpdateChecked replaces it with the new version's
        // name.
        mViewBinding.update.itemContent.text = "V${DensityUtils.getVersionName()}"

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        registerReceiver(
            wxLoginReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private fun bindData() {
        // Each emission replaces the avatar image, so a new avatar appears only when vm publishes
        // a new URL.
        vm.avatarUrl.observe(this) { userAvatar ->
            mViewBinding.userAvatar.setImageURI(userAvatar)
        }
        // These values are read once at creation; later they change only where a handler rewrites
        // a label.
        mViewBinding.nickName.itemContent.text = UserInfoCache.nickName.get()
        mViewBinding.realName.itemContent.text = UserInfoCache.realName.get()
        mViewBinding.gender.itemContent.text = vm.getGenderText()
        mViewBinding.sign.itemContent.visibility = View.GONE
        mViewBinding.birthday.itemContent.text = UserInfoCache.birthday.get()
        // The stored phone number is shown only in masked form.
        mViewBinding.userPhone.itemContent.text = MaskUtils.maskPhone(UserInfoCache.phone.get())
    }

    private fun bindListeners() {
        mViewBinding.personInfoBack.setOnClickListener { finish() }

        mViewBinding.loginOut.setOnClickListener {
            stopBackgroundServices()
            finish()
        }

        mViewBinding.sign.root.setOnClickListener {
            val intent = Intent(this, SignatureActivity::class.java)
            startActivityForResult(intent, 3)
        }

        mViewBinding.nickName.root.setOnClickListener {
            val intent = Intent(this, ModifyNickNameActivity::class.java)
            // Request code 4 is the one onActivityResult matches to reread the nickname after a
            // successful edit.
            startActivityForResult(intent, 4)
        }

        mViewBinding.gender.root.setOnClickListener {
            val listener: ActionSheetDialog.ActionSheetListener =
                object : ActionSheetDialog.ActionSheetListener {
                    override fun onItemClick(which: Int) {
                        // The item index is shifted to a 1-based code. Picking the first item
                        // (man, which = 0) stores 1, and the second (woman, which = 1) stores 2.
                        val sex = which + 1
                        // The value is sent to vm first and then written to the cache, because
                        // getGenderText on the next lines reads the updated state.
                        vm.syncUserInfo(gender = sex)
                        UserInfoCache.sex.set(sex)
                        // The label is refreshed from vm.getGenderText() right after the cache write.
                        mViewBinding.gender.itemContent.text = vm.getGenderText()
                    }

                    override fun onDismiss() {

                    }
                }
            val dialog = ActionSheetDialog.Builder(this)
                .setTitle(getString(StringResources.cancel))
                .setItems(
                    getString(StringResources.option_menu_man_text),
                    getString(StringResources.option_menu_woman_text)
                )
                .setCanceledOnTouchOutside(true)
                .setListener(listener)
                .build()
            dialog.show()
        }

        mViewBinding.birthday.root.setOnClickListener {
            // The six flags enable the year, month and day columns and turn off the time columns,
            // so only a date is picked.
            val pvTime =
                TimePickerBuilder(this) { date, v ->
                    onBirthdaySelected(date, v)
                }.setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(false)
                    .build()
            pvTime.show()
        }

        mViewBinding.userAvatar.setOnClickListener {
            val listener = object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(which: Int) {
                    // item 0 is the camera, the other one the gallery
                    when (which != 0) {
                        true -> pickFromGallery()
                        else -> takePhoto()
                    }
                }

                override fun onDismiss() {

                }
            }

            val build = ActionSheetDialog.Builder(this)
                .setTitle(getString(StringResources.cancel))
                .setItems(
                    getString(StringResources.dialog_menu_camera),
                    getString(StringResources.dialog_menu_gallery)
                )
                .setListener(listener).build()
            build.show()
        }

        mViewBinding.changePasswd.root.setOnClickListener {
            val intent = Intent(this, ChangePassWordActivity::class.java)
            startActivity(intent)
        }

        mViewBinding.changeAccount.setOnClickListener {
            stopBackgroundServices()
            LoginNavigator.openLogin(this@PersonInfoActivity)
        }

        // The bind click handler and the bind state observer exist only when WeChat login is
        // enabled; otherwise the row is hidden.
        if (AppConfig.isWxLoginEnabled()) {
            mViewBinding.bindWx.root.setOnClickListener {
                WechatLoginHelper.loginWithWechat(
                    this,
                    getString(StringResources.wx_app_not_installed_tips)
                )
            }
            // Each emission's bind state picks the label.
            vm.wxBound.observe(this) { isWxBound ->
                mViewBinding.bindWx.itemContent.text = getString(
                    when (isWxBound) {
                        true -> StringResources.wxauth_bind_user
                        else -> StringResources.wxauth_nobind_user
                    }
                )
            }
        } else {
            mViewBinding.bindWx.root.visibility = View.GONE
        }

        mViewBinding.address.root.setOnClickListener {
            StatisticsHelper.recordAction("click_myaddress", "mine")

            startActivity(AddressListActivity.createIntent(this))
        }

        mViewBinding.update.root.setOnClickListener {
            when {
                // updateInfo is the event saved by onUpdateChecked and is passed on unchanged to
                // the update handler.
                hasNewVersion -> VersionUpdateEvent.handleUpdate(this, updateInfo)
                else -> ToastUtils.showText(this, "已经是最新版本")
            }
        }

        mViewBinding.feedback.root.setOnClickListener {
            startActivity(FeedBackActivity.createIntent(this@PersonInfoActivity))
        }

        mViewBinding.msgSetting.root.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, NotificationSettingActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onBirthdaySelected(date: Date, v: View) {
        // The date is formatted once, and that same string goes to vm, to the cache, and back to
        // the label through the cache.
        val birthday = DateUtils.formatDateOnly(date)
        vm.syncUserInfo(birthday = birthday)
        UserInfoCache.birthday.set(birthday)
        mViewBinding.birthday.itemContent.text = UserInfoCache.birthday.get()
    }

    private fun uploadAvatar(avatarPath: String?) {
        // A missing path, such as from an empty selection result, skips the upload.
        if (avatarPath == null) return
        vm.uploadAvatar(avatarPath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled edit, or a different request code, leaves the label
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 4) {
            mViewBinding.nickName.itemContent.text = UserInfoCache.nickName.get()
        }
    }

    private fun checkUpdate() {
        // Only exceptions thrown while the check starts are caught and printed; the screen keeps
        // hasNewVersion false and carries on.
        try {
            VersionUpdateEvent.checkNewVersion(this) { updateInfo ->
                onUpdateChecked(updateInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onUpdateChecked(info: VersionUpdateEvent) {
        // A callback that arrives while the screen is closing changes no state and touches no
        // views.
        if (isFinishing) return
        // Any needUpdate other than 2 counts as an update. For example, needUpdate 2 gives false,
        // while 0 or 1 gives true.
        hasNewVersion = info.needUpdate != 2
        updateInfo = info
        if (hasNewVersion) {
            mViewBinding.update.itemContent.text = "新版本 V${info.versionName}"
        }
    }

    private fun pickFromGallery() {
        // The file provider authority is the app package plus ".fileprovider", built the same way
        // in takePhoto.
        EasyPhotos.createAlbum(this, false, GlideImageLoader)
            .setFileProviderAuthority("${AppNameProvider.getAppPackage(this)}.fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    // Only the first returned photo's path is uploaded; a null list gives a null
                    // path, which uploadAvatar drops.
                    uploadAvatar(photos?.get(0)?.path)
                }
            })
    }

    private fun takePhoto() {
        EasyPhotos.createCamera(this)
            .setFileProviderAuthority("${AppNameProvider.getAppPackage(this)}.fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    uploadAvatar(photos?.get(0)?.path)
                }
            })
    }

    /**
     * This cleanup is shared by logout and change account. It resets the test changes, logs out
     * only if someone is logged in, and stops the audio service only while it is running.
     */
    private fun stopBackgroundServices() {
        OnlyForTestActivity.resetAllModifications()
        AccountUtils.logoutIfLoggedIn(this)
        if (AudioPlayService.isServiceRunning()) {
            stopService(Intent(this, AudioPlayService::class.java))
        }
    }
}
