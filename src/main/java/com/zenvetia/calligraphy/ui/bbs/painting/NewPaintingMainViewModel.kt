package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import kotlinx.coroutines.launch

class NewPaintingMainViewModel(repo: BBSRepository, pageSize: Int = 20) : PageViewModel(repo, pageSize) {

    private val randomPaintingId = MutableLiveData<Int>()
    private val selectedCategory = MutableLiveData<PaintingMainRecommendCategoryDataObject?>()
    private val recommendCategories = MutableLiveData<ArrayList<PaintingMainRecommendCategoryDataObject>>()
    private val searchResults = MutableLiveData<List<PaintingSearchDataObject>>(ArrayList())


    /**
     * Both requests are launched separately, so either one may finish first.
     */
    fun reloadAll() {
        getRecommendCategoryList()
        getRandomPaintingId()
    }

    /**
     * Resets to an empty list, as at construction, so observers never receive null.
     */
    override fun clearData() {
        searchResults.value = ArrayList()
    }

    override suspend fun getPageData(page: Int, pageSize: Int) {
        // Search by the selected category's field; without a known category, page by the random painting id
        val result = when (selectedCategory.value?.searchTxt) {
            "opusCategory" -> repo.getPaintingPage(page, pageSize,
                category = selectedCategory.value!!.value)
            "opusTime" -> repo.getPaintingPage(page, pageSize,
                time = selectedCategory.value!!.value)
            "inputText" -> repo.getPaintingPage(page, pageSize,
                inputText = selectedCategory.value!!.value)
            "opusContent" -> repo.getPaintingPage(page, pageSize,
                content = selectedCategory.value!!.value)
            "opusAuthor" -> repo.getPaintingPage(page, pageSize,
                author = selectedCategory.value!!.value)
            else -> repo.getPaintingPage(page, pageSize,
                paintingId = randomPaintingId.value)
        }
        // A failed or empty page adds nothing and keeps the rows already loaded.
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


    /**
     * Only a successful, non-null result replaces the id. After a failure the previous value
     * stays.
     */
    fun getRandomPaintingId() {
        viewModelScope.launch {
            val result = repo.getUnreadCount()
            if (result.isSuccessDataNotNull) {
                randomPaintingId.value = result.value
            }
        }
    }


    fun getRecommendCategoryList() {
        viewModelScope.launch {
            val result = repo.getMainRecommendCategories()
            if (result.isSuccessDataNotNull) {
                recommendCategories.value = ArrayList(result.value!!)
            }
        }
    }

    /**
     * Returns holderString for zero and caps larger counts. For example, 0 gives holderString, 42
     * gives "42", and 1000 gives "999+". Negative counts are printed unchanged.
     */
    fun formatCount(count: Int, holderString: String): String {
        if (count == 0) return holderString
        return if (count > 999) "999+" else count.toString()
    }

}
