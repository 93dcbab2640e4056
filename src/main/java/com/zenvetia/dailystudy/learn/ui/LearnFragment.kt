/*
 * Hosts the learning home tab: a three-page view pager with a tab strip, a subscribe-reminder
 * banner and an optional complaint entry, fed by an activity-scoped LearnViewModel. onViewCreated
 * wires observers and clicks, builds the pager and restores a tab, preferring one passed to
 * selectTab before the view existed over the one saved in DeviceCacheStore. onResume reloads
 * course data only when the view model's cached values are missing, while onLoginSuccess reloads
 * everything and makes the next onResume skip that check. The subscribe flow chains
 * LearnSubscribeDialog, a bind prompt and a WeChat login whose openid arrives through a broadcast
 * receiver and goes to PersonInfoModel.bindWx.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.ids.LayoutIds
import app.ids.StringResources
import app.storage.DeviceCacheStore
import app.util.AccountUtils
import app.util.WechatLoginHelper
import app.util.addDialogFragment
import com.zenvetia.appblogic.databinding.LearnFragmentBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.OnPageChangeSelectListener
import com.zenvetia.calligraphy.customtab.CustomTabHelper
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.core.ui.CommonDialogFragment
import com.zenvetia.core.utils.FreeStudyBroadcastReceiver
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.HomeTabFragment
import com.zenvetia.dailystudy.learn.adapter.LearnMainVpAdapter
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineMenuItem
import com.zenvetia.dailystudy.usercenter.ui.userinfo.PersonInfoModel
import web.launcher.ZenvetiaWebLauncher as WebLauncher

/**
 * 首页-学习 Fragment
 */
class LearnFragment : HomeTabFragment(LayoutIds.learn_fragment) {

    companion object Factory {

        fun create(): LearnFragment {
            return LearnFragment()
        }
    }

    lateinit var mViewBinding: LearnFragmentBinding
    private var adapter: LearnMainVpAdapter? = null
    private val tabTitles: ArrayList<String> = arrayListOf("正式课", "体验课", "公开课")
    /**
     * Scoped to the activity, so its LiveData and loaded lists outlive this fragment's view and
     * are the same instance any fragment of that activity gets; onResume relies on those cached
     * values to decide whether to reload.
     */
    private val learnViewModel: LearnViewModel by lazy { ViewModelProvider(requireActivity()).get(LearnViewModel::class.java) }
    /**
     * Scoped to this fragment, unlike learnViewModel; its wxBound LiveData is what the bind flow
     * in showSubscribeDialog watches.
     */
    val personInfoModel: PersonInfoModel by lazy {
        ViewModelProvider(this).get(
            PersonInfoModel::class.java
        )
    }
    /**
     * Set by onLoginSuccess, which has already reloaded everything, so the next onResume returns
     * early instead of loading the same data twice.
     */
    private var skipNextResume = false

    private val tabSelectKey = "userHomeTabSelect"
    /**
     * -1 means no tab was requested; selectTab stores any non-negative tab here even before the
     * view exists, and initViewPager then uses it instead of the persisted choice.
     */
    private var selectedTab = -1 //初始化默认跳转选项
    // 接收微信登录结果的广播接收器
    private val freeStudyReceiver = FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnWeChatLoginListener {
        override fun onWeChatLogin(openid: String?) {
            // A null openid is ignored; otherwise it is handed to personInfoModel.bindWx.
            openid?.let {
                personInfoModel.bindWx(it)
            }
        }
    })

    private fun refreshTrailData(){
        learnViewModel.loadAllTrailClasses()
    }

    private fun initCompletionView(){
        // Initial visibility only; the wxBound observer from bindListeners can change it again
        // once the view is started.
        mViewBinding.learnSubscribeLayout.root.visibility =
            if (AppConfig.isLogin()) View.VISIBLE else View.GONE

        val toComplaintView = mViewBinding.learnCompletionLlyt
        // The entry is shown only when the config enables complaints, but the click handler is set
        // either way.
        DialogUtils.setVisibleIf(toComplaintView, CommonConfigManager.isComplaintEnabled())
        toComplaintView.setOnClickListener { v: View -> this.openComplaint(v) }
    }

    private fun openComplaint(view: View) {
        WebLauncher()
            .withUrl(CommonConfigManager.getComplaintUrl())
            .withTitle(MineMenuItem.COMPLAINT.showText)
            .navigate()
    }

    private fun bindListeners(){
        // Tied to viewLifecycleOwner so it stops with the view; each emission shows the banner on
        // true and hides it on false.
        learnViewModel.getWxBound().observe(viewLifecycleOwner){
            updateSubscribeVisibility(it)
        }
        mViewBinding.learnSubscribeLayout.ivClose.setOnClickListener {
            // Hides it for the current view only; nothing is persisted, so a later wxBound
            // emission or a recreated view can show it again.
            hideSubscribeBanner(it)
        }
        mViewBinding.learnSubscribeLayout.tvSubscribe.setOnClickListener {
            showSubscribeDialog(it)
        }
    }

    private fun updateSubscribeVisibility(isBound: Boolean) {
        mViewBinding.learnSubscribeLayout.root.visibility = if (isBound) View.VISIBLE else View.GONE
    }

    private fun hideSubscribeBanner(view: View) {
        mViewBinding.learnSubscribeLayout.root.visibility = View.GONE
    }

    private fun showSubscribeDialog(view: View) {
        val subscribeDialog = LearnSubscribeDialog()
        // Only the confirm callback is passed, so closing or cancelling the reminder dialog runs
        // nothing here.
        subscribeDialog.setCallbacks({
            // 关闭上课提醒弹窗
            subscribeDialog.dismissAllowingStateLoss()
            // When AccountUtils reports the flag set, refreshRecommend runs at once; otherwise the
            // user goes through a bind prompt first.
            if (AccountUtils.isAccountFlagSet(requireContext())){
                refreshRecommend()
            } else {
                // 跳转到绑定微信弹窗
                val bindDialog =
                    CommonDialogFragment.newInstance(
                        "提示",
                        "必须先绑定微信\n才可以订阅上课提醒哦~",
                        "立即绑定"
                    )
                // Removing earlier observers before adding one keeps repeated confirm taps from
                // stacking observers that would each call refreshRecommend.
                personInfoModel.wxBound.removeObservers(viewLifecycleOwner)
                personInfoModel.wxBound.observe(viewLifecycleOwner){
                    // Only a true value proceeds; a false emission leaves the prompt open.
                    if (it){
                        refreshRecommend()
                        bindDialog.dismissAllowingStateLoss()
                    }
                }
                bindDialog.setButtonCallbacks({
                    val filter = IntentFilter().apply {
                        addAction("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
                    }
                    // Registered only when the user taps bind, just before the login starts, so
                    // the login broadcast can reach it; RECEIVER_NOT_EXPORTED keeps broadcasts
                    // from other apps out, and onDestroyView unregisters it.
                    requireContext().registerReceiver(
                        freeStudyReceiver,
                        filter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                    WechatLoginHelper.loginWithWechat(requireContext(),getString(StringResources.wx_app_not_installed_tips))
                    bindDialog.dismissAllowingStateLoss()
                }, {
                    bindDialog.dismissAllowingStateLoss()
                })
                bindDialog.addDialogFragment(childFragmentManager)
            }
        })
        subscribeDialog.addDialogFragment(childFragmentManager)
    }

    /**
     * index matters only for tab 1, where a value above -1 goes to
     * TrailCourseFragment.saveSelectedClass, and tab 2, where it goes unchanged, even -1, to
     * PublicClassFragment.saveDefaultClass. Example: selectTab(2) before onCreateView stores 2 and
     * returns; initViewPager later calls selectTab(2) and this time the pager moves.
     */
    fun selectTab(tab: Int, index: Int = -1){
        "------------------>select tab $tab"
        if (tab >= 0) selectedTab = tab
        if (tab == -1) return
        // Before the binding exists or while detached, the call only records the tab for
        // initViewPager.
        if (!this::mViewBinding.isInitialized || !isAdded) {
            return
        }
        mViewBinding.viewPager.setCurrentItem(tab, true)
        mViewBinding.tabLayout.setCurrentTab(tab)
        when (tab) {
            1 -> {
                if (index > -1) {
                    // The page is taken from the adapter's current fragment and used only if it
                    // has the expected type; otherwise index is dropped.
                    val currentFragment = adapter?.getCurrentFragment()
                    if (currentFragment is TrailCourseFragment) {
                        currentFragment.saveSelectedClass(index)
                    }
                }
            }
            2 -> {
                val currentFragment = adapter?.getCurrentFragment()
                if (currentFragment is PublicClassFragment) {
                    currentFragment.saveDefaultClass(index)
                }
            }
        }
    }

    override fun onLoginSuccess(){
        super.onLoginSuccess()
        skipNextResume = true
        refreshAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = LearnFragmentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 注销广播接收器
        requireContext().runCatching {
            unregisterReceiver(freeStudyReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume){
            skipNextResume = false
            return
        }
        // Reloads when the formal flag has no value yet, or is true with no course package.
        // Example: flag true, package null, so loadLearnData runs; flag false falls to the check
        // below.
        if (learnViewModel.getFormalFlag().value == null || (learnViewModel.getFormalFlag().value == true && learnViewModel.getCoursePackage().value == null) || learnViewModel.getFormalFlag().value == null){
            loadLearnData()
        } else {
            // A false flag reloads only when the recommend list is null or empty; a true flag with
            // a package loaded reloads nothing.
            if (learnViewModel.getFormalFlag().value == false){
                if (learnViewModel.getRecommendList().value.isNullOrEmpty()){
                    loadLearnData()
                }
            }
        }
        // 体验课数据为空时重新加载
        if (learnViewModel.getTrailClassList().value.isNullOrEmpty()) {
            refreshTrailData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whatever the order here, a held wxBound value is delivered once the view is started, so
        // it overrides the login-based visibility initCompletionView sets.
        bindListeners()
        initCompletionView()
        initViewPager()

    }

    private fun refreshRecommend(){
        learnViewModel.handleSubscribeWx()
    }

    private fun refreshAll() {
        loadLearnData()
        refreshTrailData()
    }

    private fun loadLearnData() {
        // Course packages load for every user; subscribe status only for a logged-in one.
        learnViewModel.getCoursePackageList()
        if (AppConfig.isLogin()) {
            learnViewModel.loadSubscribeStatus()
        }
    }

    private fun initViewPager() {
        adapter = LearnMainVpAdapter(childFragmentManager, tabTitles)
        mViewBinding.viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive at once.
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.viewPager.addOnPageChangeListener(object : OnPageChangeSelectListener() {
            override fun onPageSelected(position: Int) {
                // Saves the current item on each page change, including those made by selectTab,
                // so the next initViewPager restores it.
                DeviceCacheStore.putInt(tabSelectKey, mViewBinding.viewPager.currentItem)
            }
        })
        CustomTabHelper.setup(requireContext(), mViewBinding.tabLayout, mViewBinding.viewPager, tabTitles)
        // Example: selectedTab -1 and 1 saved gives tab 1; an earlier selectTab(2) gives 2
        // whatever is saved; nothing saved gives 0.
        val tabSelect = if (selectedTab < 0) DeviceCacheStore.getInt(tabSelectKey, 0) else selectedTab
        selectTab(tabSelect)
    }
}
