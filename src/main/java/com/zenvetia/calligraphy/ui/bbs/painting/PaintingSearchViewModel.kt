/*
 * Backs a painting search screen by combining category loading, an "others are watching" list and
 * paged keyword search built on PageViewModel's refreshPage/appendPage cycle. Filters are kept in
 * two stages: the UI edits the pending values, applyFilters copies them into the selected values
 * and reloads, and resetPendingFilters copies the selected values back to discard edits. fetchPage
 * reads only the selected values. Two observers registered in init keep
 * currentCategory/selectedCategory in step with categoryList and refill the author, content and
 * time option lists whenever pendingCategory changes.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.core.SingleLiveData
import kotlinx.coroutines.launch

class PaintingSearchViewModel(repo: BBSRepository) : PageViewModel(repo) {

    val categoryLoadState = SingleLiveData<Int>() // 0 load, 1 success, -1 error

    val searchText = MutableLiveData<String>("")

    val categoryList = MutableLiveData<ArrayList<PaintingCategoryDataObject>>(ArrayList())

    // PaintingCategoryList 下的什么内容，什么时候，什么作者 筛选项内容
    val contentValues = MutableLiveData<ArrayList<String>>(ArrayList())
    val authorValues = MutableLiveData<ArrayList<String>>(ArrayList())
    val timeValues = MutableLiveData<ArrayList<String>>(ArrayList())

    var currentCategory: String? = null // 目前的分类名称

    val searchResults = ObservableArrayList<PaintingSearchDataObject>() // 搜索结果 数据
    val otherSeeList = MutableLiveData<ArrayList<PaintingOtherSeeDataObject>>(ArrayList())
    val firstPage = MutableLiveData<Boolean>(false)

    // 已选择的筛选内容 （点击确定后才应用）
    val selectedCategory = MutableLiveData<PaintingCategoryDataObject>()
    val selectedFilterOne = MutableLiveData<ArrayList<String>>(ArrayList())
    val selectedFilterTwo = MutableLiveData<ArrayList<String>>(ArrayList())
    val selectedFilterThree = MutableLiveData<ArrayList<String>>(ArrayList())

    // 待选的筛选类别 （点击确定前只影响到 UI）
    val pendingCategory = MutableLiveData<PaintingCategoryDataObject>()
    val pendingFilterOne = MutableLiveData<ArrayList<String>>(ArrayList())
    val pendingFilterTwo = MutableLiveData<ArrayList<String>>(ArrayList())
    val pendingFilterThree = MutableLiveData<ArrayList<String>>(ArrayList())

    /**
     * categoryList already holds a value, so its observer fires at once with the empty list and
     * changes nothing; pendingCategory has no value yet, so its observer first runs on the first
     * assignment.
     */
    init {
        categoryList.observeForever(::onCategoriesChanged)
        pendingCategory.observeForever(::onPendingCategoryChanged)
    }

    /**
     * 加载 作品类别 筛选表（内容、时间、作者）
     */
    fun loadCategoryList() {
        categoryLoadState.value = 0
        // Setting categoryList runs onCategoriesChanged synchronously, so by the time the state
        // becomes 1 the category selection has already been resolved.
        this.viewModelScope.launch {
            val resp = repo.getPaintingAuthors()
            if (resp.isSuccessDataNotNull()) {
                val paintingCategoryResponseDataObject = resp.value!!
                categoryList.value = ArrayList(paintingCategoryResponseDataObject.categoryList)
                categoryLoadState.value = 1
            } else {
                categoryLoadState.value = -1
            }
        }
    }

    /**
     * “其他人在看” 的内容
     */
    private fun loadRecommendPaintingList() {
        // A failed response leaves otherSeeList unchanged.
        this.viewModelScope.launch {
            val resp = repo.getOtherWatchingPaintings()
            if (resp.isSuccessDataNotNull()) {
                val paintingOtherWatchingDataObject = resp.value
                otherSeeList.value = ArrayList(paintingOtherWatchingDataObject?.list)
            }
        }
    }

    /**
     * With a non-empty currentCategory, selectedCategory becomes the category of that name, or
     * null if none matches. Otherwise only currentCategory is set, to the first entry; e.g. with a
     * null name and list [A, B], currentCategory becomes "A" and selectedCategory is set to A on
     * the next list update.
     */
    private fun onCategoriesChanged(list: ArrayList<PaintingCategoryDataObject>?) {
        // 如果已经有 currentCategory，直接更新
        currentCategory?.takeIf { it.isNotEmpty() }?.let {
            selectedCategory.value = list?.firstOrNull{category -> category.categoryName == it}
            return
        }

        // 如果没有 currentCategory 选中第一个值
        list?.takeIf { it.isNotEmpty() }?.let {
            currentCategory = list[0].categoryName
        }
    }

    /**
     * Each filter entry goes to the option list named by its searchKey, and unknown keys are
     * ignored. An option list whose key the category lacks keeps its previous contents. With a
     * null category and an empty categoryList, nothing changes.
     */
    private fun onPendingCategoryChanged(category: PaintingCategoryDataObject?) {
        // 使用待选类别的筛选项
        if (category != null) {
            category.getCategoryList().forEach {item ->
                when (item.searchKey) {
                    "opusAuthor" -> {
                        // 筛选作者列表
                        authorValues.value = ArrayList(item.value)
                    }

                    "opusContent" -> {
                        // 内容
                        contentValues.value = ArrayList(item.value)
                    }

                    "opusTime" -> {
                        // 时间
                        timeValues.value = ArrayList(item.value)
                    }
                }
            }
        }
        // 没有待选类别时使用第一个类别的筛选项
        else {
            val list = categoryList.value
            if (!list.isNullOrEmpty()) {
                list[0].getCategoryList().forEach {item ->
                    when (item.searchKey) {
                        "opusAuthor" -> {
                            // 筛选作者列表
                            authorValues.value = ArrayList(item.value)
                        }

                        "opusContent" -> {
                            // 内容
                            contentValues.value = ArrayList(item.value)
                        }

                        "opusTime" -> {
                            // 时间
                            timeValues.value = ArrayList(item.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the list is unset or no name matches.
     */
    fun findCurrentCategory(): PaintingCategoryDataObject? {
        return categoryList.value?.firstOrNull {
            it.categoryName == currentCategory
        }
    }

    /**
     * The same ArrayList objects end up in both the pending and the selected LiveData, so an
     * in-place change to one shows in the other. Setting pendingCategory also refills the option
     * lists through its observer.
     */
    fun resetPendingFilters() {
        pendingCategory.value = selectedCategory.value
        pendingFilterOne.value = selectedFilterOne.value
        pendingFilterTwo.value = selectedFilterTwo.value
        pendingFilterThree.value = selectedFilterThree.value
    }

    fun refresh() {
        refreshPage()
        loadRecommendPaintingList()
        loadCategoryList()
    }

    /**
     * Only searchResults is emptied; the filters and otherSeeList keep their values.
     */
    override fun clearData() {
        searchResults.clear()
    }

    /**
     * Uses the applied filters, not the pending ones. Each multi-select list is comma-joined:
     * ["a","b"] gives "a,b", an empty list gives "", and null stays null. A failed response
     * changes nothing.
     */
    override suspend fun fetchPage(currentPage: Int, pageSize: Int) {
        // 获取 content、time、author 的值
        val paintCategory = selectedCategory.value?.categoryName

        val resp = repo.searchPaintingByKeyword(
            currentPage,
            pageSize,
            paintCategory,
            searchText.value,
            selectedFilterOne.value?.joinToString(","),
            selectedFilterTwo.value?.joinToString(","),
            selectedFilterThree.value?.joinToString(",")
        )
        if (resp.isSuccessDataNotNull()) {
            val value = resp.value
            appendPage(null, value)
            value?.list?.let {
                searchResults.addAll(it)
            }
            // This is false when the value is null or when the response reports any page other
            // than 1.
            firstPage.value = value?.pageNum == 1
        }
    }

    /**
     * Assigning selectedCategory triggers no observer in this class, so the option lists follow
     * pendingCategory alone.
     */
    fun applyFilters() {
        selectedCategory.value = pendingCategory.value
        selectedFilterOne.value = pendingFilterOne.value
        selectedFilterTwo.value = pendingFilterTwo.value
        selectedFilterThree.value = pendingFilterThree.value

        loadRecommendPaintingList()
        refreshPage()
    }
}
