/*
 * Shows the comments the user has received in a paged, pull-to-refresh list. onCreateView inflates
 * the binding; then onViewCreated wires the recycler, binds the view model and starts the first
 * refresh. Refresh and load-more gestures call the view model, whose comments LiveData replaces
 * the adapter's items. The base page fragment reports completion back through onRefreshDone and
 * onLoadDone. Taps from the adapter become navigation to a user page, a teacher, post or painting
 * detail screen, or a topic.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.ListEmptyViewHolder
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.AdapterPostEmptyBinding
import com.zenvetia.module.bbs.databinding.FragmentMycommentBinding

class MyCommentMeFragment: BBSBasePageFragment() {

    private val viewModel by viewModels<MyCommentMeViewModel> { createViewModelFactory() }

    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before that.
     */
    private lateinit var binding: FragmentMycommentBinding
    /**
     *加载完收尾
     *
     * @param state 刷新加载状态
     */
    override fun onLoadDone(state: Int) {
        binding.refreshLayout.finishLoadMore(state)
    }

    /**
     * 刷新完收尾
     *
     * @param state 刷新加载状态
     */
    override fun onRefreshDone(state: Int) {
        binding.refreshLayout.finishRefresh(state)
    }

    /**
     * 控制下拉刷新加载效果
     *
     * @param loading true 显示，反之不显示
     */
    override fun setLoading(loading: Boolean) {
        // Only true acts, by starting the layout's automatic refresh. False does nothing here, so
        // closing the indicator is left to onRefreshDone and onLoadDone.
        if (loading) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMycommentBinding.inflate(inflater, container, false)
        return binding.root
    }
    private fun setupRecycler(){

        val emptyAdapter = MyCommentMeAdapter()
        // The factory runs only when the adapter has no comments, producing one placeholder row
        // with the empty-list text set here.
        emptyAdapter.setEmptyViewFactory { parent ->
            val holder = ListEmptyViewHolder(AdapterPostEmptyBinding.inflate(layoutInflater, parent, false))
            holder.setEmptyText("暂无评论")
            holder
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = emptyAdapter
        // Ten dp dividers with colour 0, which as an ARGB int is fully transparent, so the
        // dividers only add space between rows.
        binding.recyclerView.addItemDecoration(SimpleItemDecoration.Builder().setDividerHeight(DisplayUtils.dpToPx(requireContext(), 10.0f).toInt()).setDividerColor(0).build())
        addAutoPlayVideo(binding.recyclerView)

        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshPage() }

        // Each emission replaces the whole list and redraws every row; an empty list makes the
        // adapter show the placeholder row.
        viewModel.comments.observe(viewLifecycleOwner){
            emptyAdapter.setItems(it)
            emptyAdapter.notifyDataSetChanged()
        }

        // Only onIndexChanged, intentPostDetail and onPositionSelected act; the other callbacks are left
        // empty.
        emptyAdapter.itemActionListener = object :PostItemListener{
            override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
            }

            override fun onReply(
                position: Int,
                followedAvatarUrl: String,
                followedNickName: String,
                flag: Boolean,
                callBack: () -> Unit
            ) {
            }

            // The int received is the author's userId passed from the adapter's dispatchItemClick,
            // despite the parameter name.
            override fun onIndexChanged(position: Int) {
                startActivity(
                    UserPageActivity.createIntent(requireContext(), position))
            }

            override fun onPicsClicked(
                viewObject: PostListViewObject,
                images: List<String>,
                position: Int
            ) {
            }

            override fun onLike(position: Int, isLike: Boolean, callBack: () -> Unit) {
            }

            override fun intentPostDetail(vo: PostListViewObject,position: Int,type:Int) {
                // A positive mpId opens the painting detail screen directly; zero or negative goes
                // through the post detail contract.
                if(vo.mpId > 0){
                    startActivity(NewPaintingDetailActivity.newIntent(requireContext(),vo.mpId))
                }else {
                    // The contract is configured before launch so its callback knows which row to
                    // redraw; refreshItem then updates that position.
                    postDetailContract.setViewObject(vo)
                    postDetailContract.setPosition(position)
                    postDetailContract.setCallback {
                        emptyAdapter.refreshItem(position)
                    }
                    // Launched through resultLauncher, not startActivity, which ties the returned
                    // result to the contract configured above.
                    resultLauncher.launch(
                        PostDetailActivity.createIntent(
                            requireContext(),
                            vo.taskId,
                            5
                        )
                    )
                }
            }

            override fun onPositionSelected(topicId: Int) {
                startActivity(TopicDetailActivity.createIntent(requireContext(), topicId))
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecycler must come before bindViewModel and refreshPage so the adapter, observer
        // and listeners exist before the first load completes.
        setupRecycler()
        bindViewModel(viewModel)
        viewModel.refreshPage()
    }

}
