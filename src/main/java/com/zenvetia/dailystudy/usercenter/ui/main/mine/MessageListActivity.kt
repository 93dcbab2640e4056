/*
 * Shows the message-center list, which MessageListViewModel reloads on each onResume, each
 * pull-to-refresh and each tap on the empty view. The LiveData it exposes drives what is drawn: an
 * empty list swaps the list for the empty view, and a non-empty one is handed to MessageAdapter.
 * Tapping a row logs a statistics event and opens a screen chosen from the row's msgType, so the
 * type strings here must match the ones MessageAdapter renders.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActivityMessageListBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.mine.AttentionType
import com.zenvetia.calligraphy.ui.bbs.mine.MyAttentionActivity
import com.zenvetia.calligraphy.ui.bbs.mycomment.MyCommentActivity
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseActivity
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import app.binding.ViewBindingProperty

class MessageListActivity : BaseActivity() {
    private val binding: ActivityMessageListBinding by ViewBindingProperty(ActivityMessageListBinding::class.java, this)
    private val viewModel by viewModels<MessageListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Touch the binding so it is set up before the activity is created
        binding
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Reloading in onResume rather than in onCreate fetches the list again each time the user
     * returns from a screen this one opened.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMessageList()
    }

    private fun initViews() {
        setActionBarTitle("消息")
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getMessageList()
        }
        // Only pull-to-refresh is used, since the view model fetches the whole list in one call,
        // so automatic load-more is turned off.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        // Tapping the empty view retries the same load; besides resuming, this is the only way out
        // of it, because the refresh layout is hidden while it shows.
        binding.emptyView.setClickAction {
            viewModel.getMessageList()
        }

        binding.recyclerView.adapter = MessageAdapter(this).apply {
            // This first event is tracked for every tap, before the msgType switch; a type not
            // listed below records only this event and opens nothing.
            setOnItemClickListener { _, position ->
                StatisticsHelper.trackEvent("xiaoxilist_show", "xiaoxi")
                when (getData()[position].msgType) {
                    "TASK_NEWS" -> {
                        StatisticsHelper.trackEvent("click_xiaoxilist_zixun", "xiaoxilist")
                        // For the three SystemMessageActivity types, bundleData carries the
                        // msgType and bundleDataExt1 a title string, so the same screen is opened
                        // with different extras.
                        val nextIntent: Intent? = Intent()
                            .putExtra("bundleData", "TASK_NEWS")
                            .putExtra("bundleDataExt1", "知识速报")
                        if (nextIntent == null) {
                            startActivity(Intent(this@MessageListActivity, SystemMessageActivity::class.java))
                        } else {
                            nextIntent.setClass(this@MessageListActivity, SystemMessageActivity::class.java)
                            startActivity(nextIntent)
                        }
                    }
                    "SYSTEM_MESSAGE" -> {
                        StatisticsHelper.trackEvent("click_xiaoxilist_xitong", "xiaoxilist")
                        val nextIntent: Intent? = Intent()
                            .putExtra("bundleData", "SYSTEM_MESSAGE")
                            .putExtra("bundleDataExt1", "系统消息")
                        if (nextIntent == null) {
                            startActivity(Intent(this@MessageListActivity, SystemMessageActivity::class.java))
                        } else {
                            nextIntent.setClass(this@MessageListActivity, SystemMessageActivity::class.java)
                            startActivity(nextIntent)
                        }
                    }
                    "TOPIC" -> {
                        StatisticsHelper.trackEvent("click_xiaoxilist_huodong", "xiaoxilist")
                        val nextIntent: Intent? = Intent()
                            .putExtra("bundleData", "TOPIC")
                            .putExtra("bundleDataExt1", "活动邀请")
                        if (nextIntent == null) {
                            startActivity(Intent(this@MessageListActivity, SystemMessageActivity::class.java))
                        } else {
                            nextIntent.setClass(this@MessageListActivity, SystemMessageActivity::class.java)
                            startActivity(nextIntent)
                        }
                    }
                    "COMMENT_AND_MARKWORK" -> {
                        // Comments, fans and thumbs-up open their own screens directly and log no
                        // per-type event.
                        startActivity(Intent(this@MessageListActivity, MyCommentActivity::class.java))
                    }
                    "FANS_AND_CONCERN" -> {
                        // AttentionType.FANS is passed to the attention screen's intent factory.
                        startActivity(MyAttentionActivity.createIntent(this@MessageListActivity, AttentionType.FANS))
                    }
                    "THUMBSUP" -> {
                        startActivity(Intent(this@MessageListActivity, MyPraiseActivity::class.java))
                    }
                    "CLASS_REMIND" -> {
                        StatisticsHelper.trackEvent("click_xiaoxilist_ke", "xiaoxilist")
                        // Class reminders pass the same two extras but go to CourseTipActivity
                        // instead.
                        val nextIntent: Intent? = Intent()
                            .putExtra("bundleData", "CLASS_REMIND")
                            .putExtra("bundleDataExt1", "上课提醒")
                        if (nextIntent == null) {
                            startActivity(Intent(this@MessageListActivity, CourseTipActivity::class.java))
                        } else {
                            nextIntent.setClass(this@MessageListActivity, CourseTipActivity::class.java)
                            startActivity(nextIntent)
                        }
                    }
                }
            }
        }
        // Rows are separated by a 1 dp line of color #F5F5F5, inset 70 dp from the left and 4 dp
        // from the right, with each dp value converted to pixels.
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(1).toInt())
                .setDividerColor(Color.parseColor("#F5F5F5"))
                .setMarginLeft(DensityUtils.dpToPx(70).toInt())
                .setMarginRight(DensityUtils.dpToPx(4).toInt())
                .build()
        )
        // Every posted value lands here, including the empty list posted after an exception.
        // finishRefresh runs in both branches, so the pull-to-refresh indicator stops however the
        // load ended.
        viewModel.getMessages().observe(this) { messages ->
            if (messages.isEmpty()) {
                // The adapter keeps its old rows when the list is empty; they are only hidden
                // along with the refresh layout.
                binding.emptyView.setVisibility(View.VISIBLE)
                binding.refreshLayout.setVisibility(View.GONE)
            } else {
                binding.emptyView.setVisibility(View.GONE)
                // The adapter cast below relies on the adapter set in the apply block above, which
                // runs before this observer is registered.
                binding.refreshLayout.setVisibility(View.VISIBLE)
                (binding.recyclerView.adapter as MessageAdapter).setData(messages)
            }
            binding.refreshLayout.finishRefresh()
        }
    }
}
