/*
 * Hosts the signed-in main screen: a ViewPager of brand-dependent tab pages with custom TabLayout
 * headers, plus the open-screen ad flow. On creation it first handles any ad click target cached
 * under OPEN_SCREEN_JUMP_PARAMETER, which leads to a web page, a dialog or a routed screen. It
 * then inflates the layout, starts the version check, asks the server whether an agreement must be
 * signed, loads common config, builds the pager and starts the ad helper. The tabs list is shared
 * state: it is filled at construction, may lose MALL in onCreate, and every tab lookup goes
 * through its positions. Later intents with isSwitchTab either switch the visible tab or open a
 * dedicated screen.
 */
package com.zenvetia.dailystudy

import app.util.AccountUtils
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cb.CacheManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.zenvetia.appblogic.databinding.HomeActivityBinding
import com.zenvetia.appblogic.databinding.ItemMainTabBinding
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.base.KeyConfig
import com.zenvetia.calligraphy.base.ad.AdDialogFragment
import com.zenvetia.calligraphy.base.ad.AdDialogHelper
import com.zenvetia.calligraphy.base.ad.AdDialogListener
import com.zenvetia.calligraphy.base.ad.AdItem
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseAddTeacherWXDialog
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.show
import com.zenvetia.dailystudy.learn.ui.LearnFragment
import com.zenvetia.dailystudy.usercenter.homepage.ZenvetiaProtocolActivity
import com.zenvetia.dailystudy.usercenter.ui.learn.LearnMainActivity
import com.zenvetia.dailystudy.usercenter.ui.main.MainPagerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FindFragment
import com.zenvetia.dailystudy.usercenter.ui.main.mine.IntegralMallActivity
import com.zenvetia.mall.wdcloud.WDCloudMallActivity
import app.ids.ViewIds
import router.ARouterHolder
import web.launcher.ZenvetiaWebLauncher
import app.router.VersionUpdateEvent
import kotlinx.coroutines.launch
import callback.JsonCallback2
import okhttp3.Call
import org.json.JSONObject
import home.HomeTab
import qa.AppInitializer
import app.storage.AppCache
import app.config.ApiConfig
import http.HttpRequest

/**
 * Routed screen that also receives agreement results and ad-dialog callbacks; it serves its own
 * AdDialogHelper and hands ad turns to the current page when it has no ad of its own.
 */
@Route(path = "/app/HomeActivity")
class HomeActivity : BaseNeedLoginActivity(), AgreementCallback, AdDialogListener {

    /**
     * Assigned in onCreate only after the cached ad click is handled, so anything touching binding
     * must run after that point.
     */
    private lateinit var binding: HomeActivityBinding

    // 开屏广告跳转的拦截器，返回 true 时不再执行默认处理
    var adInterceptor: ((AdvertiseDataObject) -> Boolean)? = null
        private set
    /**
     * Same contract as adInterceptor, but for the in-app page branch; returning true skips the
     * whole pagePath routing.
     */
    var jumpInterceptor: ((AdvertiseDataObject) -> Boolean)? = null
        private set
    /**
     * Checked before the sign-up branch shows AdvertiseAddTeacherWXDialog; returning true
     * suppresses that dialog.
     */
    var signInterceptor: ((AdvertiseDataObject, SignExperienceCourseDataObject) -> Boolean)? = null
        private set

    /** 广告点击处理 */
    private val viewModel = AdvertiseViewModel.getOrCreate()

    /** 广告弹窗管理器 */
    private val adManager = AdDialogHelper(this, lifecycleScope)
    /**
     * Order of pages and tab headers. Positions are indexes into this list, not HomeTab ordinals,
     * because its contents depend on the brand and on whether the mall is shown.
     */
    private val tabs = arrayListOf<HomeTab>()

    private lateinit var pagerAdapter: MainPagerAdapter

    /**
     * The calligraphy brand gets four tabs without LEARN or MALL, so indexOf for those returns -1
     * there; other brands get five.
     */
    init {
        if (KeyConfig.isCalligraphyBrand()) {
            tabs.add(HomeTab.PAINTING)
            tabs.add(HomeTab.CATEGORY)
            tabs.add(HomeTab.QUALITY_COURSE)
            tabs.add(HomeTab.MINE)
        } else {
            tabs.add(HomeTab.FIND)
            tabs.add(HomeTab.LEARN)
            tabs.add(HomeTab.QUALITY_COURSE)
            tabs.add(HomeTab.MALL)
            tabs.add(HomeTab.MINE)
        }
    }

    /**
     * Must run after setupWithViewPager has created the tabs, because it decorates tabs that
     * already exist.
     */
    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection changes only swap icons through updateTabIcon; reselecting a tab does
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                "onTabSelected ${tab?.position}"
                updateTabIcon(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                "onTabUnselected ${tab?.position}"
                updateTabIcon(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Each tab returned by getTabAt gets a freshly inflated ItemMainTabBinding view; indexes
        // without a tab are skipped by the null-safe let.
        for (index in 0..tabs.size) {
            binding.tabLayout.getTabAt(index)?.let {
                val tabItemBinding = ItemMainTabBinding.inflate(LayoutInflater.from(this))
                val tab = tabs[index]
                tabItemBinding.itemTabTitle.setText(tab.title)
                // Index 0 starts with the selected icon because the pager opens on its first page;
                // all others start unselected.
                tabItemBinding.itemTabImg.setImageResource(
                    if (index == 0) tab.selectedIcon else tab.unselectedIcon
                )
                it.customView = tabItemBinding.root
                // 配置了商城 appkey 时，点击商城 tab 直接打开 WDCloudMallActivity
                if (KeyConfig.WD_CLOUD_MALL_APP_KEY
                        .isNotEmpty() && index == tabs.indexOf(HomeTab.MALL)
                ) {
                    // Tapping the mall tab's custom view starts WDCloudMallActivity. If MALL was
                    // removed, indexOf returns -1 and no listener is attached.
                    tabItemBinding.root.setOnClickListener {
                        "点击第 $index 个tab"
                        startActivity(Intent(this, WDCloudMallActivity::class.java))
                    }
                }
            }
        }
    }


    /**
     * Exceptions thrown while starting the version check are printed and swallowed, so onCreate
     * goes on building the screen.
     */
    private fun requestLaunchCheck() {
        try {
            VersionUpdateEvent.checkNewVersion(this) { result ->
                VersionUpdateEvent.handleUpdate(this, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager() {
        // The adapter receives this same tabs list, so MALL must already be removed when this
        // runs.
        pagerAdapter = MainPagerAdapter(supportFragmentManager, tabs)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit equal to the page count keeps every page retained once created instead of being
        // destroyed when off screen.
        binding.viewPager.offscreenPageLimit = tabs.size
        setupTabs()
    }

    /**
     * Called from onCreate and again from onLoginSuccess. Config loads on the KotlinExt.io()
     * dispatcher and uses the user-specific variant only when AppCache reports logged in.
     */
    private fun initViewAndData() {
        AppInitializer.initApp(this)
        // 首页请求是否需要签订协议
        checkNeedSignedAgreement()
        lifecycleScope.launch(KotlinExt.io()) {
            if (AppCache.loginStatus.get()) {
                CommonConfigManager.getConfigNeedUserId()
            } else CommonConfigManager.getConfigNoUserId()
        }
    }

    private fun checkNeedSignedAgreement() {
        // Sends the user key, the SDK level and a fixed app version with a 3000 ms connect
        // timeout. Errors are ignored, so a failed request just shows no agreement screen.
        HttpRequest.getInstance()
            .url(ApiConfig.baseUrl + "/mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action")
            .addParam("userId", AccountUtils.getUserKey(this))
            .addParam("osVersion", "Android-" + Build.VERSION.SDK_INT)
            .addParam("appVersion", "4.3.0")
            .addParam("channelCode", "CS_APP_ANDROID")
            .addHeader("specifyVersion", "4.3.0")
            .build()
            .connTimeOut(3000L)
            .execute(object : JsonCallback2() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // optInt yields 0 when the key is missing, so only an explicit 1 opens
                    // ZenvetiaProtocolActivity.
                    val needSign = response.optInt("needSignedAgreement")
                    if (needSign == 1) {
                        startActivity(
                            ZenvetiaProtocolActivity.newIntent(this@HomeActivity)
                        )
                    }
                }
            })
    }

    /**
     * Switches the tab at this position between its selected and unselected icon resource; null
     * tabs and tabs without the item_tab_img view stay unchanged.
     */
    private fun updateTabIcon(selectTab: TabLayout.Tab?, isSelected: Boolean) {
        if (selectTab == null) return
        val icon = selectTab.customView?.findViewById<ImageView>(ViewIds.item_tab_img)
        icon?.also {
            it.setImageResource(
                if (isSelected) {
                    tabs[selectTab.position].selectedIcon
                } else {
                    tabs[selectTab.position].unselectedIcon
                }
            )
        }
    }

    /**
     * 有广告时弹出广告弹窗，否则交给当前页面的广告管理器继续处理
     */
    override fun onShowAd(adItem: AdItem?) {
        if (adItem != null) {
            adItem.dialogFragment.show(supportFragmentManager)
        } else {
            // With no ad here, the turn passes to the current page if that fragment implements
            // AdDialogListener and returns a helper; otherwise nothing happens.
            val fragment = pagerAdapter.currentFragment
            (fragment as? AdDialogListener)?.getAdHelper()?.start()
        }
    }

    /**
     * Accepting the agreement lands on the LEARN tab and its inner tab 0; onDisagree does the same
     * with inner tab 1.
     */
    override fun onAgree() {
        selectTab(HomeTab.LEARN)
        val learnFragment = pagerAdapter.currentFragment as? LearnFragment
        learnFragment?.selectTab(0)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        initViewAndData()
    }

    /**
     * 加载开屏广告
     */
    override suspend fun loadSlots(): List<AdItem> {
        // Returns at most one item, the open-screen ad, or an empty list when fetchAdData yields
        // null.
        val slotListWithAd = mutableListOf<AdItem>()
        // 开屏广告
        adManager.fetchAdData(AdAppPlacement.AD_APP_OPEN_SCREEN, "-1")?.let { ad ->
            val adDialogFragment = AdDialogFragment.newInstance(ad) {
                // When the dialog finishes, the helper is told through finishOneTimeAdDialog with
                // the value the dialog passes back.
                adManager.finishOneTimeAdDialog(it)
            }
            slotListWithAd.add(AdItem(adDialogFragment, 1))
        }
        return slotListWithAd
    }

    /**
     * Instead of finishing, this sends the user to the launcher home screen and leaves this
     * activity in its task.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /**
     * Exposes the pager's current page as the host fragment for ad handling.
     */
    override fun getHostFragment(): Fragment? {
        return pagerAdapter.currentFragment
    }

    override fun getAdHelper(): AdDialogHelper {
        return adManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ad callbacks below use only supportFragmentManager, routing and a context, not
        // binding, which is created later in this method.
        super.onCreate(savedInstanceState)
        // 处理开屏广告带过来的跳转参数
        (CacheManager.getInstance().get("OPEN_SCREEN_JUMP_PARAMETER") as AdvertiseDataObject?)?.let { adsBean ->
            viewModel.handleAdClick(
                adsBean,
                { ad ->
                    if (adInterceptor?.invoke(ad) == true) return@handleAdClick
                    // Every branch reads adsBean captured from the cache rather than the
                    // callback's ad argument; a null h5Url becomes an empty URL.
                    ZenvetiaWebLauncher().withUrl(adsBean.h5Url ?: "").navigate()
                },
                { ad, sign ->
                    if (signInterceptor?.invoke(ad, sign) == true) return@handleAdClick
                    AdvertiseAddTeacherWXDialog.show(supportFragmentManager, sign)
                },
                { ad ->
                    if (jumpInterceptor?.invoke(ad) == true) return@handleAdClick
                    val context: Context = this
                    when (adsBean.pagePath) {
                        "memberPage" -> {
                            // A missing pageParam or key gives skuId 0, through optInt or the
                            // elvis default.
                            val skuId = adsBean.pageParam?.optInt("skuId") ?: 0
                            ARouterHolder.getInstance().build("/app/BuyVipActivity")
                                .withInt("bundleData", skuId)
                                .navigation(context)
                        }
                        "bfCourseDetail" -> {
                            val courseId = adsBean.pageParam?.optString("courseId") ?: ""
                            // type is parsed for courseType: "3" becomes 3, while an empty or
                            // non-numeric value becomes 0.
                            val type = adsBean.pageParam?.optString("type") ?: ""
                            ARouterHolder.getInstance().build("/mall/PublicCourseDetailActivity")
                                .withString("courseId", courseId)
                                .withInt("courseType", type.toIntOrNull() ?: 0)
                                .navigation(context)
                        }
                        "creditPage" -> {
                            ARouterHolder.getInstance().build("/integral/home").navigation(context)
                        }
                        "appreciationOfFamousPaintings" -> {
                            context.startActivity(NewPaintingMainActivity.newIntent(context))
                        }
                        "experiencePageOfStudy" -> {
                            val skuId = adsBean.pageParam?.optInt("skuId") ?: 0
                            // Routes back to HomeActivity with isSwitchTab, so onNewIntent selects
                            // LEARN with learnType 1 and the given skuId.
                            ARouterHolder.getInstance().build("/app/HomeActivity")
                                .withBoolean("isSwitchTab", true)
                                .withInt("targetIndex", HomeTab.LEARN.ordinal)
                                .withInt("learnType", 1)
                                .withInt("skuId", skuId)
                                .navigation(context)
                        }
                        "actualProductDetail" -> {
                            // productSpuId is sent under bundleDataExt and defaults to 0 when
                            // absent.
                            val productSpuId = adsBean.pageParam?.optInt("productSpuId") ?: 0
                            ARouterHolder.getInstance().build("/mall/MallProductDetailActivity")
                                .withInt("bundleDataExt", productSpuId)
                                .navigation(context)
                        }
                        "bigCourseDetail" -> {
                            val courseId = adsBean.pageParam?.optString("courseId") ?: ""
                            val type = adsBean.pageParam?.optString("type") ?: ""
                            // Unlike bfCourseDetail, type is passed on unchanged as a string.
                            ARouterHolder.getInstance().build("/mall/NewCourseDetailActivity")
                                .withString("courseId", courseId)
                                .withString("type", type)
                                .navigation(context)
                        }
                        "postDetail" -> {
                            // productionId defaults to 0 when pageParam or the key is missing.
                            val productionId = adsBean.pageParam?.optInt("productionId") ?: 0
                            context.startActivity(PostDetailActivity.newIntent(context, productionId))
                        }
                        "indexOfMall" -> {
                            // Same self-routing as experiencePageOfStudy, this time switching to
                            // the MALL tab.
                            ARouterHolder.getInstance().build("/app/HomeActivity")
                                .withBoolean("isSwitchTab", true)
                                .withInt("targetIndex", HomeTab.MALL.ordinal)
                                .navigation(context)
                        }
                        "psychologyStartEvaluationIndex" -> {
                            // The two psychology routes differ only in target and questionType, 1
                            // here and 2 below; skuId defaults to 0.
                            val skuId = adsBean.pageParam?.optInt("skuId") ?: 0
                            ARouterHolder.getInstance().build("/home/MindEvaluationListActivity")
                                .withInt("skuId", skuId)
                                .withInt("questionType", 1)
                                .navigation(context)
                        }
                        "psychologyHealthyIndex" -> {
                            val skuId = adsBean.pageParam?.optInt("skuId") ?: 0
                            ARouterHolder.getInstance().build("/home/HealthEvaluationListActivity")
                                .withInt("skuId", skuId)
                                .withInt("questionType", 2)
                                .navigation(context)
                        }
                        else -> {
                        }
                    }
                }
            )
            // Removing the key after handling means the cached target is acted on only once.
            CacheManager.getInstance().remove("OPEN_SCREEN_JUMP_PARAMETER")
        }

        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 检测有没有新版本
        requestLaunchCheck()
        // 初始化视图及数据
        initViewAndData()
        // 不展示积分商城
        if (!AppCache.showMallEntry.get()) {
            // Removal happens before setupViewPager, so the adapter, the page limit and the tab
            // headers all see the final list.
            tabs.remove(HomeTab.MALL)
        }
        setupViewPager()
        // Ad handling starts only after the pager exists, since onShowAd and getHostFragment read
        // pagerAdapter.
        adManager.start()
        "start adHandling HomeActivity ${this@HomeActivity}"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with isSwitchTab true are acted on. targetIndex is read as a HomeTab
        // ordinal (default 0), and selectTab then maps it to a position in tabs.
        if (intent != null && intent.getBooleanExtra("isSwitchTab", false)) {

            val targetTabIndex = intent.getIntExtra("targetIndex", 0)
            val targetTab = HomeTab.values()[targetTabIndex]

            // The calligraphy brand has no LEARN tab, so a LEARN request opens LearnMainActivity
            // instead, with learnType defaulting to 0 and skuId to -1.
            if(targetTab == HomeTab.LEARN && KeyConfig.isCalligraphyBrand()){
                val learnType = intent.getIntExtra("learnType",0)
                val skuId = intent.getIntExtra("skuId",-1)
                startActivity(LearnMainActivity.newIntent(this,learnType,skuId))
                return
            }

            // When a mall appkey is set, a MALL request opens IntegralMallActivity instead of
            // switching tabs.
            if (targetTab == HomeTab.MALL && KeyConfig.WD_CLOUD_MALL_APP_KEY.isNotEmpty()) {
                startActivity(Intent(this, IntegralMallActivity::class.java))
                return
            }
            selectTab(targetTab)

            if (targetTab == HomeTab.LEARN) {
                val learnType = intent.getIntExtra("learnType", 0)
                val skuId = intent.getIntExtra("skuId", -1)
                // Only learnType 1 or 2 is forwarded to the learning page together with skuId; any
                // other value just shows the tab.
                if (learnType == 1 || learnType == 2) {
                    (pagerAdapter.currentFragment as? LearnFragment)?.selectTab(
                        learnType, skuId
                    )
                }
            }
            if (targetTab == HomeTab.FIND) {
                // skuId defaults to -1 when absent and is handed to FindFragment unchanged.
                val skuId = intent.getIntExtra("skuId", -1)
                (pagerAdapter.currentFragment as? FindFragment)?.selectTabBySkuId(skuId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start while logged in refreshes the user-specific config, on top of the load done
        // by initViewAndData.
        if (AppCache.loginStatus.get()) {
            lifecycleScope.launch(KotlinExt.io()) {
                CommonConfigManager.getConfigNeedUserId(true)
            }
        }
    }

    /**
     * Moves the pager to the target's position in tabs; if the target is absent (LEARN under the
     * calligraphy brand, for example), the pager stays put. For LEARN, a skuId other than -1 is
     * also forwarded to LearnFragment.
     */
    fun selectTab(target: HomeTab, targetSkuId: Int = -1) {
        val targetIndex = tabs.indexOf(target)
        if (targetIndex > -1) {
            binding.viewPager.currentItem = targetIndex
        }
        if (target == HomeTab.LEARN && targetSkuId != -1) {
            (pagerAdapter.currentFragment as? LearnFragment)?.selectTab(targetSkuId)
        }
    }

    override fun onDisagree() {
        selectTab(HomeTab.LEARN)
        val learnFragment = pagerAdapter.currentFragment as? LearnFragment
        learnFragment?.selectTab(1)
    }

    /**
     * Updates badges on the MINE tab. tv_message_count shows when visible is true and count is 0
     * or less, and tv_message_num when visible is true and count is positive, so at most one of
     * them shows.
     */
    fun updateMessageBadge(visible: Boolean, count: Int) {
        binding.tabLayout.getTabAt(tabs.indexOf(HomeTab.MINE))?.let { tab ->
            tab.customView?.findViewById<View>(ViewIds.tv_message_count)?.apply {
                visibility = if (!visible || count > 0) View.GONE else View.VISIBLE
            }
            tab.customView?.findViewById<TextView>(ViewIds.tv_message_num)?.apply {
                visibility = if (!visible || count <= 0) View.GONE else View.VISIBLE
                // Counts below 99 show as digits and 99 or more show "99+": 42 gives "42", 99
                // gives "99+".
                text = if (count < 99) {
                    count.toString()
                } else {
                    "99+"
                }
            }
        }
    }
}
