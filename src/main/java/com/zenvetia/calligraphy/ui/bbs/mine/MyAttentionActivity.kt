/*
 * Shows a paged list of followed users or of followers, picked by the AttentionType passed in the
 * launch intent, and lets the user follow or unfollow each row. createIntent stores the type under
 * "bundleData", and onCreate builds the screen only when that type can be read back. setupView
 * connects MyAttentionViewModel's LiveData to the RecyclerView and the empty-state layout. It also
 * hooks pull-to-refresh and load-more to the view model with one request body holding the type
 * name. The closing autoRefresh starts the first load, and each finished load then closes
 * whichever refresh or load-more animation is running.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityMyAttentionBinding
import app.binding.ViewBindingProperty
import com.scwang.smart.refresh.layout.constant.RefreshState

class MyAttentionActivity : BaseActivity(){

    /**
     * Reads the type on first access only; it is null when the activity was started without the
     * "bundleData" extra, and onCreate then skips setupView entirely.
     */
    private val attentionTypeLazy = lazy {
        val attentionType = intent?.extras?.getParcelable<AttentionType>("bundleData")
        attentionType
    }

    private val binding by ViewBindingProperty(ActivityMyAttentionBinding::class.java, this)
    private var adapter =AttentionAdapter()
    val attentionType by attentionTypeLazy
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(MyAttentionViewModel::class.java)
    }

    protected val viewModel: MyAttentionViewModel
        get() = viewModelLazy.value



    private fun setupView() {
        // Any value other than ATTENTION, including FANS-like types, gets the follower title,
        // empty text and statistics event.
        if(attentionType == AttentionType.ATTENTION) {
            setActionBarTitle("我的关注")
            binding.noDataLayout.setNoDataText("暂无关注")
            StatisticsHelper.trackEvent(pageKey = "my_guanzhu", actionKey = "my_guanzhu_show")
        } else {
            setActionBarTitle("我的粉丝")
            binding.noDataLayout.setNoDataText("暂无粉丝")
            StatisticsHelper.trackEvent(pageKey = "my_fensi", actionKey = "my_fensi_show")
        }
        viewModel.items.observe(this, Observer {
            // A null or empty page leaves the current list and view visibility as they are.
            if(!it.isNullOrEmpty()) {
                binding.noDataLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // The page number equals startPage only for the first page, so a refresh replaces
                // the list and jumps to the top, while later pages are appended.
                if (viewModel.pageNumber.value == viewModel.startPage) {
                    adapter.setItems(it)

                    binding.recyclerView.scrollToPosition(0)
                } else {
                    adapter.addItems(it)
                }

                adapter.notifyDataSetChanged()
            }
        })

        binding.recyclerView.adapter =adapter
        adapter.listener = object : AttentionItemListener {
            override fun onItemClick(item: AttentionBean) {
            }

            override fun onFollowClick(item: AttentionBean) {
                //在这里改变item的值 然后刷新
                val status = item.attentionStatus
                // The row is toggled locally before the request is sent: 0 becomes 1 and 2 becomes
                // 3 with a follow call, while 1 becomes 0 and 3 becomes 2 with an unfollow call.
                // Any other status is left unchanged with no request, and the list is redrawn at
                // once without waiting for the server.
                when (status) {
                    0-> {
                        item.attentionStatus = 1
                        viewModel.followUser(item.userId, item.avatar.orEmpty(), item.nickName.orEmpty())
                    }
                    2-> {
                        item.attentionStatus = 3
                        viewModel.followUser(item.userId, item.avatar.orEmpty(), item.nickName.orEmpty())
                    }
                    3-> {
                        item.attentionStatus = 2
                        viewModel.unfollowUser(item.userId)
                    }
                    1-> {
                        item.attentionStatus = 0
                        viewModel.unfollowUser(item.userId)
                    }
                }
                adapter.notifyDataSetChanged()

            }

            override fun onAvatarClick(item: AttentionBean) {
                startActivity(UserPageActivity.createIntent(this@MyAttentionActivity, item.userId))
            }
        }
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder().apply {
                height(DisplayUtils.dpToPx(this@MyAttentionActivity, 0.5f).toInt())
                color(Color.parseColor("#ededed"))
                startMargin(DisplayUtils.dpToPx(this@MyAttentionActivity, 15f).toInt())
                endMargin(DisplayUtils.dpToPx(this@MyAttentionActivity, 15f).toInt())
            }.build()
        )
        // Shows the empty-state layout in place of the list whenever the view model reports there
        // is no more data.
        viewModel.noMoreData.observe(this@MyAttentionActivity) {
            if (it) {
                binding.noDataLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }

        viewModel.loadError.observe(this){
            if(it) {
                binding.recyclerView.visibility = View.GONE
            }
        }
        val params= JsonObject()
        // The non-null assertion holds because onCreate calls setupView only when attentionType is
        // set; this same params object is reused by every refresh and load-more request.
        params.addProperty("type",attentionType!!.name)


        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshList(params)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore(params)
        }
        viewModel.loadFinished.observe(this){
            if(it){
                scheduleFinishRefresh()
            }
        }

        viewModel.isRefreshing.observe(this){
            if(it){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // Triggers the first refresh, which invokes the refresh listener above to load the first
        // page.
        binding.refreshLayout.autoRefresh()


    }

    private fun scheduleFinishRefresh() {
        // Posted so the state check runs on a later main-thread pass; it ends whichever of refresh
        // or load-more is active and leaves any other state alone.
        binding.refreshLayout.layout.post {
            if (binding.refreshLayout.state == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh()
            } else if (binding.refreshLayout.state == RefreshState.Loading) {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        binding
        super.onCreate(savedInstanceState)

        if (attentionType != null) {
            setupView()
        }
    }

    companion object {

        /**
         * Puts the type in the extras as a Parcelable under "bundleData", the key that
         * attentionTypeLazy reads back.
         */
        fun createIntent(context: Context, type: AttentionType): Intent {
            val intent = Intent(context, MyAttentionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("bundleData",type)
            intent.putExtras(bundle)
            return intent
        }
    }
}
