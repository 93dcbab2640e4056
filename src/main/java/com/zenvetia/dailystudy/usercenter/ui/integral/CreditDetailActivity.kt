/*
 * Shows a paged list of credit records held by CreditViewModel. onCreate sets the content view,
 * wires the list and its observers, and only then asks the view model for the first page, so the
 * first result reaches observers that are already attached. Load-more gestures call loadMore, and
 * the last-page flag tells the refresh layout to stop offering more.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetia.appblogic.databinding.ActivityCreditDetailBinding
import com.zenvetia.core.ui.base.BaseActivity

import app.binding.ViewBindingProperty

class CreditDetailActivity : BaseActivity() {

    val mViewBinding: ActivityCreditDetailBinding by ViewBindingProperty(ActivityCreditDetailBinding::class.java, this)
    /**
     * Created on first use through ViewModelProvider, so the same view model is returned across
     * configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CreditViewModel::class.java) }
    private var adapter: CreditDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)
        mViewBinding
        setupViews()
        loadCredits()
    }

    private fun loadCredits() {
        viewModel.getCreditDetail()
    }

    private fun setupViews() {
        setActionBarTitle("学分明细")
        adapter = CreditDetailAdapter()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        // A null or empty list swaps in the empty view; a non-empty list replaces the adapter's
        // data, redraws every row and ends any pending load-more.
        viewModel.getCreditDetails().observe(this) { list: List<CreditDetail>? ->
            if (list.isNullOrEmpty()) {
                mViewBinding.emptyView.root.visibility = View.VISIBLE
                mViewBinding.recyclerView.visibility = View.GONE
            } else {
                mViewBinding.emptyView.root.visibility = View.GONE
                mViewBinding.recyclerView.visibility = View.VISIBLE
                adapter?.setData(list)
                adapter?.notifyDataSetChanged()
                mViewBinding.refreshLayout.finishLoadMore()
            }
        }
        // Comparing with true treats null like false; once true, the layout shows its no-more-data
        // state and stops further load-more.
        viewModel.getLastPageLiveData()
            .observe(this) { aBoolean -> if (aBoolean == true) mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData() }

        // Pull-to-refresh is off, so paging forward is the only way this screen requests new data.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    companion object {
    }
}
