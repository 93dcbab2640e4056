package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.randomPaintingId
import com.zenvetia.core.SingleLiveData
import kotlinx.coroutines.launch

/**
 * The painting detail pager: the page it was opened on shows the painting asked for, every other
 * page a painting the server picks at random.
 */
class NewPaintingDetailViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {

    private val paintings = HashMap<Int, MutableLiveData<PaintingDetailDataObject>>()
    private var initialPosition = -1
    private var currentPage = -1
    private val pageChanged = MutableLiveData<Boolean>()

    /** Whether the page controls are shown; a tap on the image flips it. */
    private val toggleState = MutableLiveData(true)

    /** Images the user asked to save (set by the pages). */
    val downloadImagesLiveData = SingleLiveData<ArrayList<String>>()

    /** HD images to save once the network has been checked (set by the pages). */
    val hdImagesLiveData = SingleLiveData<ArrayList<String>>()

    val downloadEvents: LiveData<ArrayList<String>> get() = downloadImagesLiveData

    val networkCheckEvents: LiveData<ArrayList<String>> get() = hdImagesLiveData

    /** Shows the painting paintingId on page position. */
    fun loadPage(paintingId: Int, position: Int) {
        initialPosition = position
        currentPage = position
        loadPainting(getPainting(position), paintingId)
    }

    /** The painting of a page; a page seen for the first time gets a random painting. */
    fun getPainting(position: Int): MutableLiveData<PaintingDetailDataObject> {
        paintings[position]?.let { return it }
        val painting = MutableLiveData<PaintingDetailDataObject>()
        paintings[position] = painting
        if (position != initialPosition) {
            viewModelScope.launch {
                val id = randomPaintingId()
                if (id.isSuccessDataNotNull) {
                    loadPainting(painting, id.value!!)
                } else {
                    stringLiveData.value = id.rsdesp
                }
            }
        }
        return painting
    }

    private fun loadPainting(target: MutableLiveData<PaintingDetailDataObject>, paintingId: Int) {
        viewModelScope.launch {
            val result = repo.getPaintingDetail(paintingId)
            if (result.isSuccessDataNotNull) {
                target.value = result.value
            } else {
                stringLiveData.value = result.rsdesp
            }
        }
    }

    fun setCurrentPage(position: Int) {
        currentPage = position
    }

    fun pageChanged(): MutableLiveData<Boolean> = pageChanged

    fun getToggleState(): MutableLiveData<Boolean> = toggleState

    fun onImageTapped() {
        toggleState.value = toggleState.value != true
    }
}
