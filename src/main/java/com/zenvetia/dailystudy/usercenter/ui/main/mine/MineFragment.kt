/*
 * Runs the home screen's "mine" tab: a profile header with follow, like, fan and comment counters,
 * a row of feature shortcuts, a list of function menu entries, and a top ad banner. The two item
 * lists are built once per instance in the initializer and pruned by brand and config flags. Views
 * are wired and observers attached in onViewCreated, and each onResume repaints the header and
 * asks MineViewModel to load data. The LiveData results then come back through onMineInfoChanged,
 * onRemindChanged and onCreditInfoChanged. Most taps pass a login check first, and a logged-out
 * user is sent to the login screen instead.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import app.util.AccountUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ApiConfig
import com.zenvetia.appblogic.databinding.FragmentMainMineNewBinding
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.base.PositionClickListener
import com.zenvetia.calligraphy.mmkv.bean.MineCreditDotBean
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseAddTeacherWXDialog
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.mine.AttentionType
import com.zenvetia.calligraphy.ui.bbs.mine.MyAttentionActivity
import com.zenvetia.calligraphy.ui.bbs.mycomment.MyCommentActivity
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseActivity
import com.zenvetia.calligraphy.ui.bbs.mywork.MyHomeWorkActivity
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingFootprintActivity
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.ToastUtils
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.vip.newcoursedownload.mydownload.MyDownloadNewActivity
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.HomeTabFragment
import com.zenvetia.dailystudy.usercenter.order.MyOrderActivity
import com.zenvetia.dailystudy.usercenter.ui.learn.LearnMainActivity
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderListActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.FamilyArchivesActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.PersonInfoActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.mall.coupon.MyCouponActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.router.LoginNavigator
import com.zenvetia.dailystudy.R
import app.storage.AppCache
import app.storage.UserInfoCache
import web.launcher.ZenvetiaWebLauncher

/**
 * 我的
 */
class MineFragment : HomeTabFragment() {

    /**
     * Factory used by the host to create the tab; it passes no arguments, so every setting comes
     * from the initializer and the caches.
     */
    companion object {
        fun newInstance() = MineFragment()
    }

    /**
     * Assigned in onCreateView; any access before that, or from callbacks that run before the view
     * exists, throws because the property is lateinit.
     */
    private lateinit var binding: FragmentMainMineNewBinding
    /**
     * Both adapters are created in onViewCreated, so the click and LiveData handlers that use them
     * only work once the view has been set up.
     */
    private lateinit var funcAdapter: MineFuncAdapter
    private lateinit var featureAdapter: MineFeatureAdapter
    /**
     * Function menu entries in display order, filled and pruned in init; onRemindChanged edits
     * these same objects later and hands the list back to funcAdapter.
     */
    private val funcItems: ArrayList<MineMenuItem> = arrayListOf()
    /**
     * Feature row entries; its initial order puts LEARN_SCORE at index 1, right after MY_POST,
     * which is the slot onCreditInfoChanged re-inserts it into.
     */
    private val featureItems: ArrayList<MineFeatureItem> = arrayListOf()

    /**
     * Scoped to this fragment through the viewModels() delegate, so loaded data survives view
     * re-creation but not the fragment being destroyed.
     */
    private val viewModel: MineViewModel by viewModels()

    /**
     * Flags are read when the fragment is constructed, so a flag that changes afterwards takes
     * effect only in a new instance.
     */
    init {
        /************************** 功能菜单列表 ******************************/
        funcItems.apply {
            add(MineMenuItem.PIC_FRAME)
            add(MineMenuItem.SEE_HISTORY)
            add(MineMenuItem.MYPOST)
            add(MineMenuItem.MALL)
            add(MineMenuItem.FAMILY)
            add(MineMenuItem.MESSAGE)
            add(MineMenuItem.DOWNLOAD)
            add(MineMenuItem.ABOUT)
            add(MineMenuItem.COMPLAINT)
            add(MineMenuItem.SETTING)
        }
        // Example: in normal mode with the mall shown and complaint and family enabled, the list
        // ends up as MALL, FAMILY, MESSAGE, DOWNLOAD, ABOUT, COMPLAINT, SETTING.
        BrandProvider.apply {
            /*******************************************积分商城，商城显示则显示商城****************************/
            val brandName = getBrandName()
            // The mall entry needs both a non-empty brand name and the cached showMallEntry
            // switch; failing either one removes it.
            if (brandName.isNullOrEmpty() || !AppCache.showMallEntry.get()) {
                funcItems.remove(MineMenuItem.MALL)
            }

            if (!CommonConfigManager.isComplaintEnabled()) {
                funcItems.remove(MineMenuItem.COMPLAINT)
            }

            if (!isFamilyEnabled()) {
                funcItems.remove(MineMenuItem.FAMILY)
            }

            // Minimal mode and normal mode show different entries: minimal drops DOWNLOAD, and
            // normal drops the picture-frame and history entries.
            if (isMinimalMode()) {
                funcItems.remove(MineMenuItem.DOWNLOAD)
            } else {
                funcItems.remove(MineMenuItem.PIC_FRAME)
                funcItems.remove(MineMenuItem.SEE_HISTORY)
            }
        }
        // MYPOST is removed unconditionally after the brand checks, so the menu list never shows
        // it; posts are reached through the MY_POST feature item.
        funcItems.remove(MineMenuItem.MYPOST)

        /*******************************************顶部数据****************************************/
        featureItems.apply {
            add(MineFeatureItem.MY_POST)
            add(MineFeatureItem.LEARN_SCORE)
            add(MineFeatureItem.MALL_ORDER)
            add(MineFeatureItem.COURSE_ORDER)
            add(MineFeatureItem.COUPON)
        }
        // Only the learning-score and coupon shortcuts depend on flags; MY_POST, MALL_ORDER and
        // COURSE_ORDER are always kept.
        BrandProvider.apply {
            if (!isLearnScoreEnabled()) {
                featureItems.remove(MineFeatureItem.LEARN_SCORE)
            }
            if (!isCouponEnabled()) {
                featureItems.remove(MineFeatureItem.COUPON)
            }
        }
    }

    /*******************************************生命周期****************************************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created fresh for every view, so the adapters, listeners and decoration
        // set up in onViewCreated are attached to this new hierarchy.
        binding = FragmentMainMineNewBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    /**
     * onResume runs after onViewCreated, so the minimal-mode visibility changes are already
     * applied when updateUserInfo reads openVipClyt.isVisible.
     */
    override fun onResume() {
    	super.onResume()
    	updateUserInfo()
    	checkLoginStatus()
        StatisticsHelper.trackEvent("mypage", "mypage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The H5 and native callbacks only log the tap and return false, handing the boolean back
        // to adClyt; the sign callback shows its own dialog and returns true.
        binding.adClyt.actionH5 = setActionH5@{
            StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
            return@setActionH5 false
        }
        binding.adClyt.actionNative = setActionNative@{
            StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
            return@setActionNative false
        }
        // The sign value from the ad is passed straight to the dialog, which is shown with
        // childFragmentManager so it is tied to this fragment.
        binding.adClyt.actionSign = setActionSign@{ ad, sign ->
            AdvertiseAddTeacherWXDialog.show(childFragmentManager, sign)
            StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", ad.id.toString())
            return@setActionSign true
        }
        /*******************************************功能FuncItem****************************************/
        funcAdapter = MineFuncAdapter()
        // The adapter receives the already-pruned list from init, so its positions match funcItems
        // one for one.
        funcAdapter.setData(funcItems)
        binding.recyclerview.adapter = funcAdapter

        // A 0.5dp divider is converted to pixels for the current screen density; setShowLast(true)
        // draws it under the final row too.
        binding.recyclerview.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(requireContext(), 0.5f))
                .setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_value_ededed))
                .setShowLast(true)
                .build()
        )

        // The position is resolved through the adapter and cast to MineMenuItem, then routed
        // through onFuncItemClick to handleFuncClick.
        funcAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = funcAdapter.getItem(position) as MineMenuItem
                onFuncItemClick(item)
            }

            // Returning true consumes long presses, so they trigger nothing else.
            override fun onItemLongClick(view: View, position: Int): Boolean {
                return true
            }
        })

        /*******************************************顶部数据FeatureItem****************************************/
        featureAdapter = MineFeatureAdapter()
        featureAdapter.setData(featureItems)
        binding.feature.adapter = featureAdapter

        // Feature taps follow the same path: position, then MineFeatureItem, then
        // handleFeatureClick.
        featureAdapter.setOnItemClickListener(object : PositionClickListener {
            override fun onItemClick(position: Int) {
                val item = featureAdapter.getItem(position) as MineFeatureItem
                onFeatureItemClick(item)
            }
        })

        /*******************************************接管Viewmodel****************************************/
        viewModel.getMineInfo().observe(viewLifecycleOwner) {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are attached again the next time onViewCreated runs.
            onMineInfoChanged(it)
        }

        viewModel.getRemind().observe(viewLifecycleOwner) {
            onRemindChanged(it)
        }

        // Minimal mode hides the feature row and the community counters and shows the VIP panel
        // instead; updateUserInfo later fills in that panel's label.
        if (BrandProvider.isMinimalMode()) {
            binding.feature.isVisible = false
            binding.bbsLlyt.isVisible = false
            binding.openVipClyt.isVisible = true
        }
        /*******************************************点击事件****************************************/
        binding.avatar.setOnClickListener { onAvatarClick(it) }
        binding.username.setOnClickListener { onNicknameClick(it) }
        binding.copy.setOnClickListener { onIdCopyClick(it) }

        binding.focusLlyt.setOnClickListener { onAttentionClick(it) }
        binding.likeLlyt.setOnClickListener { onPraiseClick(it) }
        binding.fansLlyt.setOnClickListener { onFansClick(it) }
        binding.commentLlyt.setOnClickListener { onCommentClick(it) }
        binding.openVip.setOnClickListener { onVipClick(it) }
        // The banner is requested once per view creation, while the login check also runs again on
        // every resume.
        loadAd()
        checkLoginStatus()
    }

    private fun loadAd() {
        // An empty SKU type becomes "-1", so a user with no SKU type still sends a value; for
        // example "" becomes "-1", and "3" passes through unchanged.
        val skuType = PaintingParamsHelper.getSkuType().let {
            it.ifEmpty {
                "-1"
            }
        }
        // The request runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        binding.adClyt.requestAd(AdAppPlacement.AD_APP_UC_PAGE_TOP_BANNER, skuType, lifecycleScope)
    }

    private fun observeCreditInfo() {
        // updateUserInfo calls this on every resume, so old observers are removed first to keep
        // each credit update from being handled once per earlier resume.
        viewModel.getCreditInfo().removeObservers(viewLifecycleOwner)
        viewModel.getCreditInfo().observe(viewLifecycleOwner) {
            onCreditInfoChanged(it)
        }
        // The load starts only after the observer is attached, so the result reaches
        // onCreditInfoChanged.
        viewModel.loadCreditInfo()
    }

    private fun onCreditInfoChanged(creditInfoBean: MineCreditInfoBean) {
        // Only an enableFlag of exactly 1 shows the score; any other value removes the LEARN_SCORE
        // shortcut even if init kept it.
        if (creditInfoBean.enableFlag == 1) {
            // Index 1 matches the slot LEARN_SCORE held in the initial feature list, right after
            // MY_POST.
            featureAdapter.addItem(MineFeatureItem.LEARN_SCORE, 1)
            featureAdapter.updateCredit(MineFeatureItem.LEARN_SCORE, creditInfoBean.integralAmount)
        } else {
            featureAdapter.removeItem(MineFeatureItem.LEARN_SCORE)
        }
    }


    private fun checkLoginStatus() {
    	// Asks for the unread-message count only when a user is logged in; a logged-out user sends
    	// no request.
    	val loadResult = if (AccountUtils.isLoggedIn(requireContext())) {

    		viewModel.loadMessageCount()
    		LoadSuccess(Unit)
    	} else {
    		LoadEmpty
    	}
    	when (loadResult) {
    		is LoadEmpty -> {

    		}
    		is LoadSuccess -> {
    			loadResult.data
    		}
    	}
    }

    /*******************************************更新****************************************/
    private fun updateUserInfo() {
        // Two states: logged in shows the cached avatar, the ID row and the VIP badges and starts
        // the loads, while logged out resets every field to its placeholder.
        if (AccountUtils.isLoggedIn(requireContext())) {
            binding.avatar.setImageURI(UserInfoCache.avatar.get())
            binding.username.text = AccountUtils.getDeviceToken(requireContext())
            binding.userId.visibility = View.VISIBLE
            // The label reads "学员ID：" followed by the cached user ID, for example "学员ID：12345".
            binding.userId.text =
                "学员ID：${UserInfoCache.userIdCompat.get()}"
            binding.copy.visibility = View.VISIBLE
            binding.userVips.visibility = View.VISIBLE

            binding.userVips.setSource("mypage")
            viewModel.loadMineInfo()
            viewModel.loadMessageCount()
        } else {
            // The counters are reset to "0" here because onMineInfoChanged is only fed after a
            // load, which a logged-out user never starts.
            binding.avatar.setActualImageResource(R.drawable.mine_avatar_default)
            binding.username.text = "登录/注册"
            binding.userId.visibility = View.GONE
            binding.copy.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the badge area's layout space, so the header does
            // not shift when the user logs in or out.
            binding.userVips.visibility = View.INVISIBLE
            binding.focusValue.text = "0"
            binding.likeValue.text = "0"
            binding.fansValue.text = "0"
            binding.commentValue.text = "0"
        }

        // Credit info is observed and loaded whether or not the user is logged in, as long as the
        // brand enables the learning score.
        if (BrandProvider.isLearnScoreEnabled()) {
            observeCreditInfo()
        }


        // The panel is only visible in minimal mode; the label reads "去续费" (renew) when
        // hasActiveVip(15) is true and "去开通" (open) otherwise.
        if (binding.openVipClyt.isVisible) {
            binding.openVipTxt.text = if (UserInfoCache.hasActiveVip(15)) {
                "去续费"
            } else {
                "去开通"
            }
        }
	}


    private fun onAvatarClick(view: View?) {
        goPersonInfo()
    }

    private fun onNicknameClick(view: View?) {
        goPersonInfo()
    }


    private fun onIdCopyClick(view: View?) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The user ID string is used as both the clip label and the clip text.
        val data: ClipData = ClipData.newPlainText(UserInfoCache.userIdCompat.get().toString(), UserInfoCache.userIdCompat.get().toString())
        clipboardManager.setPrimaryClip(data)
        ToastUtils.showText(requireContext(), "复制成功")
    }

    private fun onAttentionClick(view: View?) {
        goAttention()
        StatisticsHelper.trackEvent(pageKey = "my", actionKey = "my_guanzhu_click")
    }

    private fun onPraiseClick(view: View?) {
        goMyPraise()
        StatisticsHelper.trackEvent(pageKey = "my", actionKey = "my_zan_click")
    }

    private fun onFansClick(view: View?) {
        goFans()
        StatisticsHelper.trackEvent(pageKey = "my", actionKey = "my_fensi_click")
    }

    private fun onCommentClick(view: View?) {
        goMyComment()
        StatisticsHelper.trackEvent(pageKey = "my", actionKey = "my_pinglun_click")
    }

    private fun onVipClick(view: View?) {
        // Opens the VIP purchase page without a login check, passing the same 15 that
        // updateUserInfo passes to hasActiveVip.
        startActivity(BuyVipActivity.createIntent(requireContext(), 15))
    }

    /*******************************************接管Viewmodel****************************************/
    private fun onMineInfoChanged(mineInfoBean: MineInfoBean) {
        // Fills the header counters from the loaded info; it is called only when the view model
        // publishes a value, which happens after loadMineInfo for a logged-in user.
        binding.focusValue.text = mineInfoBean.attentionNum.toString()
        binding.likeValue.text = mineInfoBean.thumbsUpNum.toString()
        binding.fansValue.text = mineInfoBean.fansNum.toString()
        // The post count goes into the MY_POST shortcut through the adapter, not into a header
        // TextView.
        featureAdapter.updateCredit(MineFeatureItem.MY_POST, mineInfoBean.taskNum)
        binding.commentValue.text = mineInfoBean.commentNum.toString()
    }

    private fun onRemindChanged(remindBean: RemindBean) {
        val item = MineMenuItem.MESSAGE
        val unreadTotalNum = remindBean.unreadTotalNum
        // MESSAGE is added in init and never removed there, so this branch runs in every shown
        // configuration.
        if (funcItems.contains(item)) {
            val index = funcItems.indexOf(item)
            val menuItem = funcItems[index]
            // The tip appears if either signal is set; for example unreadTotalNum 0 with
            // reddotStatus true still shows "有新的消息" (new messages).
            menuItem.tips = if (unreadTotalNum > 0 || remindBean.reddotStatus) {
                "有新的消息"
            } else {
                ""
            }
            // The same list is handed back and the whole adapter is refreshed, because the tips
            // field was changed on the shared item object.
            funcAdapter.data = funcItems
            funcAdapter.notifyDataSetChanged()
        }
        // The safe cast skips the badge update when the host is not HomeActivity; the badge uses
        // separate fields (noClassReddotStatus, sysMsgReddotStatus, unreadTotalNewNum) from the
        // menu tip.
        val homeActivity = activity as? HomeActivity
        homeActivity?.updateMessageBadge(
            visible = remindBean.noClassReddotStatus || remindBean.sysMsgReddotStatus,
            count = remindBean.unreadTotalNewNum
        )
    }


    /*******************************************跳转到其他页面****************************************/
    private fun goPersonInfo() {
        // Every go* helper follows this pattern: open the target when logged in, otherwise open
        // the login screen.
        if (AccountUtils.isLoggedIn(requireContext())) {
            startActivity(PersonInfoActivity.createIntent(requireContext()))
        } else {
            LoginNavigator.openLogin(requireContext())
        }
    }

    private fun goAttention() {
        if (AccountUtils.isLoggedIn(requireContext())) {
            startActivity(MyAttentionActivity.createIntent(requireContext(), AttentionType.ATTENTION))
        } else {
            LoginNavigator.openLogin(requireContext())
        }
    }

    private fun goMyPraise() {
        if (AccountUtils.isLoggedIn(requireContext())) {
            startActivity(Intent().apply { setClass(requireContext(), MyPraiseActivity::class.java) })
        } else {
            LoginNavigator.openLogin(requireContext())
        }
    }

    private fun goFans() {
        if (AccountUtils.isLoggedIn(requireContext())) {
            startActivity(MyAttentionActivity.createIntent(requireContext(), AttentionType.FANS))
        } else {
            LoginNavigator.openLogin(requireContext())
        }
    }

    private fun goMyComment() {
        if (AccountUtils.isLoggedIn(requireContext())) {
            startActivity(Intent().apply { setClass(requireContext(), MyCommentActivity::class.java) })
        } else {
            LoginNavigator.openLogin(requireContext())
        }
    }

    /**
     * ABOUT, COMPLAINT and MALL fall outside the login check and open web pages or the mall even
     * for a logged-out user.
     */
    private fun handleFuncClick(item: MineMenuItem) {
        // Only these entries require a logged-in user
        if (!AccountUtils.isLoggedIn(requireContext()) && (item == MineMenuItem.FAMILY || item == MineMenuItem.DOWNLOAD
                    || item == MineMenuItem.SETTING || item == MineMenuItem.MYPOST || item == MineMenuItem.MESSAGE
                    || item == MineMenuItem.PIC_FRAME || item == MineMenuItem.SEE_HISTORY)
        ) {
            // Returning here means no tracking event or navigation runs for the item that was
            // tapped.
            LoginNavigator.openLogin(requireContext())
            return
        }
        when (item) {
            MineMenuItem.FAMILY -> {
                StatisticsHelper.trackEvent("click_familyfile", "mypage")
                FamilyArchivesActivity.start(requireContext())
            }
            MineMenuItem.DOWNLOAD -> startActivity(Intent().apply { setClass(requireContext(), MyDownloadNewActivity::class.java) })
            MineMenuItem.SETTING -> startActivity(PersonInfoActivity.createIntent(requireContext()))
            MineMenuItem.ABOUT -> {
                // getAboutUrl() ends in "?", so "appBrandKey=" is joined straight onto it: brand key
                // K and version V give ".../about?appBrandKey=K&version=V", as SettingActivity does.
                ZenvetiaWebLauncher().withUrl("${ApiConfig.getAboutUrl()}appBrandKey=" + BrandProvider.getAppBrandKey() + "&version=" + DensityUtils.getVersionName(requireContext())).withTitle(MineMenuItem.ABOUT.showText).navigate()
            }
            // Uses the host activity to start the message list, unlike most branches, which call
            // the fragment's startActivity.
            MineMenuItem.MESSAGE -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, MessageListActivity::class.java))
            }
            // The complaint URL comes from CommonConfigManager, the same source that decided in
            // init whether COMPLAINT appears at all.
            MineMenuItem.COMPLAINT -> {
                ZenvetiaWebLauncher().withUrl(CommonConfigManager.getComplaintUrl()).withTitle(MineMenuItem.COMPLAINT.showText).navigate()
            }
            MineMenuItem.MYPOST -> startActivity(Intent().apply { setClass(requireContext(), MyHomeWorkActivity::class.java) })
            MineMenuItem.PIC_FRAME -> {
                startActivity(MakePicMainActivity.createIntent(requireContext()))
            }
            MineMenuItem.SEE_HISTORY -> {
                startActivity(PaintingFootprintActivity.createIntent(requireContext()))
            }
            // The mall opens without a login check, even though its visibility in the list depends
            // on the brand name and the cached mall switch.
            MineMenuItem.MALL -> {
                val intent = Intent(requireContext(), IntegralMallActivity::class.java)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Unlike the menu list, every feature shortcut needs a logged-in user; a logged-out user is
     * always sent to login, whatever the item.
     */
    private fun handleFeatureClick(item: MineFeatureItem) {
        when {
            AccountUtils.isLoggedIn(requireContext()) -> {
                when (item) {
                    MineFeatureItem.MY_POST -> startActivity(Intent().apply { setClass(requireContext(), MyHomeWorkActivity::class.java) })
                    MineFeatureItem.MY_COURSE -> startActivity(Intent(requireContext(), LearnMainActivity::class.java))
                    MineFeatureItem.MALL_ORDER -> {
                        StatisticsHelper.trackEvent("click_btn_mallorderpage", "minepage")
                        requireActivity().startActivity(Intent(requireActivity(), MyOrderActivity::class.java))
                    }
                    MineFeatureItem.COURSE_ORDER -> startActivity(Intent(requireContext(), MyOrderListActivity::class.java))
                    // Before navigating, the current user ID and the tap time are stored in
                    // creditDotShowTime, so the saved record shows which user last opened the
                    // score page.
                    MineFeatureItem.LEARN_SCORE -> {
                        // The stored time comes from System.currentTimeMillis(), which is
                        // wall-clock time.
                        UserInfoCache.creditDotShowTime.set(
                            MineCreditDotBean(UserInfoCache.userIdCompat.get(), System.currentTimeMillis())
                        )
                        // Navigation goes through ARouter by its path string rather than an
                        // explicit Intent, so the target must be registered under
                        // "/integral/home".
                        ARouter.getInstance().build("/integral/home").navigation(requireActivity())
                    }
                    MineFeatureItem.COUPON -> {
                        StatisticsHelper.trackEvent("coupon_btn_click", "mine")
                        startActivity(Intent(requireContext(), MyCouponActivity::class.java))
                    }
                    else -> {}
                }
            }
            else -> LoginNavigator.openLogin(requireContext())
        }
    }

    /*******************************************其他操作****************************************/
    private fun onFuncItemClick(item: MineMenuItem) {
        // These thin wrappers are where the adapter listeners set up in onViewCreated hand their
        // items to the handlers.
        handleFuncClick(item)
    }

    private fun onFeatureItemClick(item: MineFeatureItem) {
        handleFeatureClick(item)
    }


}
