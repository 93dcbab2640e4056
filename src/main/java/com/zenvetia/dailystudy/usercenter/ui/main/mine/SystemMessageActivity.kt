/*
 * Shows a paged list of messages of the kind named by the "bundleData" extra, loaded through
 * CourseTipViewModel and drawn by SystemMsgAdapter. onCreate sets up views, listeners and the
 * LiveData observer in initViews, then asks for page 1. Refresh, empty-view clicks and load-more
 * all call loadSystemMessages with the shared page counter, and every result comes back through
 * onEntryLoaded, which puts a time-header row before each message. A tap on a message branches on
 * its pageType and, for system messages, on pageDetail, then opens another screen through a direct
 * intent or an ARouter path.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActivityCourseTipBinding
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import com.alibaba.android.arouter.launcher.ARouter
import home.HomeTab
import org.json.JSONObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.binding.ViewBindingProperty

class SystemMessageActivity : BaseActivity() {
    private val binding: ActivityCourseTipBinding by ViewBindingProperty(ActivityCourseTipBinding::class.java, this)
    private val viewModel: CourseTipViewModel by viewModels()
    /**
     * Page number starting at 1. loadNextPage moves it forward, refresh and empty-view clicks
     * reset it to 1, and onEntryLoaded moves it back after a failed later-page load. It also
     * decides whether a result is appended or replaces the list.
     */
    private var page: Int = 1
    private val advertiseViewModel: AdvertiseViewModel = AdvertiseViewModel.getOrCreate()
    /**
     * Message kind from the launching intent, null when absent. It is sent with every load
     * request, passed to the adapter for icon choice, and used in onCreate to pick the page-view
     * event.
     */
    private val bundleData: String? by lazy { intent?.getStringExtra("bundleData") }
    /**
     * Action-bar title taken from the intent, falling back to an empty string when the extra is
     * missing.
     */
    private val bundleDataExt: String by lazy {
        intent?.getStringExtra("bundleDataExt1") ?: ""
    }
    private val adapter: SystemMsgAdapter by lazy {
        SystemMsgAdapter(this, bundleData)
    }

    /**
     * Auto load-more is turned off, so loadNextPage runs only when the user pulls up past the end
     * of the list.
     */
    private fun initViews() {
        setActionBarTitle(bundleDataExt)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener { loadNextPage(it) }
        binding.refreshLayout.setOnRefreshListener { refreshData(it) }
        binding.recyclerView.adapter = adapter
        // A tap on the empty view restarts from page 1, so its result replaces whatever the
        // adapter holds.
        binding.emptyView.setClickAction {
            page = 1
            viewModel.loadSystemMessages(page, bundleData)
        }
        adapter.setOnItemClickListener { itemView, position ->
            onItemClick(itemView, position)
        }
        // Only one observer is registered, so results from the initial load, refresh, retry and
        // load-more all go through onEntryLoaded, which reads the current page to tell them apart.
        viewModel.systemMessages.observe(this) { onEntryLoaded(it) }
    }

    /**
     * The page is raised before the request. If the response carries no list, onEntryLoaded lowers
     * it again, so the same page is asked for next time.
     */
    private fun loadNextPage(it: RefreshLayout) {
        page += 1
        viewModel.loadSystemMessages(page, bundleData)
    }

    /**
     * Example: a response with messages A (pushTime t1) and B (t2) becomes [header t1, A, header
     * t2, B]. Each header is a fresh ListBean with id -1 that carries only the pushTime.
     */
    private fun onEntryLoaded(entry: CourseTipEntry) {
        //end refresh,end load more
        binding.refreshLayout.finishRefresh()
        // Both indicators are closed because the result does not say whether a refresh or a
        // load-more started it.
        binding.refreshLayout.finishLoadMore()
        // A failed load posts an entry without a list: a later page is asked for again next time.
        if (entry.list == null && page > 1) page -= 1
        //初始化消息数据
        if (entry.list.isNullOrEmpty().not()) {
            val contents: MutableList<CourseTipEntry.ListBean> = mutableListOf()
            entry.list?.forEach {
                contents.addAll(
                    listOf(
                        CourseTipEntry.ListBean().apply {
                            pushTime = it.pushTime; id = -1
                        }, it
                    )
                )
            }
            // A later page is appended only when rows are already shown. A page-1 result, or a
            // later page arriving into an empty adapter, replaces the list instead. An empty or
            // missing list leaves the adapter unchanged.
            if (adapter.getDataList().isNotEmpty() && page != 1) {
                adapter.addData(contents)
            } else {
                adapter.replaceData(contents)
            }
        }
        // the empty view is shown only when neither the response nor the adapter holds messages
        if (entry.list.isNullOrEmpty() &&
                adapter.getDataList().isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
        // When there is no next page, the footer switches to its no-more-data state so further
        // pull-ups stop requesting pages.
        if (entry.hasNextPage.not()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Resets to page 1 so the result replaces the current rows instead of adding to them.
     */
    private fun refreshData(it: RefreshLayout) {
        page = 1
        viewModel.loadSystemMessages(page, bundleData)
    }

    /**
     * position indexes the adapter list, which includes the header rows.
     */
    private fun onItemClick(itemView: View?, position: Int) {
        val messItem = adapter.getDataList()[position]
        // Header rows have id -1 and open nothing.
        if (messItem.id == -1) {
            return
        }
        when (messItem.pageType) {
            2 -> {//资讯
                StatisticsHelper.onEvent(
                    "click_zixunxiaoxi_xiaoxi",
                    "zixunxiaoxi"
                )
                // The post screen opens only for a positive taskId. A null or 0 id records the
                // event and does nothing more.
                if ((messItem.taskId ?: 0) > 0) {
                    startActivity(PostDetailActivity.newInstance(this, messItem.taskId ?: 0))
                }
            }
            1 -> {//活动
                StatisticsHelper.onEvent(
                    "click_huodongxiaoxi_xiaoxi",
                    "huodongxiaoxi"
                )
                // A null topicId is passed as 0.
                startActivity(TopicDetailActivity.createIntent(this, messItem.topicId ?: 0))
            }
            3 -> {//系统
                StatisticsHelper.onEvent(
                    "click_xitongxiaoxi_xiaoxi",
                    "xitongxiaoxi"
                )
                val dataObject =
                        AdvertiseDataObject().apply {
                            pagePath = messItem.pageDetail
                            pageParam = JSONObject(messItem.pageJson ?: "")
                        }

                // Branches on the pageDetail string. A value that matches none of these cases
                // records the event and opens nothing.
                when (dataObject.pagePath) {
                    "bfCourseDetail" -> {
                        // optString gives "" for a missing key. The type is parsed to an int, so
                        // "2" becomes 2 and a missing or non-numeric value becomes 0.
                        val courseId = dataObject.pageParam?.optString("courseId") ?: ""
                        val courseType = dataObject.pageParam?.optString("type") ?: ""
                        ARouter.getInstance().build("/mall/PublicCourseDetailActivity")
                            .withString("courseId", courseId)
                            .withInt("courseType", courseType.toIntOrNull() ?: 0)
                            .navigation(this)
                    }
                    "bigCourseDetail" -> {
                        val courseId = dataObject.pageParam?.optString("courseId") ?: ""
                        // This route passes type through as a string, unparsed.
                        val courseType = dataObject.pageParam?.optString("type") ?: ""
                        ARouter.getInstance().build("/mall/NewCourseDetailActivity")
                            .withString("courseId", courseId)
                            .withString("type", courseType)
                            .navigation(this)
                    }

                    "experiencePageOfStudy" -> {
                        // optInt already gives 0 for a missing or non-numeric key. The ?: 0 below
                        // only covers a null pageParam.
                        val skuId = dataObject.pageParam?.optInt("skuId")
                        ARouter.getInstance().build("/app/HomeActivity")
                            .withBoolean("isSwitchTab", true)
                            .withInt("targetIndex", HomeTab.LEARN.ordinal)
                            .withInt("learnType", 1)
                            .withInt("skuId", skuId ?: 0)
                            .navigation(this)
                    }
                    "postDetail" -> {
                        val postDetailId = dataObject.pageParam?.optInt("productionId")
                        startActivity(
                            PostDetailActivity.newInstance(
                                this, postDetailId ?: 0
                            )
                        )
                    }
                    "indexOfMall" -> {
                        ARouter.getInstance().build("/app/HomeActivity")
                            .withBoolean("isSwitchTab", true)
                            .withInt("targetIndex", HomeTab.MALL.ordinal)
                            .navigation(this)
                    }

                    "actualProductDetail" -> {
                        val productId = dataObject.pageParam?.optInt("productSpuId")
                        ARouter.getInstance().build("/mall/MallProductDetailActivity")
                            .withInt("bundleDataExt", productId ?: 0)
                            .navigation(this)
                    }

                    "memberPage" -> {
                        // The skuId from the message is sent to the purchase screen under the key
                        // "bundleData".
                        val vipId = dataObject.pageParam?.optInt("skuId")
                        ARouter.getInstance().build("/app/BuyVipActivity")
                            .withInt("bundleData", vipId ?: 0)
                            .navigation(this)
                    }

                    "appreciationOfFamousPaintings" -> {
                        startActivity(NewPaintingMainActivity.newIntent(this))
                    }

                    "creditPage" -> {
                        ARouter.getInstance().build("/integral/home").navigation(this)
                    }

                    "psychologyStartEvaluationIndex" -> {
                        // Same skuId handling as the branch below. The two differ only in target
                        // screen and questionType (1 here, 2 there).
                        val skuId = dataObject.pageParam?.optInt("skuId")
                        ARouter.getInstance()
                            .build("/home/MindEvaluationListActivity")
                            .withInt("skuId", skuId?: 0)
                            .withInt("questionType", 1)
                            .navigation(this)
                    }
                    "psychologyHealthyIndex" -> {
                        val skuId = dataObject.pageParam?.optInt("skuId")
                        ARouter.getInstance()
                            .build("/home/HealthEvaluationListActivity")
                            .withInt("skuId", skuId?: 0)
                            .withInt("questionType", 2)
                            .navigation(this)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read only for its side effect: the delegate's getter runs before super.onCreate and
        // before initViews touches the views.
        binding
        super.onCreate(savedInstanceState)
        initViews()
        // The first load comes after initViews so the observer is already in place when the result
        // arrives.
        viewModel.loadSystemMessages(page, bundleData)
        // The page-view event depends on the message kind. Other values, null included, send no
        // event.
        when (bundleData) {
            "TOPIC" -> {
                StatisticsHelper.onEvent("show_huodongxiaoxi_page", "huodongxiaoxi")
            }
            "SYSTEM_MESSAGE" -> {
                StatisticsHelper.onEvent("show_xitongxiaoxi_page", "xitongxiaoxi")
            }
            "TASK_NEWS" -> {
                StatisticsHelper.onEvent("show_zixunxiaoxi_page", "zixunxiaoxi")
            }
        }
    }
}
