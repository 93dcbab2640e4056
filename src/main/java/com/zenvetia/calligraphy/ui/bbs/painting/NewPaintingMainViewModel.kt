/*
 * Holds and loads the state of the painting home screen. reloadAll starts two independent
 * coroutines, one filling recommendCategories and one filling randomPaintingId. fetchPage, the
 * PageViewModel hook, appends each result page to searchResults, and its filter depends on
 * selectedCategory and randomPaintingId at the moment it runs. The getters return the
 * MutableLiveData objects themselves, so a view can both observe them and set selectedCategory.
 * Failed or empty responses leave every LiveData unchanged.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.zenvetia.calligraphy.ui.bbs.homePaintingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.randomPaintingId
import kotlinx.coroutines.launch

class NewPaintingMainViewModel(repo: BBSRepository, pageSize: Int = 20) : PageViewModel(repo, pageSize) {

    private val randomPaintingId = MutableLiveData<Int>()
    private val selectedCategory = MutableLiveData<PaintingMainRecommendCategoryDataObject?>()
    private val recommendCategories = MutableLiveData<ArrayList<PaintingMainRecommendCategoryDataObject>>()
    /**
     * Starts as an empty list, so observers see no results rather than null before the first page
     * arrives.
     */
    private val searchResults = MutableLiveData<List<PaintingSearchDataObject>>(ArrayList())


    fun reloadAll() {
        getRecommendCategoryList()
        getRandomPaintingId()
    }

    override fun clearData() {
        // Sets a new empty list instead of clearing the current one in place, which notifies
        // observers.
        searchResults.value = ArrayList()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        // Search by the selected category's field; without a known category, page by the random painting id
        val selected = selectedCategory.value
        val value = selected?.value
        val field = selected?.searchTxt
        // Example: searchTxt "opusTime" with value "x" passes "x" only as the fourth filter and no
        // random id. With no selection, or with any other searchTxt, all five filters are null and
        // the call pages by randomPaintingId.value. That value is still null if
        // getRandomPaintingId has not yet succeeded.
        val known = field in setOf("opusCategory", "opusTime", "inputText", "opusContent", "opusAuthor")
        // The repository's home list call (homePaintingList) takes the filters by position:
        // opusCategory, inputText, opusContent, opusTime, opusAuthor, randomId.
        val result = withContext(Dispatchers.IO) {
            homePaintingList(
                page, pageSize,
                if (field == "opusCategory") value else null,
                if (field == "inputText") value else null,
                if (field == "opusContent") value else null,
                if (field == "opusTime") value else null,
                if (field == "opusAuthor") value else null,
                if (known) null else randomPaintingId.value
            )
        }
        if (result.isSuccessDataNotNull) {
            appendPage(searchResults, result.value!!)
        }
    }

    fun getRecommendCategories(): MutableLiveData<ArrayList<PaintingMainRecommendCategoryDataObject>> {
        return recommendCategories
    }

    fun getSelectedCategory(): MutableLiveData<PaintingMainRecommendCategoryDataObject?> {
        return selectedCategory
    }

    fun getSearchResults(): MutableLiveData<List<PaintingSearchDataObject>> {
        return searchResults
    }

    fun getPaintingId(): MutableLiveData<Int> {
        return randomPaintingId
    }


    fun getRandomPaintingId() {
        viewModelScope.launch {
            val result = randomPaintingId()
            if (result.isSuccessDataNotNull) {
                randomPaintingId.value = result.value
            }
        }
    }


    fun getRecommendCategoryList() {
        viewModelScope.launch {
            val result = repo.getPaintingCategories()
            if (result.isSuccessDataNotNull) {
                recommendCategories.value = ArrayList(result.value!!)
            }
        }
    }

    /**
     * 0 shows holderString, 999 shows "999" and 1000 shows "999+"; negative counts are printed as
     * they are.
     */
    fun formatCount(count: Int, holderString: String): String {
        if (count == 0) return holderString
        return if (count > 999) "999+" else count.toString()
    }

}
