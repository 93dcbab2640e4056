/*
 * Backs a post detail screen: it loads the post summary plus a paged list of either comments or
 * praising users, and handles praise toggles, sending comments and replies, deleting, reporting,
 * visibility, sharing and class details. The base PageViewModel's paging calls fetchPage, which
 * picks the list to fill from commentTypeLiveData, so switching tabs changes which LiveData a
 * refresh writes to. postId starts at 0 and is only set by changeCurrentPage, so that call must
 * come before any post-specific request. Class detail results go into companion-level LiveData
 * that every instance shares.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.storage.AppCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.note.OpenAndFreeClassDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.note.PaidClassDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.core.SingleLiveData
import com.zenvetia.calligraphy.utils.StatisticsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostDetailViewModel(private val bbsRepo: BBSRepository, private val skipAutoLoad: Boolean = false) :
        PageViewModel(bbsRepo, 20) {

    /**
     * These live on the class, not on an instance, so they outlast any one ViewModel and keep the
     * last value they were given for new observers.
     */
    companion object {
        val paidClassDetailLiveData = MutableLiveData<PaidClassDetailDataObject>()
        val freeClassDetailLiveData = MutableLiveData<OpenAndFreeClassDetailDataObject>()
        val openClassDetailLiveData = MutableLiveData<OpenAndFreeClassDetailDataObject>()
    }

    /**
     * Every request keyed on the post reads this field, so until changeCurrentPage runs they are
     * sent with 0.
     */
    private var postId = 0

    private val trackingPage = "shequ_detail"

    val postLiveData = MutableLiveData<PostDetailViewObject>()
    /**
     * Starts as an empty list, which lets deleteComment copy its value with a non-null assertion.
     */
    val commentsLiveData = MutableLiveData<List<PostDetailCommentListViewObject>>(mutableListOf())
    val praiseUsersLiveData = MutableLiveData<List<PostPraiseListViewObject>>(mutableListOf())
    val commentSuccessLiveData = MutableLiveData<Boolean>(false)

    val commentTypeLiveData = MutableLiveData<PostDetailTabType>(PostDetailTabType.TYPE_COMMENT)
    val commentTypeMediator = MediatorLiveData<PostDetailTabType>()
    val loginRequiredLiveData = SingleLiveData<Boolean>()
    var reportList: List<PostReportDataObject> = ArrayList()
    val deleteSuccessLiveData = SingleLiveData<Boolean>()
    val sharePathLiveData = MutableLiveData<PagePathDataObject>()
    val replyToCommentLiveData = MutableLiveData<PostDetailCommentListViewObject>()
    val replyToSubCommentLiveData =
        MutableLiveData<Pair<PostDetailCommentListViewObject, PostSubCommentViewObject>>()
    val commentAddedLiveData = SingleLiveData<PostDetailCommentListViewObject>()

    val followedLiveData = MutableLiveData<Boolean>(false)
    val favoritedLiveData = MutableLiveData<Boolean>(false)

    val selectedCommentLiveData = SingleLiveData<PostDetailCommentListViewObject>()
    val selectedSubCommentLiveData = SingleLiveData<PostSubCommentViewObject>()

    /**
     * Posted true on each failed send in this class.
     */
    val sendFailedLiveData = MutableLiveData<Boolean>(true)

    /** The comment input holds text (the send button shows instead of the praise/reply row). */
    val inputNotEmpty = MutableLiveData<Boolean>(false)

    /** Comments can be sent on this post. */
    val sendEnable = MutableLiveData<Boolean>(true)

    /**
     * MediatorLiveData only listens to its sources while it has an active observer, so tab changes
     * trigger refreshPage(true) only once commentTypeMediator is observed. The initial
     * TYPE_COMMENT value is delivered at that point too, which causes the first refresh.
     */
    init {
        commentTypeMediator.addSource(commentTypeLiveData) {
            commentTypeMediator.value = it
            refreshPage(true)
        }
        if (!skipAutoLoad) {
            loadReportList()
        }
    }

    /**
     * Takes the current page from the server response rather than the requested page. On failure
     * it shows the server message, or a fixed fallback text when that is null.
     */
    private suspend fun getCommentPage(page: Int, pageSize: Int) {
        val response = bbsRepo.getPostDetail(page = page, commentCount = pageSize, postId = postId)
        if (response.isSuccess && response.value != null) {
            val data = response.value!!
            currentPage = data.page
            noMoreData.postValue(data.isLastPage)
            appendList(commentsLiveData, data.resultListPostDetail)
        } else stringLiveData.postValue(response.rsdesp ?: "网络请求失败")
    }

    /**
     * The result is published only when isValidClass is 1, after the post's liveTime is copied
     * onto it.
     */
    private fun getFreeClassDetail(post: PostDetailViewObject) {
        viewModelScope.launch {
            val resp = repo.getOpenAndFreeClassDetail(
                    post.liveId,
                    post.courseId,
                    post.classId,
                    2,
                    post.roundDetailId
            )
            if (resp.isSuccessDataNotNull()) {
                val detail = resp.value!!
                if (detail.isValidClass == 1) {
                    detail.liveTime = post.liveTime
                    freeClassDetailLiveData.postValue(detail)
                }
            }
        }
    }

    private fun getOpenClassDetail(post: PostDetailViewObject) {
        viewModelScope.launch {
            val resp = repo.getOpenAndFreeClassDetail(
                    post.liveId,
                    post.courseId,
                    post.classId,
                    5,
                    post.roundDetailId
            )
            if (resp.isSuccessDataNotNull()) {
                val detail = resp.value!!
                if (detail.isValidClass == 1) {
                    detail.liveTime = post.liveTime
                    openClassDetailLiveData.postValue(detail)
                }
            }
        }
    }

    /**
     * A null countDown counts as 0, so the detail is published only for a positive countdown. For
     * example, countDown 120 is published and null is dropped. setValue is usable here because
     * viewModelScope runs on the main thread.
     */
    private fun getPaidClassDetail(post: PostDetailViewObject) {
        viewModelScope.launch {
            val resp = repo.getPaidClassDetail(post.classId)
            if (resp.isSuccessDataNotNull()) {
                val detail = resp.value!!
                if ((detail.countDown ?: 0) > 0) {
                    detail.liveTime = post.liveTime
                    paidClassDetailLiveData.value = detail
                }
            }
        }
    }

    /**
     * Any failure is ignored, leaving postLiveData on its previous value.
     */
    private fun getPostDetail() = viewModelScope.launch {
        val response = bbsRepo.getPostSummary(postId)
        if (response.isSuccess && response.value != null) {
            postLiveData.postValue(response.value!!)
        }
    }

    /**
     * Unlike the comment page, a failure here shows no message.
     */
    private suspend fun getPraisePage(page: Int, pageSize: Int) {
        val resp = bbsRepo.getPostPraiseList(postId, page, pageSize)
        if (resp.isSuccess && resp.value != null) {
            val data = resp.value!!
            currentPage = data.page
            noMoreData.postValue(data.isLastPage)
            appendList(praiseUsersLiveData, data.resultList)
        }
    }

    /**
     * The state changes only after the request succeeds: isPraise becomes true and the count goes
     * up by one, with null counted as 0 (null → 1, 4 → 5).
     */
    private fun praiseComment(comment: PostDetailCommentListViewObject) =
        viewModelScope.launch {
            val response = bbsRepo.undoPraise(comment.commentId)
            if (response.isSuccess && response.value != null) {
                comment.isPraise.postValue(true)
                comment.praiseNum.postValue((comment.praiseNum.value ?: 0) + 1)
            }
            else stringLiveData.postValue(response.rsdesp ?: "网络请求失败")
        }

    private fun praiseSubComment(subComment: PostSubCommentViewObject) = viewModelScope.launch {
        val response = bbsRepo.undoPraise(subComment.commentId)
        if (response.isSuccess && response.value != null) {
            subComment.isLikeIt.postValue(true)
            subComment.thumbsUpCommentNum.postValue((subComment.thumbsUpCommentNum.value ?: 0) + 1)
        } else stringLiveData.postValue(response.rsdesp ?: "网络请求失败")
    }

    /**
     * A new top-level comment is added to the end of the current list. The success text depends on
     * whether the post's courseType is QAA.
     */
    private fun sendFirstComment(content: String) = viewModelScope.launch {
        val response = bbsRepo.getPostDetailInfo(postId, content)
        if (!response.isSuccess || response.value == null) {
            sendFailedLiveData.postValue(true)
            stringLiveData.postValue(response.rsdesp ?: "评论失败")
        } else {
            val data = response.value!!
            appendList(commentsLiveData, listOf(data))
            commentSuccessLiveData.postValue(true)
            if (postLiveData.value?.courseType == PostTypeEnum.QAA)
                stringLiveData.postValue("回答成功")
            else stringLiveData.postValue("评论成功")
        }
    }

    /**
     * On success the reply is added to the parent's childCommentList if both exist. Both reply
     * targets are cleared so the next send goes to the top level, and the post's comment count and
     * the parent's childCommentNum each rise by one.
     */
    private fun sendSubComment(
        commentId: Int,
        content: String,
        parentComment: PostDetailCommentListViewObject?
    ): Job =
        viewModelScope.launch {
            val response = bbsRepo.sendSubComment(commentId, content)
            if (response.isSuccessDataNotNull()) {
                parentComment?.childCommentList?.add(response.value!!)
                commentAddedLiveData.value = parentComment
                replyToCommentLiveData.value = null
                replyToSubCommentLiveData.value = null
                stringLiveData.postValue("评论成功")
                //add 1 to total comment count
                postLiveData.value?.run {
                    this.postCommentCount?.run {
                        this.value = (this.value ?: 0) + 1
                    }
                }
                parentComment?.run { this.childCommentNum++ }
            } else {
                sendFailedLiveData.postValue(true)
                stringLiveData.postValue(response.rsdesp ?: "评论失败")
            }
        }

    /**
     * The reverse of praiseComment: on success the comment is marked not praised and the count
     * drops by one (null → -1).
     */
    private fun unPraiseComment(comment: PostDetailCommentListViewObject) =
        viewModelScope.launch {
            val response = bbsRepo.acceptTask(comment.commentId)
            if (response.isSuccess && response.value != null) {
                comment.isPraise.postValue(false)
                comment.praiseNum.postValue((comment.praiseNum.value ?: 0) - 1)
            }
            else stringLiveData.postValue(response.rsdesp ?: "网络请求失败")
        }

    /**
     * Returns null until the post summary has loaded. Null SKU category ids and names become 0 and
     * an empty string. The final flag comes from isProtected for NOTE posts and from is_original
     * for all other types.
     */
    fun toSendCacheBean(): SendCacheBean? {
        val post = postLiveData.value ?: return null
        val skuBean = SkuBean(
            post.skuType,
            post.skuName,
            post.skuIdValueList.map { SkuCategoryBean(it.taskTypeId ?: 0, it.taskTypeName ?: "") }
        )
        return SendCacheBean(
            post.postContent,
            post.postPics.map { ImageBean(it) },
            post.title,
            skuBean,
            if (post.courseType == PostTypeEnum.NOTE) {
                post.isProtected == 1
            } else {
                post.is_original == 1
            }
        )
    }

    private fun unPraiseSubComment(subComment: PostSubCommentViewObject) = viewModelScope.launch {
        val response = bbsRepo.acceptTask(subComment.commentId)
        if (response.isSuccess && response.value != null) {
            subComment.isLikeIt.postValue(false)
            subComment.thumbsUpCommentNum.postValue((subComment.thumbsUpCommentNum.value ?: 0) - 1)
        } else stringLiveData.postValue(response.rsdesp ?: "网络请求失败")
    }


    /**
     * onDeleteSuccess runs before the list is updated. The list is copied so LiveData gets a new
     * instance. Only top-level entries with a matching id are removed, and the post count drops by
     * deleteCommentAmount, e.g. 10 with amount 3 becomes 7.
     */
    fun deleteComment(commentId: Int, deleteCommentAmount: Int, onDeleteSuccess: () -> Unit) {
        viewModelScope.launch {
            val resp = repo.deleteComment(commentId)
            if (resp.isSuccessDataNotNull()) {
                onDeleteSuccess()
                val comments = ArrayList(commentsLiveData.value!!)
                comments.removeAll { it.commentId == commentId }
                commentsLiveData.value = comments
                //refresh comment count
                postLiveData.value?.run {
                    this.postCommentCount?.run {
                        this.value = (this.value ?: 0) - deleteCommentAmount
                    }
                }
            } else stringLiveData.value = resp.rsdesp ?: "网络请求失败"
        }

    }

    /**
     * Only a successful response whose value is true counts as deleted. A successful response with
     * any other value falls through and shows the message like a failure.
     */
    fun deletePost() {
        viewModelScope.launch {
            val resp = repo.collectOpus(postId)
            if (resp.isSuccess) {
                if (resp.value == true) {
                    deleteSuccessLiveData.postValue(true)
                    return@launch
                }
            }
            stringLiveData.value = resp.rsdesp ?: "网络请求失败"
        }
    }

    /**
     * Does nothing until the post has loaded. classType 1, 2 and 3 go to the paid, free and open
     * loaders; any other value loads nothing.
     */
    fun loadClassDetail() {
        postLiveData.value?.run {
            when (classType) {
                1 -> {
                    getPaidClassDetail(this)
                }
                2 -> {
                    getFreeClassDetail(this)
                }
                3 -> {
                    getOpenClassDetail(this)
                }
            }
        }
    }

    /**
     * Passes only the page number through, with no post or comment id.
     */
    suspend fun getSubCommentPage(page: Int): RespBase<List<PostSubCommentViewObject>> {
        return repo.getSubCommentList(page)
    }

    /**
     * On failure reportList keeps its previous value, which is an empty list at start.
     */
    fun loadReportList() = viewModelScope.launch {
        val result = repo.getPostReports()
        if (result.isSuccess && result.value != null) {
            reportList = result.value!!
        }
    }

    /**
     * Inside launch, this@run is the loaded post, whose postId and roundDetailId are sent. The
     * source code is computed from skuType and courseType before the request. Nothing happens if
     * the post hasn't loaded.
     */
    fun loadShareQrcode() {
        postLiveData.value?.run {
            val sourceCode = resolveShareTag(this.skuType, this.courseType)
            viewModelScope.launch {
                val resp = repo.getPagePath(
                    this@run.postId,
                    roundId = this@run.roundDetailId,
                    sourceCode = sourceCode,
                    path = "/pages/gallery/detail/index",
                    pageCode = "community:product:detail"
                )
                if (resp.isSuccessDataNotNull()) {
                    sharePathLiveData.value = resp.value
                }
            }
        }
    }

    /**
     * Empties only the list of the tab that is selected; the other tab's list is kept.
     */
    override fun clearData() {
        when (commentTypeLiveData.value) {
            PostDetailTabType.TYPE_COMMENT -> commentsLiveData.value = mutableListOf()
            PostDetailTabType.TYPE_PRAISE -> praiseUsersLiveData.value = mutableListOf()
            null -> {}
        }
    }

    /**
     * Stores the returned value as the post's isProtected. The message is chosen by whether that
     * value is 1.
     */
    fun switchVisibility() = viewModelScope.launch {
        val response = bbsRepo.getUnreadMessages(postId)
        if (response.isSuccess && response.value != null) {
            postLiveData.value?.isProtected = response.value!!
            if (postLiveData.value?.isProtected == 1) {
                stringLiveData.postValue("已设为私密")
            } else {
                stringLiveData.postValue("已设为公开")
            }
        } else stringLiveData.value = response.rsdesp ?: "网络请求失败"
    }

    /**
     * Both branches log the same event name with label "1" for the comment tab and "2" for any
     * other tab. The value is posted, so the mediator sees it asynchronously.
     */
    fun changeCommentType(curr: PostDetailTabType) {
        commentTypeLiveData.postValue(curr)
        if (curr == PostDetailTabType.TYPE_COMMENT) {
            StatisticsHelper.trackEvent("shequ_detail_dianzan_click", trackingPage, "1")
        } else {
            StatisticsHelper.trackEvent("shequ_detail_dianzan_click", trackingPage, "2")
        }
    }

    /**
     * Logged-out users only trigger loginRequiredLiveData. Otherwise the current isPraise value
     * picks the request, and the click is tracked before the request finishes.
     */
    fun praiseCommentClick(comment: PostDetailCommentListViewObject) {
        if (!AppCache.loginStatus.get()) {
            loginRequiredLiveData.value = true
            return
        }
        if (comment.isPraise.value == true) {
            unPraiseComment(comment)
        } else {
            praiseComment(comment)
        }
        StatisticsHelper.trackEvent("shequ_detail_dianzan_click", trackingPage)
    }

    /**
     * Same flow as praiseCommentClick, keyed on the sub-comment's isLikeIt.
     */
    fun praiseSubCommentClick(subComment: PostSubCommentViewObject) {
        if (!AppCache.loginStatus.get()) {
            loginRequiredLiveData.value = true
            return
        }
        if (subComment.isLikeIt.value == true) {
            unPraiseSubComment(subComment)
        } else {
            praiseSubComment(subComment)
        }
        StatisticsHelper.trackEvent("shequ_detail_dianzan_click", trackingPage)
    }

    fun reportComment(commentId: Int, reason: Int) {
        viewModelScope.launch {
            val resp =  repo.setPostTop(commentId, reason)
            if (resp.isSuccess && resp.value == true) {
                stringLiveData.postValue("您已成功举报")
            } else stringLiveData.postValue(resp.rsdesp ?: "网络请求失败")
        }
    }

    fun reportPost(reason: Int) {
        viewModelScope.launch {
            val resp = repo.submitReport(postId, reason.toString(), null)
            if (resp.isSuccess && resp.value == true) {
                stringLiveData.postValue("您已成功举报")
            } else stringLiveData.postValue(resp.rsdesp ?: "网络请求失败")
        }
    }

    /**
     * A comment target takes priority over a sub-comment target. When replying to a sub-comment,
     * the request uses the sub-comment's id, but the result is attached to its top-level parent;
     * with no target the text becomes a top-level comment.
     */
    fun sendComment(content: String) {
        if (replyToCommentLiveData.value != null) {
            sendSubComment(
                replyToCommentLiveData.value?.commentId ?: 0,
                content,
                replyToCommentLiveData.value
            )
        } else if (replyToSubCommentLiveData.value != null) {
            sendSubComment(
                replyToSubCommentLiveData.value?.second?.commentId ?: 0,
                content,
                replyToSubCommentLiveData.value?.first
            )
        } else sendFirstComment(content)
    }

    /**
     * After the base class finishes a refresh, the post summary is reloaded too, unless
     * skipAutoLoad is set.
     */
    override fun onRefreshComplete() {
        super.onRefreshComplete()
        if (!skipAutoLoad) {
            getPostDetail()
        }
    }

    /**
     * The id must be set before refreshPage so the reloaded pages belong to the new post.
     */
    fun changeCurrentPage(postId: Int){
        this.postId = postId
        refreshPage()
    }

    /**
     * With no tab selected (null) no request is made.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int) {
        when (commentTypeLiveData.value) {
            PostDetailTabType.TYPE_COMMENT -> getCommentPage(page, pageSize)
            PostDetailTabType.TYPE_PRAISE -> getPraisePage(page, pageSize)
            null -> {}
        }
    }

}
