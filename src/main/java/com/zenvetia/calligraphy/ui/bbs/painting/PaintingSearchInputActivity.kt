/*
 * Lets the user type a keyword, or tap a saved one, then opens PaintingSearchActivity with it and
 * closes itself. The field starts with the keyword from the intent. Saved keywords come from
 * PaintingSearchInputViewModel.keys. search trims the text, ignores blanks and saves the keyword
 * through addKey before starting the results screen, so the history is updated even though this
 * activity finishes.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.module.bbs.databinding.ActivityPaintingSearchInputBinding

/**
 * 画作搜索输入: the user types a keyword (or picks a recent one) and the search results open.
 */
class PaintingSearchInputActivity : BaseActivity() {

    companion object {
        /**
         * Extra for the prefilled keyword. A null keyword leaves the field empty.
         */
        private const val EXTRA_KEYWORD = "bundleDataExt"

        fun createIntent(context: Context, keyword: String?): Intent =
            Intent(context, PaintingSearchInputActivity::class.java).putExtra(EXTRA_KEYWORD, keyword)
    }

    private lateinit var binding: ActivityPaintingSearchInputBinding

    private val viewModel by viewModels<PaintingSearchInputViewModel> { createViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintingSearchInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives an empty field.
        binding.searchEditText.setText(intent.getStringExtra(EXTRA_KEYWORD).orEmpty())
        binding.backButton.setOnClickListener { finish() }
        // Clears only the text field and leaves the saved history untouched.
        binding.clearButton.setOnClickListener { binding.searchEditText.setText("") }
        // Wipes both the stored history and the shown list.
        binding.clearKeyButton.setOnClickListener { viewModel.clearKeys() }
        // Only the keyboard's search action triggers a search. Returning true consumes that
        // action; every other action falls through.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.searchEditText.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }

        val adapter = KeyAdapter()
        binding.keysRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.keysRecyclerView.adapter = adapter
        viewModel.keys.observe(this) { adapter.submit(it.orEmpty()) }
    }

    /** Opens the results for the keyword; an empty keyword does nothing. */
    private fun search(keyword: String) {
        val key = keyword.trim()
        // Input of only spaces trims to nothing, so the user stays on this screen.
        if (key.isEmpty()) return
        viewModel.addKey(key)
        startActivity(PaintingSearchActivity.createSearchIntent(this, searchText = key))
        // Finishing removes this screen, so pressing back from the results skips the input page.
        finish()
    }

    private inner class KeyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var keys: List<String> = emptyList()

        /**
         * Replaces the whole list and redraws it.
         */
        fun submit(list: List<String>) {
            keys = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = keys.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_VERTICAL
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setTextColor(0xFFFFFFFF.toInt())
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val key = keys[position]
            (holder.itemView as TextView).text = key
            // Tapping a saved keyword takes the same path as typing it, which moves it to the
            // front of the history.
            holder.itemView.setOnClickListener { search(key) }
        }
    }
}
