/*
 * Shows the detail page of one painting task: a header image, a three-page pager (info, comments,
 * praises), a comment input, a praise button and a save button. The task id comes from the
 * launching intent and goes to `PaintingDetailViewModel`. Its detail and VIP LiveData drive the
 * header, counts and save options. Two separate `PostDetailViewModel` instances back the comment
 * and praise pages; both are pointed at the task once the detail loads, and both are refreshed in
 * `onResume`. Praise, comment and save actions first check `AppCache.loginStatus` and offer a
 * login route when the user is logged out. Saving either downloads directly or, off Wi-Fi, asks
 * for confirmation first.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import app.util.MessageDialog
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.bindViewModel
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailTabType
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListViewObject
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.safeShow
import com.zenvetia.module.bbs.databinding.ActivityPaintingDetailBinding
import app.storage.AppCache
import app.storage.UserInfoCache
import router.ARouterHolder
import permissions.dispatcher.PermissionRequest
import app.ids.DrawableRes
import app.ids.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaintingDetailActivity : BaseNeedLoginActivity() {

    private lateinit var binding: ActivityPaintingDetailBinding
    /**
     * Page-level view model built by the shared factory. It holds the task id, detail, VIP state
     * and both counters that the companion handlers read and write.
     */
    private val viewModel: PaintingDetailViewModel by viewModels {
        createViewModelFactory()
    }

    /**
     * Created on first use and shared by every `reqPremission` call. It cannot be cancelled by the
     * user, so only the coroutine below dismisses it.
     */
    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }
    /**
     * Plain field rather than a `viewModels` delegate, so a new instance is built with each
     * activity instance. It backs only the comment page (pager position 1) and the comment send
     * flow.
     */
    private val commentViewModel = PostDetailViewModel(ServiceLocator.bbsRepository, true)
    /**
     * Separate instance for the praise page (pager position 2). Praise and unpraise requests run
     * in its scope and update its praise-user list.
     */
    private val praiseViewModel = PostDetailViewModel(ServiceLocator.bbsRepository, true)
    /**
     * Cached so the adapter returns the same fragment, already bound to `commentViewModel`, each
     * time it asks for position 1; `praiseFragment` does the same for position 2.
     */
    private var commentFragment: PaintingDetailCommentAndPraiseFragment? = null
    private var praiseFragment: PaintingDetailCommentAndPraiseFragment? = null

    /**
     * Written only by `onKeyboardStateChanged` and read by `dispatchTouchEvent` to decide whether
     * a touch should close the soft keyboard.
     */
    private var keyboardShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before `super.onCreate`, so the view tree
        // already exists when the base activity's own setup runs.
        binding = ActivityPaintingDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("")

        // Must run before the login check below: it installs the login-prompt click listener on
        // `etInput`, which the check then removes for a logged-in user.
        registerListener()
        initViewPager()

        // Missing extra falls back to task id 0.
        viewModel.setTaskId(intent.getIntExtra("bundleDataExt", 0))
        // Only a logged-in user gets a focusable input. Clearing the click listener drops the
        // login prompt, so taps just focus the field. A logged-out user keeps a non-focusable
        // field that opens the prompt instead.
        if (AppCache.loginStatus.get()) {
            binding.etInput.isFocusable = true
            binding.etInput.isFocusableInTouchMode = true
            binding.etInput.setOnClickListener(null)
        }

        StatisticsHelper.trackEvent("pic_detail_page_show", "pic_detail_page")
    }

    private fun initViewPager() {
        // Uses the activity's fragment manager, so pager fragments live as long as the activity.
        binding.layoutContent.viewPager.adapter = PaintingDetailViewPagerAdapter(supportFragmentManager)
        binding.layoutContent.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // Covers swipes as well as tab clicks, because the tab handlers only call
            // `setCurrentItem` and rely on this callback to restyle the tabs.
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }
        })
        // Keeps every page once created, so all three pages (and their bound view models) stay
        // alive while the user switches tabs.
        binding.layoutContent.viewPager.offscreenPageLimit = Int.MAX_VALUE
    }

    private fun registerListener() {
        bindViewModel(viewModel)
        // Each observer forwards to a companion handler with the activity passed in explicitly.
        viewModel.detailLiveData.observe(this) { onTaskDataLoaded(this, it) }
        viewModel.vipLiveData.observe(this) { onVipStateChanged(this, it) }
        // Comment count goes to `updatePraiseCount`, which writes the comment tab. Praise count
        // goes to `updateCommentCount`, which writes the praise tab and the praise button.
        viewModel.commentCountLiveData.observe(this) { updatePraiseCount(this, it) }
        viewModel.praiseCountLiveData.observe(this) { updateCommentCount(this, it) }
        viewModel.praisedLiveData.observe(this) { updatePraiseIcon(this, it) }

        binding.tvPraise.setOnClickListener { onPraiseButtonClick(this, it) }
        binding.etInput.setOnClickListener { onCommentInputClick(this, it) }
        binding.etInput.setOnKeyListener { view, keyCode, event -> onEditorKeyPressed(this, view, keyCode, event) }
        // Whitespace-only text trims to length 0, so the IME action is NONE; any non-blank text
        // switches it to SEND. The input type is reset to plain text after every change.
        binding.etInput.doAfterTextChanged {
            val length = it?.trim()?.length ?: 0
            binding.etInput.imeOptions = if (length < 1) EditorInfo.IME_ACTION_NONE else EditorInfo.IME_ACTION_SEND
            binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
        }
        // Fires after `commentViewModel.sendComment`; only a `true` value clears the input and
        // bumps the comment count.
        commentViewModel.commentSuccessLiveData.observe(this) { onCommentSent(this, it) }
        // The root layout reports keyboard state codes; `onKeyboardStateChanged` maps them to
        // `keyboardShown` and the bottom bar's visibility.
        binding.root.setOnkbdStateListener { onKeyboardStateChanged(this, it) }

        binding.layoutContent.ivImage.setOnClickListener { onPreviewClick(this, it) }
        binding.btnSave.setOnClickListener { onSaveClick(this, it) }
        binding.layoutContent.tvInfoTab.setOnClickListener { onInfoTabClick(this, it) }
        binding.layoutContent.tvCommentTab.setOnClickListener { onCommentTabClick(this, it) }
        binding.layoutContent.tvPraiseTab.setOnClickListener { onPraiseTabClick(this, it) }
    }

    /**
     * Bolds the selected tab label and shows only its indicator. Positions outside 0..2 leave the
     * styles unchanged.
     */
    private fun updateTabStyles(position: Int) {
        when (position) {
            0 -> {
                binding.layoutContent.tvInfoTab.typeface = Typeface.DEFAULT_BOLD
                binding.layoutContent.tvCommentTab.typeface = Typeface.DEFAULT
                binding.layoutContent.tvPraiseTab.typeface = Typeface.DEFAULT

                binding.layoutContent.infoIndicator.visibility = View.VISIBLE
                binding.layoutContent.commentIndicator.visibility = View.GONE
                binding.layoutContent.praiseIndicator.visibility = View.GONE
            }

            1 -> {
                binding.layoutContent.tvInfoTab.typeface = Typeface.DEFAULT
                binding.layoutContent.tvCommentTab.typeface = Typeface.DEFAULT_BOLD
                binding.layoutContent.tvPraiseTab.typeface = Typeface.DEFAULT

                binding.layoutContent.infoIndicator.visibility = View.GONE
                binding.layoutContent.commentIndicator.visibility = View.VISIBLE
                binding.layoutContent.praiseIndicator.visibility = View.GONE
            }

            2 -> {
                binding.layoutContent.tvInfoTab.typeface = Typeface.DEFAULT
                binding.layoutContent.tvCommentTab.typeface = Typeface.DEFAULT
                binding.layoutContent.tvPraiseTab.typeface = Typeface.DEFAULT_BOLD

                binding.layoutContent.infoIndicator.visibility = View.GONE
                binding.layoutContent.commentIndicator.visibility = View.GONE
                binding.layoutContent.praiseIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs each time the page returns to the foreground. This includes coming back from a login
     * screen opened by one of the login prompts, so the input is unlocked here as well as in
     * `onCreate`. It also reloads the detail and both list pages.
     */
    override fun onResume() {
        super.onResume()
        if (AppCache.loginStatus.get()) {
            binding.etInput.isFocusable = true
            binding.etInput.isFocusableInTouchMode = true
            binding.etInput.setOnClickListener(null)
        }
        viewModel.refreshDetail()
        commentViewModel.refreshPage()
        praiseViewModel.refreshPage()
    }

    /**
     * While the keyboard is up, any touch anywhere closes it first. The event is still passed on,
     * so the touched view also handles it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (keyboardShown) {
            hideSoftInput()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Shows the loading dialog only if it is not already showing, saves the image on the IO
     * dispatcher, then reports the boolean result as a success or error toast.
     */
    fun reqPremission(url: String) {
        lifecycleScope.launch {
            if (loadingDialog.dialog?.isShowing != true) {
                loadingDialog.safeShow(supportFragmentManager)
            }

            // Runs on a background thread, so the UI thread is not blocked during the download and
            // write; the result comes back on the main thread because `lifecycleScope` uses it.
            val res = withContext(Dispatchers.IO) { PaintingAlbumSaver.saveToAlbum(this@PaintingDetailActivity, url) }

            // Dismisses only if the dialog fragment was actually added. State loss is allowed so
            // this is safe to call even after the activity's state has been saved.
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }

            if (res) {
                ToastUtils.showSuccess(this@PaintingDetailActivity, "已保存到相册")
            } else {
                ToastUtils.showError(this@PaintingDetailActivity, "")
            }
        }
    }

    /**
     * Event handlers live here as static functions. Each receives the activity explicitly and
     * reaches its private binding and view models through it.
     */
    companion object {
        /**
         * A task id of null becomes 0. Both list view models switch to this task, and the header
         * image is loaded with center cropping.
         */
        private fun onTaskDataLoaded(activity: PaintingDetailActivity, it: PaintingDetailDataObject) {
            activity.commentViewModel.changeCurrentPage(it.taskId ?: 0)
            activity.praiseViewModel.changeCurrentPage(it.taskId ?: 0)
            Glide.with(activity.binding.layoutContent.ivImage)
                .load(it.headImageUrl)
                .centerCrop()
                .into(activity.binding.layoutContent.ivImage)
        }

        /**
         * Handles only the Enter key-down. It returns true in all three Enter cases, so Enter
         * never inserts a newline; other keys return false for default handling.
         */
        private fun onEditorKeyPressed(
            activity: PaintingDetailActivity,
            view: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // The trimmed length decides the branch. Example: "   " gives 0 and is swallowed; 301
            // characters show the out-of-range toast; 1 to 300 characters are sent.
            return if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                val length = (view as EditText).editableText.trim().length
                if (length < 1) {
                    true
                } else if (length > 300) {
                    ToastUtils.showToast(activity, "字数超出范围")
                    true
                } else {
                    // The untrimmed text is sent; trimming is used only for the length check.
                    activity.commentViewModel.sendComment(view.editableText.toString())
                    true
                }
            } else {
                false
            }
        }

        /**
         * On success, clears and unfocuses the input, then hides the keyboard through the window's
         * token.
         */
        private fun onCommentSent(activity: PaintingDetailActivity, it: Boolean) {
            if (it) {
                activity.binding.etInput.editableText.clear()
                activity.binding.etInput.clearFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                // Local increment with null treated as 0. Example: 7 becomes 8, and the observer
                // then writes "8" on the comment tab without a reload.
                activity.viewModel.commentCountLiveData.value =
                    (activity.viewModel.commentCountLiveData.value ?: 0) + 1
            }
        }

        /**
         * Any state other than -3 counts as hidden and restores the bottom bar.
         */
        private fun onKeyboardStateChanged(activity: PaintingDetailActivity, state: Int) {
            // -3 is reported while the soft keyboard is shown
            activity.keyboardShown = state == -3
            if (activity.keyboardShown) {
                // Visibility changes are posted to the view's message queue instead of being
                // applied inside the listener callback.
                activity.binding.tvPraise.post {
                    activity.binding.tvPraise.visibility = View.GONE
                    activity.binding.btnSave.visibility = View.GONE
                    activity.binding.layoutVipTip.visibility = View.GONE
                }
            } else {
                activity.binding.tvPraise.post {
                    activity.binding.tvPraise.visibility = View.VISIBLE
                    activity.binding.btnSave.visibility = View.VISIBLE
                    activity.binding.layoutVipTip.visibility = View.VISIBLE
                }
            }
        }

        /**
         * If the detail has not loaded yet, the URL passed to `ImageBean` is null. The preview
         * opens with saving disabled.
         */
        private fun onPreviewClick(activity: PaintingDetailActivity, view: View) {
            val data = activity.viewModel.detailLiveData.value
            val imageBean = ImageBean(data?.previewImageUrl)
            activity.startActivity(
                PhotoPreviewActivity.newIntent(
                    activity,
                    arrayListOf(imageBean),
                    canSave = false
                )
            )
            StatisticsHelper.trackEvent("click_firstpic", "pic_detail_page")
        }

        /**
         * Logged-out users get the login prompt and nothing else. Logged-in users get a bottom
         * sheet of save options once VIP data is known.
         */
        private fun onSaveClick(activity: PaintingDetailActivity, view: View) {
            if (!AppCache.loginStatus.get()) {
                if (activity is Activity && activity.isFinishing) return
                MessageDialog.Builder(activity)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener {
                        // Picks the one-click login screen when fast login is available, otherwise
                        // the other login route; both get `transmit_action` 0.
                        val loginRoute = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.router.build(loginRoute)
                            .withInt("transmit_action", 0)
                            .navigation(activity)
                    }
                    .create()
                    .show()
                return
            }

            // Until VIP data has arrived, tapping save shows no sheet and returns before the
            // statistics event below.
            val vip = activity.viewModel.vipLiveData.value ?: return
            // Sheet items: index 0 is the high-definition image, index 1 is the
            // ultra-high-definition image, and index 2 closes the sheet.
            MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                listItems(
                    items = arrayListOf(
                        "高清图（适用于屏保）",
                        "超清图（适用于临摹）",
                        ""
                    )
                ) { dialog, index, _ ->
                    when (index) {
                        // For a VIP, saves the preview URL directly with no network check and logs
                        // the task id (null becomes 0). A non-VIP gets the VIP balance dialog
                        // instead.
                        0 -> {
                            if (vip.isVip == true) {
                                val data = activity.viewModel.detailLiveData.value
                                data?.previewImageUrl?.let { url ->
                                    activity.saveImageDirect(url)
                                    StatisticsHelper.trackEvent(
                                        "click_download_wallpaper",
                                        "pic_detail_page",
                                        "${data.taskId ?: 0}"
                                    )
                                }
                            } else {
                                // The callback opens the VIP purchase screen with `bundleData` 15.
                                // Index 1 uses the same dialog.
                                PaintingVipBalanceDialog.newInstance(activity.viewModel) {
                                    ARouterHolder.router.build("/app/BuyVipActivity")
                                        .withInt("bundleData", 15)
                                        .navigation(activity)
                                }.show(activity.supportFragmentManager, "PaintingVipBalanceDialog")
                            }
                        }

                        1 -> {
                            if (vip.isVip == true) {
                                // The origin URL, or "" when it is null, goes through the Wi-Fi
                                // check before downloading.
                                val url = vip.originImageUrl ?: ""
                                activity.downloadImageWithNetworkCheck(url)

                                val data = activity.viewModel.detailLiveData.value
                                StatisticsHelper.trackEvent("click_download_copy", "pic_detail_page", "${data?.taskId ?: 0}")
                            } else {
                                PaintingVipBalanceDialog.newInstance(activity.viewModel) {
                                    ARouterHolder.router.build("/app/BuyVipActivity")
                                        .withInt("bundleData", 15)
                                        .navigation(activity)
                                }.show(activity.supportFragmentManager, "PaintingVipBalanceDialog")
                            }
                        }

                        // Only this item dismisses the sheet explicitly.
                        2 -> dialog.dismiss()
                    }
                }
            }
            // Logged every time the sheet is shown, whatever is chosen later.
            StatisticsHelper.trackEvent("click_save_pic", "pic_detail_page")
        }

        /**
         * Only hides the tip, and only when `isVip` is true; a false or null value leaves the tip
         * as it was.
         */
        private fun onVipStateChanged(activity: PaintingDetailActivity, it: PaintingVipDataObject) {
            if (it.isVip == true) {
                activity.binding.layoutVipTip.post { activity.binding.layoutVipTip.visibility = View.GONE }
            }
        }

        /**
         * Smooth-scrolls the pager; the page-change listener restyles the tabs. The comment and
         * praise tab handlers do the same and also log an event.
         */
        private fun onInfoTabClick(activity: PaintingDetailActivity, view: View) {
            activity.binding.layoutContent.viewPager.setCurrentItem(0, true)
        }

        private fun onCommentTabClick(activity: PaintingDetailActivity, view: View) {
            activity.binding.layoutContent.viewPager.setCurrentItem(1, true)
            StatisticsHelper.trackEvent("click_comment", "pic_detail_page")
        }

        private fun onPraiseTabClick(activity: PaintingDetailActivity, view: View) {
            activity.binding.layoutContent.viewPager.setCurrentItem(2, true)
            StatisticsHelper.trackEvent("click_detail_thumbup", "pic_detail_page")
        }

        /**
         * Writes the comment tab label with the comment count; a count of 0 or below blanks it.
         */
        private fun updatePraiseCount(activity: PaintingDetailActivity, it: Int) {
            activity.binding.layoutContent.tvCommentTab.text = if (it > 0) "$it" else ""
        }

        /**
         * Writes the praise tab label with the praise count, blank when 0 or below. The praise
         * button always shows the number, even 0 or a negative value.
         */
        private fun updateCommentCount(activity: PaintingDetailActivity, it: Int) {
            activity.binding.layoutContent.tvPraiseTab.text = if (it > 0) "$it" else ""
            activity.binding.tvPraise.text = "$it"
        }

        /**
         * Sets the top compound drawable to the filled icon when praised and the empty icon
         * otherwise.
         */
        private fun updatePraiseIcon(activity: PaintingDetailActivity, it: Boolean) {
            activity.binding.tvPraise.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (it) DrawableRes.activity_painting_main_icon_praise else DrawableRes.activity_painting_main_icon_nopraise,
                0,
                0
            )
        }

        /**
         * Toggles the user's praise on the task. A null praised value counts as not praised, so
         * the first tap always tries to praise.
         */
        private fun onPraiseButtonClick(activity: PaintingDetailActivity, view: View) {
            if (!AppCache.loginStatus.get()) {
                if (activity is Activity && activity.isFinishing) return
                MessageDialog.Builder(activity)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener {
                        val loginRoute = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.router.build(loginRoute)
                            .withInt("transmit_action", 0)
                            .navigation(activity)
                    }
                    .create()
                    .show()
                return
            }
            // A task id is read even before the detail loads; missing values fall back to 0.
            val taskId = activity.viewModel.detailLiveData.value?.taskId ?: 0
            val value = activity.viewModel.praisedLiveData.value
            if (value != true) {
                // not praised yet
                activity.praiseViewModel.viewModelScope.launch {
                    // Runs in the praise view model's scope, so the request is tied to that view
                    // model and not to the activity lifecycle.
                    val res = activity.praiseViewModel.repo.praiseOpus(taskId)
                    if (res.isSuccess && res.value == true) {
                        activity.viewModel.praiseCountLiveData.value =
                            (activity.viewModel.praiseCountLiveData.value ?: 0) + 1
                        activity.viewModel.praisedLiveData.value = true
                        // Works on a copy of the current list and assigns the copy back, so
                        // observers see a new value. Example: two users become three, with the
                        // current user last.
                        val praiseUsers = activity.praiseViewModel.praiseUsersLiveData.value?.toMutableList() ?: mutableListOf()
                        praiseUsers.add(PostPraiseListViewObject(UserInfoCache.userIdCompat.get(), UserInfoCache.avatar.get(), UserInfoCache.nickName.get()))
                        activity.praiseViewModel.praiseUsersLiveData.value = praiseUsers
                    } else if (!res.isSuccess) {
                        // Failure text is posted to the view model's message LiveData. A
                        // successful response whose value is not true changes nothing.
                        activity.praiseViewModel.stringLiveData.postValue(res.rsdesp)
                    }
                }
            } else {
                // praised
                activity.praiseViewModel.viewModelScope.launch {
                    // Mirrors the praise branch: on a confirmed success it decrements the count
                    // (null treated as 0), clears the praised flag and drops the user from the
                    // list.
                    val res = activity.praiseViewModel.repo.unPraisePost(taskId)
                    if (res.isSuccess && res.value == true) {
                        activity.viewModel.praiseCountLiveData.value =
                            (activity.viewModel.praiseCountLiveData.value ?: 0) - 1
                        activity.viewModel.praisedLiveData.value = false
                        val praiseUsers = activity.praiseViewModel.praiseUsersLiveData.value?.toMutableList() ?: mutableListOf()
                        // Removes every entry whose id matches the current user, so duplicates
                        // also go.
                        praiseUsers.removeAll { it.userId == UserInfoCache.userIdCompat.get() }
                        activity.praiseViewModel.praiseUsersLiveData.value = praiseUsers
                    } else if (!res.isSuccess) {
                        activity.praiseViewModel.stringLiveData.postValue(res.rsdesp)
                    }
                }
            }
        }

        /**
         * Stays attached only while the user is logged out, because login clears this listener. It
         * only offers the login prompt.
         */
        private fun onCommentInputClick(activity: PaintingDetailActivity, view: View) {
            if (!AppCache.loginStatus.get()) {
                if (activity is Activity && activity.isFinishing) return
                MessageDialog.Builder(activity)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener {
                        val loginRoute = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.router.build(loginRoute)
                            .withInt("transmit_action", 0)
                            .navigation(activity)
                    }
                    .create()
                    .show()
            }
        }

        /**
         * Reached after the user confirms a non-Wi-Fi download.
         */
        private fun onDownloadConfirmed(activity: PaintingDetailActivity, url: String, view: View) {
            activity.saveImageDirect(url)
        }
    }

    /**
     * Runs before `onResume` on each return to the foreground, so the status refresh starts ahead
     * of the detail and list refreshes.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshStatus()
    }

    /**
     * Inner class, so it can read the activity's view models and fragment caches. It has three
     * fixed pages, and only the visible page is resumed.
     */
    inner class PaintingDetailViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 3

        /**
         * `FragmentPagerAdapter` asks for a page only when its fragment is not already in the
         * manager.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                // A new info fragment is built on each call and shares the activity's main view
                // model through a field assignment.
                0 -> {
                    val fragment = PaintingDetailInfoFragment()
                    fragment.viewModel = viewModel
                    fragment
                }

                1 -> {
                    // Built once: it sets the list type on the view model before binding it to the
                    // fragment, and later calls reuse the cached instance.
                    if (commentFragment == null) {
                        commentFragment = PaintingDetailCommentAndPraiseFragment.newInstance(PostDetailTabType.TYPE_COMMENT)
                        commentViewModel.commentTypeLiveData.value = PostDetailTabType.TYPE_COMMENT
                        commentFragment!!.bindViewModel(commentViewModel)
                    }
                    commentFragment!!
                }

                else -> {
                    if (praiseFragment == null) {
                        praiseFragment = PaintingDetailCommentAndPraiseFragment.newInstance(PostDetailTabType.TYPE_PRAISE)
                        praiseViewModel.commentTypeLiveData.value = PostDetailTabType.TYPE_PRAISE
                        praiseFragment!!.bindViewModel(praiseViewModel)
                    }
                    praiseFragment!!
                }
            }
        }
    }

    /**
     * Request code passed with the app-settings intent.
     */
    private val requestCode = 1001

    /**
     * Explains that storage permission is missing, prefixed with the app version name. The
     * positive button opens this app's system settings page.
     */
    fun showStoragePermissionDialog() {
        MessageDialog.Builder(this)
            .setTitle("")
            .setMessage("${AppVersionUtil.getVersionName(this)}无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener { view -> openAppSettings(this, view) }
            .setNegativeText("")
            .create()
            .show()
    }

    /**
     * Builds a `package:` URI for this app and opens its details screen with the details-settings
     * action.
     */
    private fun openAppSettings(activity: PaintingDetailActivity, view: View) {
        val intent = Intent()
        intent.data = Uri.fromParts("package", activity.packageName, null)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        activity.startActivityForResult(intent, activity.requestCode)
    }

    /**
     * Rationale dialog for the storage permission; confirming resumes the pending permission
     * request.
     */
    fun showStorageRationale(request: PermissionRequest) {
        MessageDialog.Builder(this)
            .setTitle("")
            .setMessage("我们需要获取存储空间，为您存储图片信息")
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener { view -> proceedPermissionRequest(request, view) }
            .setNegativeText("")
            .create()
            .show()
    }

    /**
     * Calls the platform handling first, then passes the request code and grant results to
     * `handlePermissionResult`.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * Continues the permission flow that was paused for the rationale dialog.
     */
    private fun proceedPermissionRequest(request: PermissionRequest, view: View) { request.proceed() }

    /**
     * Every save path in this file ends here and goes through the permission-aware download.
     */
    private fun saveImageDirect(url: String) {
        downloadWithPermission(url)
    }

    /**
     * On a connected Wi-Fi network, downloads at once. Any other network, or no active network,
     * shows a confirmation dialog first.
     */
    private fun downloadImageWithNetworkCheck(url: String) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        // A connection counts only if the active network is connected and of Wi-Fi type; mobile
        // data falls into the confirmation branch.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
            saveImageDirect(url)
        } else {
            // The `size` query parameter of the image URL feeds the warning text. Example: a URL
            // ending in "?size=8MB" warns that the download will use 8MB; with no parameter the
            // message is empty.
            val size = Uri.parse(url).getQueryParameter("size")
            MessageDialog.Builder(this)
                .setMessage(
                    if (!TextUtils.isEmpty(size)) "下载超清图将消耗${size}" else ""
                )
                .setNegativeText("")
                .setPositiveText("")
                .setPositiveListener { view -> onDownloadConfirmed(this, url, view) }
                .create()
                .show()
        }
    }

}
