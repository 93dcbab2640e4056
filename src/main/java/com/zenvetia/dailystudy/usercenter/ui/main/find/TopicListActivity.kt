/*
 * Runs a paged list of hot topics with pull-to-refresh and manual load-more. currentPage is the
 * shared state: refresh, the empty-view action and every onResume reset it to 1, load-more
 * increments it, and each change is passed to the view model's loadTopicList. The observer on
 * getHotTopic then either replaces the adapter's data with a placeholder row plus the page, or
 * appends the page. It also switches between the list and the empty view. Scrolling slides a
 * header image up and fades the action bar in.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import app.ids.ViewIds
import app.util.ClickTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityTopicListBinding
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.HotTopicBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.TopicListAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.TopicListViewModel
import app.binding.ViewBindingProperty
import kotlin.math.abs

@Route(path = "/app/TopicListActivity")
class TopicListActivity : BaseActivity() {

    val binding: ActivityTopicListBinding by ViewBindingProperty(ActivityTopicListBinding::class.java, this)

    private val viewModel by viewModels<TopicListViewModel>()

    val adapter by lazy { TopicListAdapter(this) }

    private var currentPage = 1

    private fun initViews() {
        binding.smartrefreshlayout.run {
            // Auto load-more is off, so the next page loads only when the user pulls up.
            setEnableAutoLoadMore(false)
            setOnLoadMoreListener {
                ++currentPage
                viewModel.loadTopicList(currentPage)
            }
            setOnRefreshListener {
                currentPage = 1
                viewModel.loadTopicList(currentPage)
            }
        }
        // Moves the header image with the list and fades in the action bar
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerview: RecyclerView, dx: Int, dy: Int) {
                // translationY accumulates the negative of each scroll delta, so scrolling down
                // 40px moves the image 40px up.
                binding.ivHeader.translationY -= dy
                // Alpha grows linearly over the first 100dp: at a 50dp offset it is 255 * 0.5 =
                // 127.5, truncated to 127. It uses the offset before the clamps below are applied.
                if (abs(binding.ivHeader.translationY) < DisplayUtils.dpToPx(this@TopicListActivity, 100f)) {
                    actionBarView.background.alpha =
                        (255 * abs(binding.ivHeader.translationY) / DisplayUtils.dpToPx(this@TopicListActivity, 100f)).toInt()
                } else {
                    actionBarView.background.alpha = 255
                }
                // The offset is kept between -164dp and 0, so the image never moves below its
                // start or more than 164dp up.
                if (binding.ivHeader.translationY > 0) {
                    binding.ivHeader.translationY = 0f
                }
                if (binding.ivHeader.translationY < DisplayUtils.dpToPx(this@TopicListActivity, -164f)) {
                    binding.ivHeader.translationY = DisplayUtils.dpToPx(this@TopicListActivity, -164f)
                }
            }
        })
        binding.recyclerview.adapter = adapter
        binding.layoutEmpty.setClickAction {
            currentPage = 1
            viewModel.loadTopicList(currentPage)
        }
        // Positions count the placeholder row at index 0; a missing topic id is sent as -1, and
        // the last argument is 1 here.
        adapter.setOnItemClickListener { v, position ->
            ClickTracker.trackClick(v)
            val item = adapter.data[position]
            val topicId = item.topicId
            startActivity(
                TopicDetailActivity.createIntent(
                    this,
                    topicId ?: -1,
                    1
                )
            )
        }
        viewModel.getHotTopic().observe(this) { bean ->
            binding.smartrefreshlayout.run {
                // Both spinners are stopped on every result, whichever of refresh or load-more
                // started the request.
                finishRefresh()
                finishLoadMore()
            }
            if (bean.list?.isNotEmpty() == true) {
                binding.smartrefreshlayout.resetNoMoreData()
                // Appends only for a later page when rows already exist; page 1, or an empty
                // adapter, replaces the list instead.
                if (adapter.data.isNotEmpty() && currentPage != 1) {
                    adapter.addData(bean.list)
                } else {
                    // Put a placeholder item with topic id -1 at the top of the list
                    val listBean = HotTopicBean.ListBean()
                    listBean.topicId = -1
                    // The result's own list is changed in place, so the placeholder becomes part
                    // of bean.list before it is handed to the adapter.
                    bean.list?.add(0, listBean)
                    adapter.replaceData(bean.list)
                }
            } else if (currentPage == 1) {
                // An empty first page clears old rows, while an empty later page keeps the rows
                // already shown.
                adapter.replaceData(mutableListOf())
            }
            // The empty view replaces the list only when both the new page and the adapter have no
            // rows.
            if (bean.list.isNullOrEmpty() && adapter.data.isNullOrEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.smartrefreshlayout.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.smartrefreshlayout.visibility = View.VISIBLE
            }
            if (bean.list.isNullOrEmpty()) {
                // An empty page of any number marks the end of the data; the next non-empty result
                // resets that mark.
                binding.smartrefreshlayout.setNoMoreData(true)
            }
        }
    }

    override fun onCustomActionBarInflated(actionBarView: View) {
        actionBarView.setBackgroundColor(Color.parseColor("#FF694D"))
        (actionBarView.findViewById<TextView>(ViewIds.actionbarTitle))
            .setTextColor(Color.parseColor("#ffffff"))
        actionBarView.findViewById<ImageView>(ViewIds.actionbarButtonBack)
            .setImageResource(DrawableRes.actionbar_button_back_white)
        setActionBarTitle("话题列表")
        // The bar starts fully transparent, and the scroll listener raises its alpha.
        this.actionBarView.background.alpha = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding property is read before super.onCreate, so its delegate's getValue runs
        // ahead of the base class setup.
        binding
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first, reloads page 1, so coming back from a topic replaces
        // the list with fresh data.
        currentPage = 1
        viewModel.loadTopicList(currentPage)
    }
}
