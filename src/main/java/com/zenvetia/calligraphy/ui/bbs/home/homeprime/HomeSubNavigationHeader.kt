/*
 * Horizontal strip of secondary sort tabs, driven by the view model's sortTab and secondTab data.
 * Each tab list goes to the adapter and decides whether the strip is shown, and the selected
 * second tab is handed to the adapter. showMore sets a flag that lets a single tab still show the
 * strip, and it reveals the more button, whose click runs the caller's callback.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.module.bbs.databinding.HeaderHomeSubNavigationBinding

class HomeSubNavigationHeader(context: Context,private val viewModel: HomePrimePostViewModel) : ConstraintLayout(context) {
    private val binding = HeaderHomeSubNavigationBinding
        .inflate(LayoutInflater.from(context), this, false)
    private val adapter = SecondSortTabAdapter(context,viewModel)
    private  var moreShown =false
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        setupRecycler()
        observeTabs()
    }
    private fun setupRecycler(){
        binding.sortRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.sortRecycler.adapter = adapter

    }
    private fun observeTabs(){
        // Both observers are bound to the hosting activity, so the context must be an
        // AppCompatActivity.
        viewModel.sortTab.observe(context as AppCompatActivity){
            bindSortTabs(it)
        }
        viewModel.secondTab.observe(context as AppCompatActivity){
            bindSecondTab(it)
        }
    }
    private fun bindSortTabs(tabDataObject: SortTabDataObject){
        adapter.setTabs(tabDataObject.skuTabs)
        if(tabDataObject.skuTabs==null){
            binding.sortRecycler.visibility= GONE
        }else if(tabDataObject.skuTabs!!.size>1||tabDataObject.skuTabs!!.size==1&&moreShown){
            binding.sortRecycler.visibility= VISIBLE
            if(moreShown)
                binding.interactImage.visibility= VISIBLE
        }else{
            binding.sortRecycler.visibility= GONE
        }
    }
    private fun bindSecondTab(secondTab: SecondTabEntityObject){
        adapter.setSelectedTab(secondTab)
    }
    /**
     * 显示更多按钮
     */
    fun showMore(callback:()->Unit) {
        moreShown=true
        // The button appears now only if tabs are already loaded; otherwise the next sortTab
        // emission reveals it.
        if((binding.sortRecycler.adapter?.itemCount?:0)>0&&moreShown)
            binding.interactImage.visibility=View.VISIBLE
        binding.interactImage.setOnClickListener { callback.invoke() }
    }
}
