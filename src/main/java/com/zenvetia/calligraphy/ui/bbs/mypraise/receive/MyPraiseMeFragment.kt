/*
 * Fragment that lists the praises the user has received, with pull-to-refresh and load-more. It
 * builds a MyPraiseMeAdapter, pushes every list the view model emits into it, and turns row taps
 * into screen launches. The paging base class reports progress through onLoadDone, onRefreshDone
 * and setLoading, which close or reset the refresh layout's states. binding is set in onCreateView
 * and is read by setupViews, so the view must exist before any of the other methods run.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise.receive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.ListEmptyViewHolder
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.module.bbs.databinding.AdapterPostEmptyBinding
import com.zenvetia.module.bbs.databinding.FragmentMycommentBinding

class MyPraiseMeFragment : BBSBasePageFragment() {
    private lateinit var binding: FragmentMycommentBinding

    /**
     * The view model is built by the shared BBS factory and is scoped to this fragment.
     */
    private val viewModel: MyPraiseMeViewModel by viewModels { createViewModelFactory() }


    private fun setupViews() {
        val adapter = MyPraiseMeAdapter().apply {
            // The factory receives the parent view group and builds a ListEmptyViewHolder, which
            // the adapter shows when it has no items.
            setEmptyViewFactory {
                val holder = ListEmptyViewHolder(
                    AdapterPostEmptyBinding.inflate(layoutInflater, it, false)
                )
                holder.setEmptyText("")
                holder
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Swiping up asks the view model for the next page, and pulling down restarts from the
        // first page.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshPage() }
        // Each emission replaces the whole adapter list and redraws every row, so appended pages
        // arrive as the complete list.
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
        adapter.listener = object : PostItemListener {
            override fun intentPostDetail(vo: PostItem, position: Int, type: Int) {
                // Items with a positive mpId open the painting detail screen and return early, so
                // the contract and the launcher are not touched for them.
                if (vo.mpId > 0) {
                    startActivity(NewPaintingDetailActivity.newIntent(requireContext(),vo.mpId))
                    return
                }
                // The contract receives the item, its position and a callback before the launch;
                // that callback removes the row at this position from the adapter.
                postDetailContract.setViewObject(vo)
                postDetailContract.setPosition(position)
                postDetailContract.setCallback { adapter.removeAt(position) }
                resultLauncher.launch(
                    PostDetailActivity.newIntent(
                        requireContext(),
                        vo.taskId,
                        5
                    )
                )
            }

            // Opened from the user-area and avatar taps in the adapter, with the tapped row's
            // userId.
            override fun onIndexChanged(userId: Int) {
                startActivity(UserPageActivity.createIntent(requireContext(), userId))
            }

            override fun onPositionSelected(id: Int) {
                startActivity(TopicDetailActivity.createIntent(requireContext(), id))
            }

            // The remaining listener methods have empty bodies, so these actions do nothing on
            // this screen.
            override fun onItemAction(viewObject: PostItem, callBack: (() -> Unit)?) {
            }

            override fun onPicsClicked(
                viewObject: PostItem,
                images: List<String>,
                index: Int
            ) {
            }

            override fun onLike(userId: Int, isFollowed: Boolean, callBack: () -> Unit) {
            }

            override fun onReply(
                userId: Int,
                followedAvatarUrl: String,
                followedNickName: String,
                isFollowed: Boolean,
                callBack: () -> Unit
            ) {
            }
        }
    }

    /**
     * Passes the loaded count on to the refresh layout so it can close the load-more state.
     */
    override fun onLoadDone(count: Int) {
        binding.refreshLayout.finishLoadMore(count)
    }

    override fun onRefreshDone(count: Int) {
        binding.refreshLayout.finishRefresh(count)
    }

    override fun setLoading(loading: Boolean) {
        // A true value marks the list as having no more data, and a false value clears that mark
        // so load-more works again.
        if (loading) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.resetNoMoreData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMycommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViews must run before bindViewModel and the first refreshPage, so that the adapter, the
     * observer and the listeners are ready when the first page arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel(viewModel)
        viewModel.refreshPage()
    }
}
