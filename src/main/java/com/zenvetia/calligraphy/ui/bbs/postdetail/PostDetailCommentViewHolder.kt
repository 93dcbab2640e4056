/*
 * Renders one top-level comment row in a post's comment list, together with the replies nested
 * under it, and turns taps and long presses on that row into view-model requests. bindView is the
 * entry point: it stores the current comment, wires the header's click, reply and long-press
 * handlers, and rebuilds the reply area from the comment's childCommentList. Each reply row gets
 * its own handlers through addSubCommentView. A "show all" row fetches the full reply page and
 * redraws the area. Deletes and reports go through showDeleteDialog and showReportDialog, which
 * pass the final request to PostDetailViewModel.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import app.util.MessageDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.ui.bbs.user.MenuDialogBuilder
import com.zenvetia.calligraphy.ui.bbs.user.TeacherIntroductionActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.module.bbs.databinding.AdapterPostCommentBinding
import com.zenvetia.module.bbs.databinding.ItemPostSubCommentBinding
import com.zenvetia.module.bbs.databinding.ItemPostSubCommentMoreBinding
import app.storage.AppCache
import app.storage.UserInfoCache
import kotlinx.coroutines.launch
import app.ids.DrawableRes
import app.ids.StringResources

class PostDetailCommentViewHolder(
    private val binding: AdapterPostCommentBinding,
    private val viewModel: PostDetailViewModel,
    private val fragmentManager: FragmentManager,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The comment most recently bound by bindView. Reply handlers read it, and the show-all
     * callback compares against it because the holder is recycled between list positions.
     */
    private var viewObjectList: PostDetailCommentListViewObject? = null

    private val inflater = LayoutInflater.from(binding.root.context)

    /**
     * Runs two Glide requests: the placeholder drawable, circle-cropped, is the thumbnail shown
     * until the remote avatar at url finishes loading.
     */
    private fun loadAvatar(view: ImageView, url: String) {
        Glide.with(view)
            .load(DrawableRes.icon_placeholder)
            .apply(RequestOptions().circleCrop())
            .let {
                Glide.with(view)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .thumbnail(it)
                    .into(view)
            }
    }

    /**
     * type is forwarded as deleteCommentAmount. Reply rows pass 1, and the header passes the reply
     * count plus one, so a comment with 3 replies passes 4. The delete request is sent only from
     * the positive button.
     */
    private fun showDeleteDialog(commentId: Int, type: Int, onDeleteSuccess: () -> Unit) {
        MessageDialog.Builder(binding.root.context)
            .setMessage("确认要删除此评论吗？")
            .setNegativeText("取消")
            .setNegativeListener { }
            .setPositiveText("删除")
            .setPositiveListener {
                // onDeleteSuccess is handed to the view model rather than run here, so the row
                // only changes after the view model invokes it.
                viewModel.deleteComment(commentId = commentId, deleteCommentAmount = type, onDeleteSuccess = onDeleteSuccess)
            }
            .create()
            .show()
    }

    fun showReportDialog(commentId: Int) {
        // With no report reasons loaded there is nothing to pick from, so no picker is shown.
        if (ListUtils.isEmpty(viewModel.reportList)) return
        val pvOptions =
            OptionsPickerBuilder(binding.root.context) { options1, _, _, _ ->
                val reportId = viewModel.reportList[options1].reasonId ?: return@OptionsPickerBuilder
                viewModel.reportComment(commentId = commentId, reason = reportId)
            }
                .build<String?>()
                .apply {
                    // 设置标题
                    setTitleText("举报")
                    // 数据
                    setPicker(viewModel.reportList.map { it.reasonName })
                }
        pvOptions.show()
    }

    companion object {
        /**
         * Lives in the companion, so the holder is passed in explicitly. It clears the whole reply
         * area, including the show-all row, and re-adds every reply from baseData.value. A null
         * value leaves the area empty.
         */
        private fun bindSubComments(
            holder: PostDetailCommentViewHolder,
            baseData: RespBase<*>,
            viewModel: PostDetailViewModel,
            lifecycleOwner: LifecycleOwner
        ) {
            holder.binding.layoutSubComment.removeAllViews()
            (baseData.value as List<PostSubCommentViewObject>?)?.forEach {
                holder.addSubCommentView(it, viewModel, lifecycleOwner)
            }
        }
    }

    /**
     * Appended after the already loaded replies. For example, childCommentNum 5 with 2 loaded
     * replies shows a label with 5.
     */
    private fun addMoreCommentView(viewModel: PostDetailViewModel, totalCount: Int, lifecycleOwner: LifecycleOwner) {
        val moreBinding =
            ItemPostSubCommentMoreBinding.inflate(inflater, binding.layoutSubComment, true)
        moreBinding.countText.text = "展开全部${totalCount}条回复"
        moreBinding.root.setOnClickListener {
            lifecycleOwner.lifecycleScope.launch {
                // The bound comment is captured at tap time, so the identity check below can
                // detect that the holder was rebound while the request ran.
                val item = viewObjectList
                // A missing comment falls back to id 0 for the request.
                val baseData = viewModel.getSubCommentPage(item?.commentId ?: 0)
                if (baseData.isSuccessDataNotNull) {
                    // The full page replaces the cached replies, so a later bindView for this
                    // comment shows all of them and no show-all row.
                    item?.childCommentList = ArrayList(baseData.value as Collection<PostSubCommentViewObject>)
                    val handler = Handler(Looper.getMainLooper())
                    // View changes are queued on the main looper, so the sub-comment area is
                    // rebuilt on the UI thread after the request returns, if the holder still
                    // shows the same comment.
                    handler.post {
                        if (viewObjectList === item) {
                            bindSubComments(this@PostDetailCommentViewHolder, baseData, viewModel, lifecycleOwner)
                        }
                    }
                }
            }
        }
    }

    private fun addSubCommentView(subComment: PostSubCommentViewObject, viewModel: PostDetailViewModel, lifecycleOwner: LifecycleOwner) {
        // Inflating with attach set to true appends the row to layoutSubComment, so replies appear
        // in the order this method is called.
        val subCommentBinding = ItemPostSubCommentBinding.inflate(inflater, binding.layoutSubComment, true)

        subCommentBinding.lifecycleOwner = lifecycleOwner
        subCommentBinding.setViewObject(subComment)
        subCommentBinding.setViewModel(viewModel)

        loadAvatar(subCommentBinding.avatar, subComment.replyAvatar)

        subCommentBinding.replyLabel.setOnClickListener {
            // A logged-out user gets a login prompt instead of a reply. The prompt is skipped when
            // the hosting activity is already finishing.
            if (!AppCache.loginStatus.get()) {
                val context = subCommentBinding.replyLabel.context
                if (context is Activity && context.isFinishing) {
                    return@setOnClickListener
                }
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener {
                        // The login route depends on whether fast login is currently available.
                        val path = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity"
                        else "/app/freeloginactivity"
                        ARouter.getInstance().build(path).withInt("transmit_action", 0).navigation(context)
                    }.create()
                    .show()
            } else {
                // Emits the parent comment paired with this reply. The !! relies on bindView
                // having set viewObjectList before any reply row exists.
                viewModel.replyToSubCommentLiveData.value = viewObjectList!! to subComment
            }
        }

        subCommentBinding.root.setOnLongClickListener {
            // "回复" is always offered. The second entry is delete for the user's own reply and
            // report for anyone else's.
            val menu = arrayListOf("回复")
            if (subComment.replyUserId == UserInfoCache.userIdCompat.value) {
                menu.add("删除")
            } else {
                menu.add("举报")
            }
            MenuDialogBuilder()
                .setMenu(menu) { dialog, _, item ->
                    when (item) {
                        "删除" -> {
                            showDeleteDialog(subComment.commentId, 1) {
                                // The cached list and the count are patched in place, and the
                                // count is never taken below zero. Only this one view is removed,
                                // so the remaining rows are not re-inflated.
                                viewObjectList?.childCommentList?.remove(subComment)
                                if ((viewObjectList?.childCommentNum ?: 0) > 0) {
                                    viewObjectList?.childCommentNum = (viewObjectList?.childCommentNum ?: 0) - 1
                                }
                                // Tells observers of the view model which reply was deleted.
                                viewModel.selectedSubCommentLiveData.value = subComment
                                binding.layoutSubComment.removeView(subCommentBinding.root)
                            }
                        }
                        "举报" -> {
                            showReportDialog(subComment.commentId)
                        }
                        "回复" -> {
                            viewModel.replyToSubCommentLiveData.value = viewObjectList!! to subComment
                        }
                    }
                    dialog.dismiss()
                }
                .show(fragmentManager)
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }

        // 设置点击事件监听器
        val clickListener = View.OnClickListener {
            // Teacher replies open the course's teacher page, using the current post's courseId or
            // 0. All other replies open the replying user's page.
            val intent = if (subComment.isTeacher == 1) {
                TeacherIntroductionActivity.createIntent(binding.root.context, viewModel.postLiveData.value?.courseId ?: 0)
            } else {
                UserPageActivity.createIntent(binding.root.context, subComment.replyUserId)
            }
            binding.root.context.startActivity(intent)
        }

        subCommentBinding.avatar.setOnClickListener(clickListener)
        subCommentBinding.replyNickName.setOnClickListener(clickListener)
        // Uses the same teacher-or-user choice as clickListener, including replyUserId for the
        // user page.
        subCommentBinding.preNickName.setOnClickListener {
            val intent = if (subComment.isTeacher == 1) {
                TeacherIntroductionActivity.createIntent(binding.root.context, viewModel.postLiveData.value?.courseId ?: 0)
            } else {
                UserPageActivity.createIntent(binding.root.context, subComment.replyUserId)
            }
            binding.root.context.startActivity(intent)
        }
    }

    fun bindView(
        lifecycleOwner: LifecycleOwner,
        viewModel: PostDetailViewModel,
        viewObjectList: PostDetailCommentListViewObject,
        text: String,
        onCommentDeleteSuccess: () -> Unit
    ) {
        // Stored before any listener is created, so reply handlers and the show-all callback see
        // this comment.
        viewObjectList.also { this.viewObjectList = it }
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.viewObject = viewObjectList

        loadAvatar(binding.ivAvatar, viewObjectList.avatar)

        // Applies the data binding immediately, so a recycled row does not briefly show the
        // previous comment's values.
        binding.executePendingBindings()

        // 设置点击事件监听器
        val clickListener = View.OnClickListener {
            // Same routing as for replies, but with the comment's boolean isTeacher and its
            // author's userId.
            val intent = if (viewObjectList.isTeacher) {
                TeacherIntroductionActivity.createIntent(binding.root.context, viewModel.postLiveData.value?.courseId ?: 0)
            } else {
                UserPageActivity.createIntent(binding.root.context, viewObjectList.userId)
            }
            binding.root.context.startActivity(intent)
        }

        binding.nickName.setOnClickListener(clickListener)
        binding.ivAvatar.setOnClickListener(clickListener)

        binding.vipView.apply {
            // text is passed through to the VIP badge view with the comment's vipList.
            setVips(viewObjectList.vipList, text)
        }
        binding.replyView.setOnClickListener {

            if (!AppCache.loginStatus.get()) {
                val context = binding.replyView.context
                if (context is Activity && context.isFinishing) return@setOnClickListener
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener {
                        val path = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity"
                        else "/app/freeloginactivity"
                        ARouter.getInstance().build(path).withInt("transmit_action", 0).navigation(context)
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // A logged-in tap asks the view model to start a reply to this top-level comment.
            viewModel.replyToCommentLiveData.value = viewObjectList
        }
        binding.root.setOnLongClickListener {
            val menu = arrayListOf("回复")
            // As with replies, the comment's author sees delete and everyone else sees report.
            if (viewObjectList.userId == UserInfoCache.userIdCompat.value) {
                menu.add("删除")
            } else {
                menu.add("举报")
            }
            MenuDialogBuilder()
                .setMenu(menu) { dialog, _, item ->
                    when (item) {
                        "删除" -> {
                            // Counts the comment itself plus all of its replies. Row removal is
                            // left to the caller's onCommentDeleteSuccess.
                            showDeleteDialog(
                                viewObjectList.commentId,
                                viewObjectList.childCommentNum + 1,
                                onCommentDeleteSuccess
                            )
                        }
                        "举报" -> {
                            showReportDialog(viewObjectList.commentId)
                        }
                        "回复" -> {
                            viewModel.replyToCommentLiveData.value = viewObjectList
                        }
                    }
                    dialog.dismiss()
                }
                .show(fragmentManager)
            true
        }

        // The holder is reused across positions, so the old comment's reply rows must be cleared
        // before adding this comment's replies.
        binding.layoutSubComment.removeAllViews()
        viewObjectList.childCommentList.forEach { subComment ->
            addSubCommentView(subComment, viewModel, lifecycleOwner)
        }
        // The show-all row appears only when the server count exceeds the loaded replies, for
        // example 5 against 2. Once the full page has been loaded, the two match and the row is
        // omitted.
        if (viewObjectList.childCommentNum > viewObjectList.childCommentList.size) {
            addMoreCommentView(viewModel, viewObjectList.childCommentNum, lifecycleOwner)
        }
    }
}
