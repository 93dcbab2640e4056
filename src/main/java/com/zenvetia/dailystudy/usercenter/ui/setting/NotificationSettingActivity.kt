/*
 * Shows one switch per notification type and keeps each switch in sync with the server through
 * NotificationSettingViewModel. The config is loaded once in onCreate. When the list arrives, the
 * matching switches are set, and only then are change listeners attached. Each switch stores in
 * its tag the last NotificationBean applied to it. A toggle sends that bean to the ViewModel, and
 * a failed update restores every switch from its tag. isApplyingUpdate keeps these programmatic
 * changes from being sent back as new updates.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActivityNotificationSettingBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.mine.NotificationBean
import app.binding.ViewBindingProperty
import app.util.ToastUtils

/**通知设置页面*/
class NotificationSettingActivity: BaseActivity() {

    private val binding by ViewBindingProperty(ActivityNotificationSettingBinding::class.java, this)
    private val viewModel by viewModels<NotificationSettingViewModel>()
    /**
     * True only while switches are set from an update result; the listeners check it so that
     * setting isChecked in code does not send another update.
     */
    private var isApplyingUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前创建视图绑定
        binding
        super.onCreate(savedInstanceState)
        setupObservers()
        StatisticsHelper.reportEvent("show_tongzhishezhi_page", "tongzhishezhi")
        viewModel.loadNotificationConfig()
    }

    private fun setupObservers() {
        setActionBarTitle("通知设置")
        viewModel.notificationListData.observe(this) { list ->
            updateSwitches(list,false)
            // Listeners are attached after the switches are set, so applying the loaded list does
            // not fire updates.
            bindSwitches()
        }
        // A single changed item is applied with isWantUpload true, which allows the click event to
        // be reported. A failed update (null) puts every switch back to the bean last applied to it.
        viewModel.updatedNotificationData.observe(this) {
            isApplyingUpdate = true
            if (it != null) {
                updateSwitches(listOf(it),true)
            } else {
                // Restores each switch from its tag; switches never tagged, because their type was
                // absent from the loaded list, are skipped by mapNotNull.
                updateSwitches(switches().mapNotNull { switch -> switch.tag as? NotificationBean }, false)
                ToastUtils.showText(this, "设置失败")
            }
            isApplyingUpdate = false
        }
    }

    /**
     * A new list is built on each call, in a fixed order that no other code depends on.
     */
    private fun switches() = listOf(
        binding.switchComment,
        binding.switchThumbsUp,
        binding.switchFans,
        binding.switchClassRemind,
        binding.switchTaskNews,
        binding.switchTopic,
        binding.switchSystemMessage
    )

    /** 设置开关的切换监听 */
    private fun bindSwitches() {
        for (switch in switches()) {
            switch.setOnCheckedChangeListener { _, _ ->
                if (!isApplyingUpdate) {
                    // Sends the bean from the tag, the last state applied, so its enabled value is
                    // the old one; the new checked state is not passed. Without a tag, null is
                    // sent.
                    viewModel.updateNotificationConfig(switch.getTag() as? NotificationBean)
                }
            }
        }
    }

    private fun updateSwitches(data: List<NotificationBean>,isWantUpload:Boolean) {
        with(binding) {
            data.forEach {
                // Unknown msgType values are ignored, and only the layouts of types that arrive
                // are made visible.
                when(it.msgType){
                    "THUMBSUP"->{
                        // An event is reported only for a single applied update that turned the
                        // type off, with code 1 for this type.
                        if (isWantUpload && it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","1")
                        }
                        // Only enabled == 1 checks the switch; any other value leaves it
                        // unchecked.
                        switchThumbsUp.isChecked = it.enabled == 1
                        switchThumbsUp.tag = it
                        layoutThumbsUp.visibility =View.VISIBLE
                    }
                    "TASK_NEWS"->{
                        // Same rule as above, reported with code 4.
                        if (isWantUpload && it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","4")
                        }
                        switchTaskNews.isChecked = it.enabled == 1
                        switchTaskNews.tag = it
                        layoutTaskNews.visibility =View.VISIBLE
                    }
                    "COMMENT_AND_MARKWORK"->{
                        // Reported with code 2.
                        if (isWantUpload && it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","2")
                        }
                        switchComment.isChecked = it.enabled == 1
                        switchComment.tag = it
                        layoutComment.visibility =View.VISIBLE
                    }
                    "SYSTEM_MESSAGE"->{
                        // Reported with code 6.
                        if (isWantUpload &&it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","6")
                        }
                        switchSystemMessage.isChecked = it.enabled == 1
                        switchSystemMessage.tag = it
                        layoutSystemMessage.visibility = View.VISIBLE
                    }
                    "TOPIC"->{
                        // Reported with code 5.
                        if (isWantUpload && it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","5")
                        }
                        switchTopic.isChecked = it.enabled == 1
                        switchTopic.tag = it
                        layoutTopic.visibility =View.VISIBLE
                    }
                    "FANS_AND_CONCERN"->{
                        // Reported with code 3.
                        if (isWantUpload &&it.enabled == 0){
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","3")
                        }
                        switchFans.isChecked = it.enabled == 1
                        switchFans.tag = it
                        layoutFans.visibility =View.VISIBLE
                    }
                    "CLASS_REMIND"->{
                        // Reported with code 7.
                        if (isWantUpload && it.enabled == 0) {
                            StatisticsHelper.reportEvent("click_tongzhishezhi_page",
                                "tongzhishezhi","7")
                        }
                        switchClassRemind.isChecked = it.enabled == 1
                        switchClassRemind.tag = it
                        layoutClassRemind.visibility =View.VISIBLE
                    }
                }
            }
        }
    }

}
