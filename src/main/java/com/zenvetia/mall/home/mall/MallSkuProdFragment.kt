/*
 * Shows one category tab of the mall home: the category's products in a two-column grid, where
 * each card opens that product's detail page. newInstance copies the category's products and id
 * into this fragment's fields, and onCreateView binds the grid to an inline adapter that reads
 * those fields.
 */
package com.zenvetia.mall.home.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FragmentMallSkuProdBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean
import com.zenvetia.mall.product.MallProductDetailActivity

/**
 * One category tab of the mall home: its products in two columns; a tap opens the product.
 */
class MallSkuProdFragment : Fragment() {

    /**
     * Set only by newInstance; a null productList becomes empty, and then the grid shows nothing.
     */
    private var products: List<MallHomeSpuBean> = emptyList()
    private var categoryId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMallSkuProdBinding.inflateWithParent(inflater, container, false)
        binding.skuList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.skuList.adapter = object : RecyclerView.Adapter<SkuProdHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SkuProdHolder.create(parent)

            override fun onBindViewHolder(holder: SkuProdHolder, position: Int) {
                val item = products[position]
                holder.bind(item)
                // The tap is logged with the category id rather than the product id; then the
                // detail page opens for the item's SPU id.
                holder.itemView.setOnClickListener { v ->
                    StatisticsHelper.onClick("click_card_skulist", "mallhomepage", categoryId.toString())
                    v.context.startActivity(MallProductDetailActivity.createIntent(v.context, item.productSpuId))
                }
            }

            override fun getItemCount() = products.size
        }
        return binding.root
    }

    companion object {
        fun newInstance(category: com.zenvetia.mall.home.mall.bean.MallCategroyBean) = MallSkuProdFragment().apply {
            products = category.productList.orEmpty()
            categoryId = category.id
        }
    }
}
