/*
 * Runs the food search screen, where one fragment container switches between the search-history
 * fragment and the search-result fragment. A search from the keyboard's search action, or a call
 * to search, puts the keyword into the view model's LiveData and swaps in the result fragment.
 * Clearing the field or pressing back swaps the history fragment back in. Past keywords are kept
 * in the persisted comma-separated searchString, with the most recent last.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.router.LoginNavigator
import app.storage.MmkvProperty as SPDelegate
import app.util.AccountUtils
import com.zenvetia.appblogic.databinding.ActivityFoodSearchBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.FoodSearchViewModel
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.KeyboardUtils
import app.binding.ViewBindingProperty

class FoodSearchActivity : BaseActivity() {
    val binding by ViewBindingProperty(ActivityFoodSearchBinding::class.java, this)
    val viewModel by viewModels<FoodSearchViewModel>()
    private val searchResultFragment by lazy { SearchResultFragment() }
    private val searchHistoryFragment by lazy { SearchHistoryFragment() }

    /**
     * Persisted under the key "food" with an empty default; saveSearchHistory is the only writer
     * in this class.
     */
    var searchString by SPDelegate("food", "")

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }, 500)
        binding.etSearch.background =
            DrawableUtils.createRoundedDrawable(Color.parseColor("#F8F8F7"), DensityUtils.dpToPx(21))
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If the user is not logged in, search opens login and returns early, but the
                // keyword is still saved to history on the next line.
                search(binding.etSearch.text.toString())
                saveSearchHistory(binding.etSearch.text.toString())
            }
            // Returning false leaves the action unconsumed, so the default handling of the IME
            // action still runs.
            false
        }
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (s==null||s.isBlank()){
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    binding.clearButton.visibility=View.INVISIBLE
                } else{
                    binding.clearButton.visibility=View.VISIBLE
                }
            }

        })
        binding.clearButton.setOnClickListener {
            binding.etSearch.setText("")
            //搜索结果展示
            if (searchResultFragment.isActivityAlive()){

            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, searchHistoryFragment)
                .commit()}
        }
        binding.cancelButton.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etSearch)
            finish()
        }

        // After recreation the fragment manager restores the previous fragment, so the history
        // fragment is added only on a fresh start; otherwise two fragments would be stacked in the
        // container.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, searchHistoryFragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        if (searchResultFragment.isActivityAlive()){
            binding.etSearch.setText("")
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, searchHistoryFragment)
                .commit()
        } else{
            super.onBackPressed()
        }

    }

    fun search(keyWord: String) {
        if (!AccountUtils.isLoggedIn(this)){
            LoginNavigator.openLogin(this)
            return
        }

        // Setting the text makes a keyword passed in by another caller, not typed by the user,
        // appear in the field before focus and the keyboard are dropped.
        binding.etSearch.setText(keyWord)
        binding.etSearch.clearFocus()
        KeyboardUtils.hideSoftInput(binding.etSearch)
        viewModel.getKeywordLiveData().value = keyWord

        // The result fragment is swapped in only when isActivityAlive reports false for it;
        // otherwise only the LiveData value changes.
        if (!searchResultFragment.isActivityAlive()){
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, searchResultFragment)
            .commit()}
    }

    fun saveSearchHistory(keyWord: String) {
        val array = arrayListOf<String>()
        // An empty stored string splits into a single blank entry, which the blank filter below
        // drops.
        array.addAll(searchString.split(","))
        if (array.contains(keyWord)) {
            // Removing and then appending moves a repeated keyword to the end: stored "apple,rice"
            // with the keyword "apple" becomes "rice,apple".
            array.remove(keyWord)
        }
        array.add(keyWord)
        val filter = array.filter { !it.isBlank() }
        // Prefixing every entry except the first with a comma gives the same result as joining the
        // entries with a comma separator.
        searchString = filter.mapIndexed { index, s ->
            if (index == 0) {
                s
            } else {
                ","+s
            }
        }.joinToString(separator = "")
    }


    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, FoodSearchActivity::class.java)
            // The foodCompare extra is set to true, but nothing in this activity reads it.
            intent.putExtra("foodCompare", true)
            return intent
        }
    }


}
