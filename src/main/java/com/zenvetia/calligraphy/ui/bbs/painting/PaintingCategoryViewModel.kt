package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import kotlinx.coroutines.launch

/**
 * 画作分类: the content and time sorts of the category page and the author groups of the author
 * page, from one category-channel request.
 */
class PaintingCategoryViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {

    val contentSort = MutableLiveData<ContentTimeSortDataObject>()
    val timeSort = MutableLiveData<ContentTimeSortDataObject>()

    private var authors: List<AuthorSortDataObject?> = emptyList()

    /** The names of the author groups (the left column). */
    val authorList = MutableLiveData<List<String>>()

    /** The author group picked in the left column. */
    val selectedAuthor = MutableLiveData<String>()

    /** The title of the group whose authors the right column lists. */
    val title: LiveData<String> get() = selectedAuthor

    /** The picked group, or null before the data arrives. */
    val sortData: AuthorSortDataObject?
        get() = authors.firstOrNull { it?.name == selectedAuthor.value }

    fun loadData() {
        viewModelScope.launch {
            val result = repo.getPaintingSortResult()
            if (result.isSuccessDataNotNull) {
                val data = result.value!!
                contentSort.value = data.content
                timeSort.value = data.time
                authors = data.author.orEmpty()
                val names = authors.mapNotNull { it?.name }
                authorList.value = names
                if (selectedAuthor.value == null && names.isNotEmpty()) {
                    selectedAuthor.value = names[0]
                }
            } else {
                stringLiveData.value = result.rsdesp
            }
        }
    }
}
