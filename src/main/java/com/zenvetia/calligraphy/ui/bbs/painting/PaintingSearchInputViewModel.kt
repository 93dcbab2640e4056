/*
 * Keeps up to ten past search keywords, newest first, in MMKV's default store as one
 * newline-joined string, and mirrors them in keys. readKeys seeds keys once at creation. addKey
 * and clearKeys write the store first and then update keys.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository

/**
 * 画作搜索输入: the keywords searched before, newest first, kept on the device.
 */
class PaintingSearchInputViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {

    companion object {
        private const val KEY_HISTORY = "painting_search_history"
        private const val MAX_KEYS = 10
    }

    /**
     * If defaultMMKV gives null, reads yield no keys and writes are skipped, but keys still change
     * in memory.
     */
    private val store: MMKV? by lazy { MMKV.defaultMMKV() }

    val keys = MutableLiveData<List<String>>(readKeys())

    /**
     * Blank entries are dropped, so nothing stored means an empty list.
     */
    private fun readKeys(): List<String> =
        store?.decodeString(KEY_HISTORY, "").orEmpty().split("\n").filter { it.isNotEmpty() }

    /** Puts the keyword first (once), keeping the newest ten. */
    fun addKey(keyword: String) {
        val key = keyword.trim()
        if (key.isEmpty()) return
        // Example: with [b, a, c] and key a, filtering gives [b, c] and adding at the front gives
        // [a, b, c]. An eleventh distinct key drops the oldest.
        val list = ArrayList(keys.value.orEmpty().filter { it != key })
        list.add(0, key)
        val kept = list.take(MAX_KEYS)
        store?.encode(KEY_HISTORY, kept.joinToString("\n"))
        keys.value = kept
    }

    fun clearKeys() {
        store?.encode(KEY_HISTORY, "")
        keys.value = emptyList()
    }
}
