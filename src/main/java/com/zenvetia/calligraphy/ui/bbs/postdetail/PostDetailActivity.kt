/*
 * Loads one post by the task id in its intent and shows it through the view model's LiveData.
 * onCreate wires the list, the header and the input, then registers the observers, then starts the
 * load. The post drives the layout binding, comments or praises fill the adapter, and paging flags
 * drive the refresh layout. The two reply targets live in separate LiveData that clear each other.
 * finish() reads the post's live counts to build the caller's result.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import androidx.core.widget.doAfterTextChanged
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.UserInfoCache
import app.util.MessageDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.page.LoadState
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostIndexListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostReplyListener
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.user.MenuDialogBuilder
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.module.bbs.databinding.ActivityPostDetailBinding

/**
 * A post with its comments and praises: the post on top (PostDetailHeader), the comment or praise
 * list below, and the comment input. On leaving it hands the caller the post's praise count,
 * praise state and comment count, or that the post was deleted (PostDetailActivityResultContract).
 */
class PostDetailActivity : BaseActivity(), PostDetailImageLayout.ImageClickListener, PostReplyListener,
    PostIndexListener {

    /**
     * Each builder puts the task id under "bundleData", with 0 for null, and the source under
     * "dataSource"; onCreate reads the id back with 0 as its default.
     */
    companion object {
        private const val EXTRA_TASK_ID = "bundleData"
        private const val EXTRA_DATA_SOURCE = "dataSource"

        /** dataSource tells which screen opened the post (statistics only). */
        fun newIntent(context: Context, taskId: Int?, dataSource: Int = 0): Intent =
            Intent(context, PostDetailActivity::class.java)
                .putExtra(EXTRA_TASK_ID, taskId ?: 0)
                .putExtra(EXTRA_DATA_SOURCE, dataSource)

        /**
         * This one and the next three only delegate to newIntent.
         */
        fun createIntent(context: Context, taskId: Int?, dataSource: Int = 0): Intent = newIntent(context, taskId, dataSource)

        fun create(context: Context, taskId: Int?, dataSource: Int = 0): Intent = newIntent(context, taskId, dataSource)

        fun newInstance(context: Context, taskId: Int?, dataSource: Int = 0): Intent = newIntent(context, taskId, dataSource)

        fun build(context: Context, taskId: Int?, dataSource: Int = 0): Intent = newIntent(context, taskId, dataSource)

        /**
         * Gives the companion itself, so factory.newIntent(...) is the same call as
         * newIntent(...).
         */
        val factory: Companion get() = this
    }

    /**
     * Built on first use, here in onCreate, from the shared bbs repository; each activity instance
     * holds its own.
     */
    private val viewModel by lazy { PostDetailViewModel(ServiceLocator.bbsRepository) }
    private lateinit var binding: ActivityPostDetailBinding
    private lateinit var adapter: PostDetailAdapter
    /**
     * Set only when the view model reports a successful delete; it makes finish() report the
     * deletion instead of the counts.
     */
    private var deleted = false
    private val inputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before anything touches its views.
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout observes LiveData, which needs a lifecycle owner before the view model is
        // set.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        adapter = PostDetailAdapter(this, viewModel)
        // The activity is passed as context and as the header's listeners for image clicks,
        // replies and tab changes.
        adapter.addHeaderView(PostDetailHeader(this, viewModel, this, this, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.ivBack.setOnClickListener { finish() }
        binding.ivMenu.setOnClickListener { showPostMenu() }
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.refreshPage() }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        // Drives the send state: true whenever the box holds any non-blank text.
        binding.includeInput.etInput.doAfterTextChanged { viewModel.inputNotEmpty.value = !it.isNullOrBlank() }
        binding.includeInput.tvSend.setOnClickListener {
            val content = binding.includeInput.etInput.text.toString().trim()
            // Text that is blank after trimming sends nothing; otherwise the box is cleared right
            // after the send starts.
            if (content.isNotEmpty()) {
                viewModel.sendComment(content)
                binding.includeInput.etInput.setText("")
            }
        }
        binding.includeInput.layoutThumbUp.setOnClickListener { likePost() }
        observeViewModel()
        // Runs after observeViewModel so the observers are in place when the first results arrive.
        viewModel.changeCurrentPage(intent.getIntExtra(EXTRA_TASK_ID, 0))
    }

    private fun observeViewModel() {
        viewModel.postLiveData.observe(this) { binding.setPresenter(it) }
        viewModel.commentTypeMediator.observe(this) { adapter.contentType = it }
        // The adapter gets a fresh copy, not the list object the view model posted.
        viewModel.commentsLiveData.observe(this) { adapter.comments = ArrayList(it) }
        viewModel.praiseUsersLiveData.observe(this) { adapter.praises = it }
        viewModel.stringLiveData.observe(this) { if (!it.isNullOrEmpty()) ToastUtils.showToast(this, it) }
        // Any value other than true, null included, ends the pull-to-refresh animation.
        viewModel.loading.observe(this) { if (it != true) binding.smartRefreshLayout.finishRefresh() }
        viewModel.loadState.observe(this) { if (it == LoadState.LOADDONE) binding.smartRefreshLayout.finishLoadMore() }
        // A null value counts as more data still to come.
        viewModel.noMoreData.observe(this) { binding.smartRefreshLayout.setNoMoreData(it == true) }
        // One reply target at a time: choosing one clears the other.
        viewModel.replyToCommentLiveData.observe(this) {
            // The null check is needed because each observer sets the other target to null, which
            // calls this observer again with null.
            if (it == null) return@observe
            viewModel.replyToSubCommentLiveData.value = null
            startReply(it.userName)
        }
        viewModel.replyToSubCommentLiveData.observe(this) {
            if (it == null) return@observe
            viewModel.replyToCommentLiveData.value = null
            // For a reply to a reply, the hint names the author of the reply carried in the pair's
            // second part.
            startReply(it.second.replyNickName)
        }
        viewModel.commentAddedLiveData.observe(this) {
            if (it == null) return@observe
            // The reply is already in its comment's list: redraw the rows, clear the box.
            adapter.notifyDataSetChanged()
            binding.includeInput.etInput.editableText.clear()
            binding.includeInput.etInput.clearFocus()
            inputMethodManager.hideSoftInputFromWindow(binding.includeInput.etInput.windowToken, 0)
        }
        // A top-level comment sent adds one to the post's count (a reply adds its own in the view model).
        viewModel.commentSuccessLiveData.observe(this) { onCommentSent(it) }
        // Only a true value marks the post deleted and closes the screen, so finish() reports the
        // deletion.
        viewModel.deleteSuccessLiveData.observe(this) {
            if (it == true) {
                deleted = true
                finish()
            }
        }
    }

    /** The thumbs-up likes the post, or takes the like back; the bar and the result follow the server. */
    private fun likePost() {
        // Does nothing until the post has loaded.
        val post = viewModel.postLiveData.value ?: return
        // A null praise state counts as not praised, so the tap praises. With 5 praises and not
        // praised, on is true and the callback leaves the post praised with 6.
        val on = post.postIsPraise.value != true
        val done = {
            post.postIsPraise.value = on
            post.postPraiseCount.value = (post.postPraiseCount.value ?: 0) + if (on) 1 else -1
        }
        // The local state changes only when the view model runs the callback.
        if (on) viewModel.praisePost(post.postId, done) else viewModel.unPraisePost(post.postId, done)
    }

    private fun onCommentSent(sent: Boolean) {
        // The reset below delivers false to this same observer, which returns here.
        if (!sent) return
        // Cleared before counting so a true that is delivered again is not added a second time.
        viewModel.commentSuccessLiveData.value = false
        viewModel.postLiveData.value?.postCommentCount?.let { it.value = (it.value ?: 0) + 1 }
    }

    /**
     * The post's menu: its author deletes it or switches it between public and private; anyone
     * else reports it for one of the report reasons.
     */
    private fun showPostMenu() {
        val post = viewModel.postLiveData.value ?: return
        // The author sees delete and the visibility switch; isProtected == 1 offers making the
        // post public, any other value making it private.
        val menu = if (post.senderUserId == UserInfoCache.userIdCompat.value) {
            listOf("删除", if (post.isProtected == 1) "设为公开" else "设为私密")
        } else {
            listOf("举报")
        }
        // The chosen item is matched by its text, so any item that is neither delete nor report
        // switches visibility.
        MenuDialogBuilder()
            .setMenu(menu) { dialog, _, item ->
                when (item) {
                    "删除" -> MessageDialog.Builder(this)
                        .setMessage("确认要删除此帖子吗？")
                        .setNegativeText("取消")
                        .setNegativeListener { }
                        .setPositiveText("删除")
                        .setPositiveListener { viewModel.deletePost() }
                        .create()
                        .show()
                    "举报" -> showReportPicker()
                    else -> viewModel.switchVisibility()
                }
                // The menu closes on every choice; a delete goes ahead only from the confirm
                // dialog's positive button.
                dialog.dismiss()
            }
            .show(supportFragmentManager)
    }

    private fun showReportPicker() {
        // With no report reasons loaded, the picker is not shown.
        if (viewModel.reportList.isEmpty()) return
        // options1 indexes reportList; a reason with a null id sends no report.
        OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.reportList[options1].reasonId?.let { viewModel.reportPost(it) }
        }
            .build<String?>()
            .apply {
                setTitleText("举报")
                // The picker lists reasonName in reportList order, so a picked index maps straight
                // back to its reason.
                setPicker(viewModel.reportList.map { it.reasonName })
            }
            .show()
    }

    /**
     * Every exit goes through here, so the result is always RESULT_OK.
     */
    override fun finish() {
        val post = viewModel.postLiveData.value
        val result = Intent()
        // A deleted post sends only bundleDataExt3; otherwise the praise count, praise state and
        // comment count go under bundleDataExt, bundleDataExt1 and bundleDataExt2. An unloaded
        // post sends an empty intent.
        if (deleted) {
            result.putExtra("bundleDataExt3", true)
        } else if (post != null) {
            result.putExtra("bundleDataExt", post.postPraiseCount.value ?: 0)
            result.putExtra("bundleDataExt1", post.postIsPraise.value ?: false)
            result.putExtra("bundleDataExt2", post.postCommentCount.value ?: 0)
        }
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    override fun onImageClick(imageList: List<String>, index: Int) {
        // Each URL is wrapped as an ImageBean with only its url set, and the tapped index opens
        // first.
        startActivity(PhotoPreviewActivity.newIntent(this, imageList.map { ImageBean(it) }, index))
    }

    /** A reply to a comment: the input takes the focus and the next send goes to that comment. */
    override fun onReply(replyId: Int, replyItemId: String, replyUserId: String, needSubId: Boolean, callback: () -> Unit) {
        // The ids are not used here; the callback runs after the input has taken focus.
        binding.includeInput.etInput.requestFocus()
        callback()
    }

    /** The header's comment/praise tabs: the list switches to the chosen one. */
    override fun onIndexChanged(index: Int) {
        // Index 0 shows comments; any other index shows praises.
        viewModel.changeCommentType(if (index == 0) PostDetailTabType.TYPE_COMMENT else PostDetailTabType.TYPE_PRAISE)
    }

    /** The box names the person replied to and takes focus, with the keyboard. */
    private fun startReply(name: String?) {
        binding.includeInput.etInput.hint = "回复$name"
        binding.includeInput.etInput.requestFocus()
        // The keyboard is asked for after the focus request so it attaches to this input.
        inputMethodManager.showSoftInput(binding.includeInput.etInput, 0)
    }
}
