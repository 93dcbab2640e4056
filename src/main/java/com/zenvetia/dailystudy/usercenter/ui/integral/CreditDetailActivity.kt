package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetia.appblogic.databinding.ActivityCreditDetailBinding
import com.zenvetia.core.ui.base.BaseActivity

import viewbinding.ViewBindingProperty

class CreditDetailActivity : BaseActivity() {

    val mViewBinding: ActivityCreditDetailBinding by ViewBindingProperty(ActivityCreditDetailBinding::class.java, this)
    /**
     * Lazy, so the ViewModel is created on first use. It is scoped to this activity and survives
     * configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CreditViewModel::class.java) }
    private var adapter: CreditDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate runs.
        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)
        mViewBinding
        setupViews()
        loadCredits()
    }

    private fun loadCredits() {
        viewModel.fetchCreditDetail()
    }

    private fun setupViews() {
        setActionBarTitle("学分明细")
        adapter = CreditDetailAdapter()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        // A null or empty emission switches to the empty view and hides the list, even if earlier
        // pages had rows.
        viewModel.creditDetails.observe(this) { list: List<CreditDetail>? ->
            if (list.isNullOrEmpty()) {
                mViewBinding.emptyView.root.visibility = View.VISIBLE
                mViewBinding.recyclerView.visibility = View.GONE
            } else {
                mViewBinding.emptyView.root.visibility = View.GONE
                mViewBinding.recyclerView.visibility = View.VISIBLE
                adapter?.setData(list)
                adapter?.notifyDataSetChanged()
                mViewBinding.refreshLayout.l()
            }
        }
        // Only an explicit true acts here. False and null are ignored.
        viewModel.lastPageLiveData
            .observe(this) { aBoolean -> if (aBoolean == true) mViewBinding.refreshLayout.p() }

        mViewBinding.refreshLayout.G(false)
        mViewBinding.refreshLayout.I {
            viewModel.loadMore()
        }
    }

    companion object {
    }
}
