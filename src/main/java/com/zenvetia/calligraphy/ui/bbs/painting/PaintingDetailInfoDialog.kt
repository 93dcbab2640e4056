/*
 * Shows a full-screen, bottom-anchored dialog with four swipeable tabs for a painting and a
 * comment input field. The caller builds it through create, which passes in a painting view model,
 * two PostDetailViewModel instances (one for the comment tab, one for the praise tab) and the
 * download and upload callbacks. onViewCreated sets up the pager first and the listeners second.
 * LiveData observers then carry sent comments, reply targets, deletions and counts between the
 * view models, the tab labels and the input field. Each comment action checks AppCache.loginStatus
 * and shows a login prompt to logged-out users.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailTabType
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogPaintingDetailInfoBinding
import app.storage.AppCache
import router.ARouterHolder
import app.ids.StringResources
import app.ids.StyleIds as AppStyles

class PaintingDetailInfoDialog : DialogFragment() {

    /**
     * Inflated in onCreateView; every listener and observer reaches views through it, so none of
     * them may run before onCreateView.
     */
    private lateinit var binding: DialogPaintingDetailInfoBinding
    /**
     * Passed in by create; holds the input text, the tab counts, the keyboard state and the
     * painting detail. When it is null, every ?. call on it does nothing.
     */
    private var fragmentViewModel: NewPaintingDetailFragmentViewModel? = null
    /**
     * Backs the comment tab and the comment field: sending, reply targets, additions and deletions
     * all go through this instance.
     */
    private var commentViewModel: PostDetailViewModel? = null
    /**
     * A second view model, bound only to the praise tab page.
     */
    private var praiseViewModel: PostDetailViewModel? = null
    private var downloadClickListener: DownloadClickListener? = null
    /**
     * Kept when the pager creates position 1, so a newly added comment can refresh that list;
     * stays null until then.
     */
    private var commentAndPraiseFragment: PaintingDetailCommentAndPraiseFragment? = null
    /**
     * Set at the start of initViewPager, which runs before bindListeners, so the observers and
     * touch handlers can use it.
     */
    private lateinit var inputMethodManager: InputMethodManager

    private var uploadClickCallback: (() -> Unit)? = null

    /**
     * setStyle only takes effect before the dialog is created, so the theme is applied here rather
     * than later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, AppStyles.PaintingDetailInfoDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPaintingDetailInfoBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = fragmentViewModel
        // Both a back press and a tap outside the window dismiss the dialog.
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen, anchored at the bottom. ADJUST_NOTHING stops the
        // window from resizing when the keyboard opens, so keyboard visibility comes from
        // keyboardLayout instead.
        dialog?.window?.let {
            val attrs = it.attributes
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.gravity = Gravity.BOTTOM
            it.attributes = attrs
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        bindListeners()
    }

    /**
     * Creates the pager with its four pages and syncs the tab header on each page change. Also
     * installs the logged-out focus guard on the comment field.
     */
    private fun initViewPager() {
        inputMethodManager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.viewPager.adapter = PaintingDetailViewPagerAdapter(childFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Fires both for swipes and for setCurrentItem calls from the tab clicks, so
            // showTabContent is the one place that restyles the header.
            override fun onPageSelected(position: Int) {
                showTabContent(position)
            }
        })
        // Keeps all four pages attached, so no page is torn down when the user jumps between
        // distant tabs.
        binding.viewPager.offscreenPageLimit = Int.MAX_VALUE
        // The focus listener is installed only when logged out at setup. It reads the login state
        // again on each focus, so logging in later lets the field keep focus.
        if (!AppCache.loginStatus.get()) {
            binding.commentEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !AppCache.loginStatus.get()) {
                    val act = requireContext()
                    // The prompt is skipped only when the context is an Activity that is
                    // finishing; any other context always gets it.
                    if (act !is Activity || !act.isFinishing) {
                        MessageDialog.Builder(act)
                            .setTitleRes(StringResources.core_warm_prompt)
                            .setMessageRes(StringResources.core_no_permission_prompt)
                            .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                            .setPositiveTextRes(StringResources.core_login)
                            .setPositiveListener(View.OnClickListener {
                                AppCache.canLoginFast
                                // Routes to the one-tap login path when AppCache.canLoginFast is
                                // set, otherwise to the other login path.
                                val loginPath = if (AppCache.canLoginFast.get())
                                    "/app/OneClickLoginActivity"
                                else
                                    "/app/freeloginactivity"
                                ARouterHolder.getRouter()
                                    .build(loginPath)
                                    .withInt("transmit_action", 0)
                                    .navigation(act)
                            })
                            .create()
                            .show()
                    }
                    // Dropping focus at once keeps the keyboard from opening for a logged-out
                    // user. The resulting focus-loss call is ignored because hasFocus is then
                    // false.
                    binding.commentEdit.clearFocus()
                }
            }
        }
    }

    /**
     * Wires clicks, keys and touches, and registers each LiveData observer with this fragment as
     * lifecycle owner, so the observers stop receiving updates while the fragment is stopped.
     */
    private fun bindListeners() {
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // A click while logged out shows the same login prompt as the focus guard, without
        // touching focus.
        binding.commentEdit.setOnClickListener {
            if (!AppCache.loginStatus.get()) {
                val act = requireContext()
                if (act !is Activity || !act.isFinishing) {
                    MessageDialog.Builder(act)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener(View.OnClickListener {
                            AppCache.canLoginFast
                            val loginPath = if (AppCache.canLoginFast.get())
                                "/app/OneClickLoginActivity"
                            else
                                "/app/freeloginactivity"
                            ARouterHolder.getRouter()
                                .build(loginPath)
                                .withInt("transmit_action", 0)
                                .navigation(act)
                        })
                        .create()
                        .show()
                }
            }
        }
        // Reacts only to Enter key-down. Key-up and all other keys return false and go on to the
        // field.
        binding.commentEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                if (!AppCache.loginStatus.get()) {
                    val act = requireContext()
                    if (act !is Activity || !act.isFinishing) {
                        MessageDialog.Builder(act)
                            .setTitleRes(StringResources.core_warm_prompt)
                            .setMessageRes(StringResources.core_no_permission_prompt)
                            .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                            .setPositiveTextRes(StringResources.core_login)
                            .setPositiveListener(View.OnClickListener {
                                AppCache.canLoginFast
                                val loginPath = if (AppCache.canLoginFast.get())
                                    "/app/OneClickLoginActivity"
                                else
                                    "/app/freeloginactivity"
                                ARouterHolder.getRouter()
                                    .build(loginPath)
                                    .withInt("transmit_action", 0)
                                    .navigation(act)
                            })
                            .create()
                            .show()
                    }
                    return@setOnKeyListener true
                }
                // The text comes from the view model's inputLiveData, not from the field itself.
                val input = fragmentViewModel?.inputLiveData?.value
                val length = input?.trim()?.length ?: 0
                // Length is taken from the trimmed input, so null, empty or blank text is dropped
                // silently. Every branch returns true, so Enter never reaches the text field.
                if (length < 1) {
                    return@setOnKeyListener true
                }
                // The limit counts trimmed characters: "abc" padded with spaces trims to 3 and
                // passes. A text of 301 non-blank characters shows a toast and keeps the text.
                if (length > 300) {
                    ToastUtils.show(requireContext(), "字数超出范围")
                    return@setOnKeyListener true
                }
                // Sends the untrimmed input. The field is cleared only later, when
                // commentSuccessLiveData or commentAddedLiveData fires.
                commentViewModel?.sendComment(input ?: "")
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Switches the keyboard action key between none and send as the text turns blank or not.
        // Reassigning inputType makes TextView restart the input connection, so an open keyboard
        // picks up the new imeOptions.
        fragmentViewModel?.inputLiveData?.observe(this, Observer {
            if ((it?.trim()?.length ?: 0) < 1) {
                binding.commentEdit.imeOptions = EditorInfo.IME_ACTION_NONE
            } else {
                binding.commentEdit.imeOptions = EditorInfo.IME_ACTION_SEND
            }
            binding.commentEdit.inputType = InputType.TYPE_CLASS_TEXT
        })
        // Handles one sent comment: clears and unfocuses the field, hides the keyboard and adds
        // one to the comment count, so 4 becomes 5.
        commentViewModel?.commentSuccessLiveData?.observe(this, Observer {
            if (it) {
                binding.commentEdit.editableText.clear()
                binding.commentEdit.clearFocus()
                inputMethodManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
                fragmentViewModel?.commentCountLiveData?.run {
                    value = (fragmentViewModel?.commentCountLiveData?.value ?: 0) + 1
                }
                // Resetting to false consumes the event. LiveData redelivers its latest value to
                // an observer that becomes active again, so a leftover true would clear the field
                // and raise the count a second time.
                commentViewModel?.commentSuccessLiveData?.value = false
            }
        })
        // Reply to a top-level comment. The other reply target is set to null so only one target
        // is pending at a time; that null makes the other observer return early.
        commentViewModel?.replyToCommentLiveData?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            commentViewModel?.replyToSubCommentLiveData?.value = null
            // The hint names the reply target. The focus flags are set before requestFocus so the
            // field can take focus and the keyboard can open.
            binding.commentEdit.hint = "回复${it.userName}"
            binding.commentEdit.isFocusable = true
            binding.commentEdit.isFocusableInTouchMode = true
            binding.commentEdit.requestFocus()
            inputMethodManager.showSoftInput(binding.commentEdit, 0)
        })
        // Same flow for a reply to a sub-comment, whose display name comes from the pair's second
        // element.
        commentViewModel?.replyToSubCommentLiveData?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            commentViewModel?.replyToCommentLiveData?.value = null
            binding.commentEdit.hint = "回复${it.second.replyNickName}"
            binding.commentEdit.isFocusable = true
            binding.commentEdit.isFocusableInTouchMode = true
            binding.commentEdit.requestFocus()
            inputMethodManager.showSoftInput(binding.commentEdit, 0)
        })
        // A second completion path for a sent comment. It also refreshes the comment list when
        // that fragment exists, then sets the value to null so the event is handled only once.
        commentViewModel?.commentAddedLiveData?.observe(this, Observer {
            if (it == null) return@Observer
            commentAndPraiseFragment?.refresh()
            binding.commentEdit.editableText.clear()
            binding.commentEdit.clearFocus()
            inputMethodManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
            fragmentViewModel?.commentCountLiveData?.run {
                value = (fragmentViewModel?.commentCountLiveData?.value ?: 0) + 1
            }
            commentViewModel?.commentAddedLiveData?.value = null
        })
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closing.
        binding.downloadButton.setOnClickListener {
            dismissAllowingStateLoss()
            downloadClickListener?.onClick()
        }
        // A label shows the count only when it is above zero; 0 or a negative count shows the bare
        // label.
        fragmentViewModel?.commentCountLiveData?.observe(this, Observer {
            binding.commentTab.text = "${if (it > 0) "${it}评论" else "评论"}"
        })
        fragmentViewModel?.praiseCountLiveData?.observe(this, Observer {
            binding.praiseTab.text = "${if (it > 0) "${it}赞" else "赞"}"
        })
        fragmentViewModel?.copyCountLiveData?.observe(this, Observer {
            binding.copyTab.text = "${if (it > 0) "${it}学员临摹" else "学员临摹"}"
        })
        // Tab clicks move the pager with animation, which fires onPageSelected and so
        // showTabContent. The tracking call sends the opus id, or the text "null" when no detail
        // is loaded, since a null in a string template prints as null.
        binding.detailTab.setOnClickListener {
            binding.viewPager.setCurrentItem(0, true)
            val opusId = fragmentViewModel?.paintingDetail?.value?.opusId
            StatisticsHelper.track("click_detail_tab", "pic_detail_page", "${opusId}")
        }
        binding.commentTab.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)

            val opusId = fragmentViewModel?.paintingDetail?.value?.opusId
            StatisticsHelper.track("click_coment_tab", "pic_detail_page", "${opusId}")
        }
        binding.praiseTab.setOnClickListener {
            binding.viewPager.setCurrentItem(2, true)

            val opusId = fragmentViewModel?.paintingDetail?.value?.opusId
            StatisticsHelper.track("click_detail_thumbup", "pic_detail_page", "${opusId}")
        }
        binding.copyTab.setOnClickListener {
            binding.viewPager.setCurrentItem(3, true)

            val opusId = fragmentViewModel?.paintingDetail?.value?.opusId
            StatisticsHelper.track("click_copy_tab", "pic_detail_page", "${opusId}")
        }
        // Runs the upload callback before dismissing. The tracking call afterwards still works
        // because the dialog keeps its fragmentViewModel reference after dismissal.
        binding.uploadButton.setOnClickListener {

            uploadClickCallback?.invoke()
            dismissAllowingStateLoss()

            val opusId = fragmentViewModel?.paintingDetail?.value?.opusId
            StatisticsHelper.track("click_copy_pic", "pic_detail_page", "${opusId}")
        }
        // Publishes keyboard visibility for the touch handlers below; any state other than -3
        // counts as hidden.
        binding.keyboardLayout.setOnkbdStateListener {
            // -3 is the state reported while the soft keyboard is shown
            fragmentViewModel?.keyboardShownLiveData?.value = it == -3
            // The window itself does not resize under ADJUST_NOTHING, so the field is asked to lay
            // out again.
            binding.commentEdit.requestLayout()
        }
        // A deleted top-level comment removes itself and its replies from the count: with 10
        // comments and childCommentNum 3, the count drops to 6.
        commentViewModel?.selectedCommentLiveData?.observe(this, Observer {
            fragmentViewModel?.commentCountLiveData?.run {
                value = (fragmentViewModel?.commentCountLiveData?.value ?: 0) - (it?.childCommentNum ?: 0) - 1
            }
        })
        // A deleted sub-comment removes only itself, so 6 becomes 5.
        commentViewModel?.selectedSubCommentLiveData?.observe(this, Observer {
            fragmentViewModel?.commentCountLiveData?.run {
                value = (fragmentViewModel?.commentCountLiveData?.value ?: 0) - 1
            }
        })
        // While the keyboard is shown, lifting a finger on the dialog root hides the keyboard and
        // consumes the touch. Otherwise the touch passes on.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && fragmentViewModel?.keyboardShownLiveData?.value == true) {
                inputMethodManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
                true
            } else false
        }
        // Intercepts a touch-down within the pager's vertical bounds, but only while the keyboard
        // is shown. The keyboard is hidden and the gesture is taken from the pages, so that first
        // tap only closes the keyboard.
        binding.interceptLayout.setOnCheckIntercept(object : InterceptKeyboardOutsideTouchLayout.OnCheckIntercept {
            override fun onCheckIntercept(event: MotionEvent?): Boolean {
                event?.let {
                    if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                        if (it.y <= binding.viewPager.bottom && it.y >= binding.viewPager.top) {
                            if (fragmentViewModel?.keyboardShownLiveData?.value == true) {
                                inputMethodManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * Restyles the header for positions 0 to 3: the selected tab turns bold and its indicator
     * shows. Only position 3 shows the upload button and hides the comment field; any other
     * position changes nothing.
     */
    fun showTabContent(position: Int) {
        when (position) {
            0 -> {
                binding.detailTab.setTypeface(Typeface.DEFAULT_BOLD)
                binding.commentTab.setTypeface(Typeface.DEFAULT)
                binding.praiseTab.setTypeface(Typeface.DEFAULT)
                binding.copyTab.setTypeface(Typeface.DEFAULT)
                binding.detailIndicator.visibility = View.VISIBLE
                binding.commentIndicator.visibility = View.GONE
                binding.praiseIndicator.visibility = View.GONE
                binding.copyIndicator.visibility = View.GONE
                binding.uploadButton.visibility = View.GONE
                binding.commentEdit.visibility = View.VISIBLE
            }
            1 -> {
                binding.detailTab.setTypeface(Typeface.DEFAULT)
                binding.commentTab.setTypeface(Typeface.DEFAULT_BOLD)
                binding.praiseTab.setTypeface(Typeface.DEFAULT)
                binding.copyTab.setTypeface(Typeface.DEFAULT)
                binding.detailIndicator.visibility = View.GONE
                binding.commentIndicator.visibility = View.VISIBLE
                binding.praiseIndicator.visibility = View.GONE
                binding.copyIndicator.visibility = View.GONE
                binding.uploadButton.visibility = View.GONE
                binding.commentEdit.visibility = View.VISIBLE
            }
            2 -> {
                binding.detailTab.setTypeface(Typeface.DEFAULT)
                binding.commentTab.setTypeface(Typeface.DEFAULT)
                binding.praiseTab.setTypeface(Typeface.DEFAULT_BOLD)
                binding.copyTab.setTypeface(Typeface.DEFAULT)
                binding.detailIndicator.visibility = View.GONE
                binding.commentIndicator.visibility = View.GONE
                binding.praiseIndicator.visibility = View.VISIBLE
                binding.copyIndicator.visibility = View.GONE
                binding.uploadButton.visibility = View.GONE
                binding.commentEdit.visibility = View.VISIBLE
            }
            3 -> {
                binding.detailTab.setTypeface(Typeface.DEFAULT)
                binding.commentTab.setTypeface(Typeface.DEFAULT)
                binding.praiseTab.setTypeface(Typeface.DEFAULT)
                binding.copyTab.setTypeface(Typeface.DEFAULT_BOLD)
                binding.detailIndicator.visibility = View.GONE
                binding.commentIndicator.visibility = View.GONE
                binding.praiseIndicator.visibility = View.GONE
                binding.copyIndicator.visibility = View.VISIBLE
                binding.uploadButton.visibility = View.VISIBLE
                binding.commentEdit.visibility = View.GONE
            }
        }
    }

    fun setDownloadClickListener(listener: DownloadClickListener) {
        this.downloadClickListener = listener
    }

    fun setUploadClickCallback(callback: () -> Unit) {
        this.uploadClickCallback = callback
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment it has not yet added.
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
     */
    inner class PaintingDetailViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                // The info page shares the dialog's painting view model.
                0 -> PaintingDetailInfoFragment().apply { viewModel = fragmentViewModel }
                1 -> {
                    val type = PostDetailTabType.TYPE_COMMENT
                    // The comment type is set on the view model before the fragment is bound to
                    // it. The praise page below follows the same order with its own view model.
                    commentAndPraiseFragment = PaintingDetailCommentAndPraiseFragment.newInstance(type)
                    commentViewModel?.commentTypeLiveData?.value = type
                    commentAndPraiseFragment!!.apply { bindViewModel(commentViewModel) }
                }
                2 -> {
                    val type = PostDetailTabType.TYPE_PRAISE
                    PaintingDetailCommentAndPraiseFragment.newInstance(type).also {
                        praiseViewModel?.commentTypeLiveData?.value = type
                        it.bindViewModel(praiseViewModel)
                    }
                }
                else -> PaintingDetailMateCopyListFragment.newInstance(fragmentViewModel?.getPaintingId()
                        ?: 0)
            }
        }

        /**
         * Must stay 4: the tab clicks, showTabContent and getItem all use positions 0 to 3.
         */
        override fun getCount(): Int {
            return 4
        }
    }

    /**
     * Implemented by the caller; it is called after the dialog has started dismissing.
     */
    interface DownloadClickListener {
        fun onClick()
    }

    /**
     * Switches the page 500 ms later on the main thread, so binding must exist by then. Without a
     * smooth flag, ViewPager animates only once its first layout is done.
     */
    fun selectPageDelayed(index: Int) {
        Handler(Looper.getMainLooper()).postDelayed({ binding.viewPager.setCurrentItem(index) }, 500)
    }

    companion object {
        /**
         * The only path that fills the view models and callbacks. They live in plain fields, so
         * they must be set this way before the dialog is shown.
         */
        fun create(fragmentViewModel: NewPaintingDetailFragmentViewModel,
                   commentViewModel: PostDetailViewModel,
                   praiseViewModel: PostDetailViewModel,
                   onDownloadButtonClick: PaintingDetailInfoDialog.DownloadClickListener,
                   onUploadButtonClick: () -> Unit
        ): PaintingDetailInfoDialog {
            return PaintingDetailInfoDialog().apply {
                this.fragmentViewModel = fragmentViewModel
                this.commentViewModel = commentViewModel
                this.praiseViewModel = praiseViewModel
                setDownloadClickListener(onDownloadButtonClick)
                setUploadClickCallback(onUploadButtonClick)
            }
        }
    }
}
