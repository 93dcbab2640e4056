/*
 * Feeds a two-column staggered RecyclerView with painting search results, then a title row and
 * recommended paintings, or an empty-state row in place of the results when the search returned
 * nothing. Row count and row types are recomputed on every call from viewModel.searchResults,
 * viewModel.categoryLoadState and recommendList, so any change to one of these must be followed by
 * a notification. Result list changes arrive through an ObservableList callback, and load state
 * changes arrive through a LiveData observer. Item holders size their images to the column width
 * and launch praise or unpraise requests in the view model's scope.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableList
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchBinding
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchRecommendBinding
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchTitleBinding
import app.storage.AppCache
import router.ARouterHolder
import kotlinx.coroutines.launch
import app.ids.DrawableRes
import app.ids.StringResources

class PaintingSearchAdapter(
    private val context: Context,
    private val viewModel: PaintingSearchViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Replaced as a whole by setRecommendList. Its items add rows only while the load state is 0
     * or the result list is empty, and a non-empty list always brings one extra title row with it.
     */
    private var recommendList: ArrayList<PaintingOtherSeeDataObject> = arrayListOf()
    /**
     * Four consecutive view type ids. onCreateViewHolder maps each one to a holder and falls back
     * to a painting holder for any other value.
     */
    private val VIEW_TYPE_PAINTING = 16464
    private val VIEW_TYPE_RECOMMEND = VIEW_TYPE_PAINTING + 1
    private val VIEW_TYPE_TITLE = VIEW_TYPE_RECOMMEND + 1
    private val VIEW_TYPE_EMPTY = VIEW_TYPE_TITLE + 1
    private val imageSpace = (7 * DisplayUtils.dpUnitValue).toInt()
    private val emptyViewWidth = (300 * DisplayUtils.dpUnitValue).toInt()
    /**
     * Width of one grid column: the screen width minus six gaps, halved. For example, a 1080 px
     * screen at 3 px per dp gives 21 px gaps, so (1080 - 126) / 2 = 477 px.
     */
    private val imageEdge = (DisplayUtils.getScreenWidth(context) - imageSpace * 6) / 2

    init {
        // The context must be an AppCompatActivity, or this cast throws at construction. The
        // observer follows that activity's lifecycle, and every state change rebinds all rows
        // because getItemCount reads the state.
        viewModel.categoryLoadState.observe(context as AppCompatActivity) {
            onLoadingChanged(it)
        }
        viewModel.searchResults.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<PaintingSearchDataObject>>() {
            override fun onChanged(sender: ObservableList<PaintingSearchDataObject>?) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<PaintingSearchDataObject>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<PaintingSearchDataObject>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // An insert at 0 may replace the empty-state row with results and drop the
                // recommendation rows, so item types shift in ways a range insert cannot describe.
                if (positionStart == 0) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeInserted(positionStart, itemCount)
                }
            }

            override fun onItemRangeMoved(
                sender: ObservableList<PaintingSearchDataObject>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // A move is reported as two range changes, at the source and at the target, so the
                // affected rows are rebound in place rather than animated as a move.
                notifyItemRangeChanged(fromPosition, itemCount)
                notifyItemRangeChanged(toPosition, itemCount)
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<PaintingSearchDataObject>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Removing the last result brings back the empty-state row and may add the title
                // and recommendation rows, so every row is rebound.
                if (viewModel.searchResults.isEmpty()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            }

        })
    }

    /**
     * The new state value is ignored: getItemCount and getItemViewType read the state directly, so
     * a full refresh is enough.
     */
    private fun onLoadingChanged(b: Int?) {
        notifyDataSetChanged()
    }

    /**
     * With 4 results, 3 recommendations and load state 0, the count is 4 + (3 + 1) = 8. With the
     * same results and any other state, it is 4. With no results, it is 1 + 4 = 5 whatever the
     * state. With no results and no recommendations, it is 1.
     */
    override fun getItemCount(): Int {
        var itemCount: Int
        itemCount = if (viewModel.searchResults.isEmpty()) 1 else viewModel.searchResults.size
        val recommendCount = if (recommendList.isEmpty()) 0 else recommendList.size + 1
        // Recommendations are appended while loading or when the search found nothing
        if (viewModel.categoryLoadState.value == 0 || viewModel.searchResults.isEmpty()) {
            itemCount += recommendCount
        }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Without results, the layout is: empty row at 0, title at 1, and recommendations from 2.
        // Rows past 0 exist only when recommendList is non-empty.
        return if (viewModel.searchResults.isEmpty()) {
            when (position) {
                0 -> VIEW_TYPE_EMPTY
                1 -> VIEW_TYPE_TITLE
                else -> VIEW_TYPE_RECOMMEND
            }
        } else {
            // With results, the layout is: results at 0 to size - 1, title at size,
            // recommendations after it. getItemCount only includes positions at or past size while
            // the load state is 0.
            if (position in 0 until viewModel.searchResults.size) {
                VIEW_TYPE_PAINTING
            } else {
                if (position == viewModel.searchResults.size) {
                    VIEW_TYPE_TITLE
                } else {
                    VIEW_TYPE_RECOMMEND
                }
            }
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy and rebinds every row, since the row
     * count may change.
     */
    fun setRecommendList(recommendList: ArrayList<PaintingOtherSeeDataObject>) {
        this.recommendList = recommendList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaintingViewHolder -> {
                // A painting holder can be handed a position outside the results during a full
                // refresh, so only in-range positions are bound.
                if (viewModel.searchResults.isNotEmpty()) {
                    if (position in 0 until viewModel.searchResults.size) {
                        val dataObject = viewModel.searchResults[position]
                        holder.bind(dataObject, imageEdge)
                    }
                }
            }
            is PaintingRecommendViewHolder -> {
                // Recommendations start after the empty row and the title, so position 2 maps to
                // index 0. With results, for example 4 results, position 5 maps to 5 - 4 - 1 = 0.
                if (viewModel.searchResults.isEmpty()) {
                    val dataObject = recommendList[position - 2]
                    holder.bind(dataObject, imageEdge)
                } else {
                    //查询结果大于0
                    if (position !in 0 until viewModel.searchResults.size) {
                        //推荐画作
                        val dataObject = recommendList[position - viewModel.searchResults.size - 1]
                        holder.bind(dataObject, imageEdge)
                    }
                }
            }
            is PaintingEmptyViewHolder -> {
                // The empty-state row always shows the same message and icon and takes no data
                // from the view model.
                holder.bind(
                    "暂无相关画作",
                    DrawableRes.painting_search_empty_icon
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PAINTING -> PaintingViewHolder(AdapterPaintingSearchBinding.inflate(inflater, parent, false))
            VIEW_TYPE_RECOMMEND -> PaintingRecommendViewHolder(AdapterPaintingSearchRecommendBinding.inflate(inflater, parent, false))
            VIEW_TYPE_TITLE -> PaintingTitleViewHolder(AdapterPaintingSearchTitleBinding.inflate(inflater, parent, false))
            // The empty-state holder gets a fixed 300 dp width and a fully transparent colour.
            VIEW_TYPE_EMPTY -> PaintingEmptyViewHolder.create(inflater, parent, emptyViewWidth, Color.parseColor("#00FFFFFF"))
            else -> PaintingViewHolder(AdapterPaintingSearchBinding.inflate(inflater, parent, false))
        }
    }

    inner class PaintingViewHolder(private val binding: AdapterPaintingSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(dataObject: PaintingSearchDataObject, imageEdge: Int) {
            binding.item = dataObject
            val uri = Uri.parse(dataObject.thumbnailImageUrl)
            // A missing w or h query parameter counts as 1, so a URL without either gives a square
            // image.
            val uriW = uri.getQueryParameter("w")?.toInt() ?: 1
            val uriH = uri.getQueryParameter("h")?.toInt() ?: 1
            // Sets the height from the aspect ratio in the URL, using integer division. For
            // example, w=400, h=600 and a 477 px column give 600 * 477 / 400 = 715 px.
            binding.ivWorksImage.layoutParams.height = uriH * imageEdge / uriW
            Glide.with(binding.ivWorksImage)
                .load(dataObject.thumbnailImageUrl)
                .into(binding.ivWorksImage)

            binding.ivPraise.setOnClickListener {
                // When the user is not logged in, the click only offers a login dialog and never
                // sends a praise request.
                if (!AppCache.loginStatus.get()) {
                    // Returns without a dialog while the host activity is finishing, since the
                    // dialog is built on that context.
                    if (context is Activity &&  context.isFinishing) {
                        return@setOnClickListener
                    }
                    MessageDialog.Builder(context).setTitleRes(StringResources.core_warm_prompt).setMessageRes(StringResources.core_no_permission_prompt).setNegativeTextRes(StringResources.recent_watch_right_cancel).setPositiveTextRes(StringResources.core_login).setPositiveListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The route is chosen when the positive button is pressed, so it
                            // reflects the canLoginFast value at that moment.
                            val targetActivityKey = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            ARouterHolder.getInstance().build(targetActivityKey).withInt("transmit_action", 0).navigation(context)
                        }
                    }).create().show()
                    return@setOnClickListener
                }

                // Here isLike is an Int, where 1 means liked. The request direction is decided
                // from the object's current flag.
                if (dataObject.isLike == 1) {
                    val postId = dataObject.taskId ?: 0
                    viewModel.viewModelScope.launch {
                        val base = viewModel.repo.unPraisePost(postId)
                        // The flag and icon change only when the call succeeds and its value is
                        // true. A failure posts rsdesp for display, and a success with any other
                        // value leaves everything unchanged.
                        if (base.isSuccess && base.value == true) {
                            dataObject.isLike = 0
                            binding.ivPraise.setImageResource(DrawableRes.activity_painting_main_icon_nopraise)
                        } else if (!base.isSuccess) {
                            viewModel.stringLiveData.postValue(base.rsdesp)
                        }
                    }
                } else {
                    val postId = dataObject.taskId ?: 0
                    viewModel.viewModelScope.launch {
                        val base = viewModel.repo.praiseOpus(postId)
                        if (base.isSuccess && base.value == true) {
                            dataObject.isLike = 1
                            binding.ivPraise.setImageResource(DrawableRes.activity_painting_main_icon_praise)
                        } else if (!base.isSuccess) {
                            viewModel.stringLiveData.postValue(base.rsdesp)
                        }
                    }
                }
                // Reported as soon as the request is launched, before its result is known.
                StatisticsHelper.report("click_search_thumbup", "pic_search_page")
            }

            // Copies show ivOriginal, items with a line drawing show ivCopy, and items with
            // neither hide both. Both visibilities are set in every case because recycled views
            // keep their old state.
            val displayType = if (dataObject.isCopy == true){
                1 //临摹
            } else if(dataObject.lineDrawingUrl.isNullOrEmpty()){
                3 //默认隐藏
            } else {
                2 //原稿
            }
            when(displayType){
               3 ->{
                   binding.ivOriginal.visibility = View.GONE
                   binding.ivCopy.visibility = View.GONE
               }
               2 ->{
                   binding.ivOriginal.visibility = View.GONE
                   binding.ivCopy.visibility = View.VISIBLE
               }
               1 ->{
                   binding.ivOriginal.visibility = View.VISIBLE
                   binding.ivCopy.visibility = View.GONE
               }
            }
            // Opens the detail screen for opusId, or for 0 when it is null.
            binding.root.setOnClickListener {
                context.startActivity(
                    NewPaintingDetailActivity.newIntent(
                        context,
                        dataObject.opusId ?: 0
                    )
                )
                StatisticsHelper.report("click_pic", "pic_search_page", dataObject.opusId.toString())
            }
        }
    }

    /**
     * Has no bind method, and onBindViewHolder has no branch for it, so the title layout shows
     * only what it inflates with.
     */
    inner class PaintingTitleViewHolder(binding: AdapterPaintingSearchTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PaintingRecommendViewHolder(private val binding: AdapterPaintingSearchRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(dataObject: PaintingOtherSeeDataObject, imageEdge: Int) {
            binding.item = dataObject
            val uri = Uri.parse(dataObject.thumbnailImageUrl)
            val uriW = uri.getQueryParameter("w")?.toInt() ?: 1
            val uriH = uri.getQueryParameter("h")?.toInt() ?: 1
            binding.ivWorksImage.layoutParams.height = uriH * imageEdge / uriW
            Glide.with(binding.ivWorksImage)
                .load(dataObject.thumbnailImageUrl)
                .into(binding.ivWorksImage)

            binding.ivPraise.setOnClickListener {
                if (!AppCache.loginStatus.get()) {
                    if (context is Activity &&  context.isFinishing) {
                        return@setOnClickListener
                    }
                    MessageDialog.Builder(context).setTitleRes(StringResources.core_warm_prompt).setMessageRes(StringResources.core_no_permission_prompt).setNegativeTextRes(StringResources.recent_watch_right_cancel).setPositiveTextRes(StringResources.core_login).setPositiveListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val targetActivityKey = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            ARouterHolder.getInstance().build(targetActivityKey).withInt("transmit_action", 0).navigation(context)
                        }
                    }).create().show()
                    return@setOnClickListener
                }

                // Recommendation objects store isLike as a Boolean, unlike search results.
                // Otherwise the toggle follows the same rules as for search results.
                if (dataObject.isLike == true) {
                    val postId = dataObject.taskId ?: 0
                    viewModel.viewModelScope.launch {
                        val base = viewModel.repo.unPraisePost(postId)
                        if (base.isSuccess && base.value == true) {
                            dataObject.isLike = false
                            binding.ivPraise.setImageResource(DrawableRes.activity_painting_main_icon_nopraise)
                        } else if (!base.isSuccess) {
                            viewModel.stringLiveData.postValue(base.rsdesp)
                        }
                    }
                } else {
                    val postId = dataObject.taskId ?: 0
                    viewModel.viewModelScope.launch {
                        val base = viewModel.repo.praiseOpus(postId)
                        if (base.isSuccess && base.value == true) {
                            dataObject.isLike = true
                            binding.ivPraise.setImageResource(DrawableRes.activity_painting_main_icon_praise)
                        } else if (!base.isSuccess) {
                            viewModel.stringLiveData.postValue(base.rsdesp)
                        }
                    }
                }
                StatisticsHelper.report("click_search_thumbup", "pic_search_page")
            }
            binding.root.setOnClickListener {
                context.startActivity(
                    NewPaintingDetailActivity.newIntent(
                        context,
                        dataObject.opusId ?: 0
                    )
                )
                // Uses a different event name from the search result click, so the two sources can
                // be told apart.
                StatisticsHelper.report("click_search_pic", "pic_search_page", dataObject.opusId.toString())
            }
        }
    }

    /**
     * Runs on every attach because recycled holders may arrive with fresh layout params.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            val flp = lp
            val position = holder.layoutPosition
            // Only painting and recommendation rows fill a single column. The title and empty rows
            // are stretched across both columns.
            if (!arrayOf(VIEW_TYPE_PAINTING, VIEW_TYPE_RECOMMEND).contains(getItemViewType(position))) {
                flp.isFullSpan = true
            }
        }
    }

}
