/*
 * Shows a teacher's QR code whose URL comes from the "QRUrl" route extra. It offers a link to the
 * home screen and two buttons that download that image. The first button reports the result in a
 * toast. The second button tries to open the WeChat scanner once the download succeeds.
 */
package com.zenvetia.dailystudy.usercenter.school

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityTeacherQrCodeBinding
import com.zenvetia.core.ui.base.BaseActivity
import app.ids.LayoutIds
import app.ids.StringResources
import app.ids.ViewIds
import app.router.LoginNavigator
import app.util.ImageDownloader
import app.util.ToastUtils
import app.util.TrackUtils
import app.util.WeChatUtils

@Route(path = "/app/TeacherQRCodeActivity")
class TeacherQRCodeActivity : BaseActivity() {

    /**
     * Defaults to empty and is filled from the "QRUrl" extra by the generated injector.
     */
    @Autowired(name = "QRUrl")
    @JvmField
    var qrUrl:String = ""

    private lateinit var binding:ActivityTeacherQrCodeBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this,LayoutIds.activity_teacher_qr_code)
        super.onCreate(savedInstanceState)
        TrackUtils.trackEvent(this, "link_page_show", "wx_link_page")
        // The URL is bound once here, so a later change to qrUrl does not reach the layout.
        binding.setQrUrl(qrUrl)
        binding.tvJump.setOnClickListener(this::onLinkViewClick)
        findViewById<View>(ViewIds.btn_save).setOnClickListener(this::onSaveQrClick)
        findViewById<View>(ViewIds.button).setOnClickListener(this::onSaveQrAltClick)
    }

    private fun onLinkViewClick(view: View?) {
        // The clicked view is ignored, and home always opens with the argument 1.
        LoginNavigator.openHome(1)
    }

    private fun onSaveQrClick(view:View){
        TrackUtils.trackEvent(this,"click_save_link","wx_link_page")
        ImageDownloader.downloadImage(this,qrUrl,null) { success, _ ->
            if (isDestroyed || isFinishing) return@downloadImage
            if (success){
                ToastUtils.showSuccess(this, getString(StringResources.usercenter_picture_saved))
            }else{
                ToastUtils.showError(this, getString(StringResources.usercenter_picture_save_failed_please_try_again))
            }
        }
    }

    private fun onSaveQrAltClick(view: View){
        TrackUtils.trackEvent(this, "click_save_link", "wx_link_page")
        ImageDownloader.downloadImage(this,qrUrl,null) { success, _ ->
            if (isDestroyed || isFinishing){ return@downloadImage }
            if (success){
                // A successful launch shows no toast, and only a failed launch falls back to the
                // "picture saved" message.
                try {
                    WeChatUtils.launchWeChatScanner(this)

                }catch (e: Exception){
                    ToastUtils.showSuccess(this, getString(StringResources.usercenter_picture_saved))
                }
            }else{
                ToastUtils.showError(this, getString(StringResources.usercenter_picture_save_failed_please_try_again))
            }
        }
    }
}
