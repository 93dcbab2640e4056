/*
 * Shows the mall's categories as vertical rows through MallSpuCategoryAdapter, filled from
 * HomeMallOptViewModel's category list. The observer on that list is registered before the fetch
 * is started, and each list it receives is filtered by the category id the intent carries before
 * the adapter is redrawn.
 */
package com.zenvetia.mall.home.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.FragmentMallSkuProdBinding
import com.zenvetia.core.ui.base.BaseActivity

/**
 * The mall's categories with their products: all of them, or the one a "more" button names.
 */
class MallCategoryActivity : BaseActivity() {

    private val viewModel by viewModels<HomeMallOptViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = FragmentMallSkuProdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // The id is -1 when the extra is absent, as with intentFor, so the filter below keeps
        // every category; with newIntent's id, for example 7, only the category whose id is 7
        // stays.
        val categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, -1)
        val adapter = MallSpuCategoryAdapter()
        binding.skuList.layoutManager = LinearLayoutManager(this)
        binding.skuList.adapter = adapter
        viewModel.getSpuCategoryList().observe(this) { list ->
            adapter.setDataList(list.filter { categoryId < 0 || it.id == categoryId })
            adapter.notifyDataSetChanged()
        }
        viewModel.fetchSpuCategoryList()
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "bundleData"

        fun intentFor(context: Context): Intent = Intent(context, MallCategoryActivity::class.java)

        fun newIntent(context: Context, categoryId: Int): Intent =
            intentFor(context).putExtra(EXTRA_CATEGORY_ID, categoryId)
    }
}
