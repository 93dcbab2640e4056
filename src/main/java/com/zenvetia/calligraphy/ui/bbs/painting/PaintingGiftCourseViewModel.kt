/*
 * Fetches the gift courses for a SKU through the repository in viewModelScope. It posts the first
 * course to giftCourseLiveData, or the integer 0 on failure or when no course comes back.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import kotlinx.coroutines.launch

class PaintingGiftCourseViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {

  /**
   * The type is Any? so it can hold either a course object or the 0 sentinel.
   */
  val giftCourseLiveData = MutableLiveData<Any?>()

  fun loadGiftCourse(skuId: Int) {
    viewModelScope.launch {
      val data = repo.getGiftCourses(skuId)
      if (data.isSuccessDataNotNull()) {
        giftCourseLiveData.value = data.value?.firstOrNull() ?: 0
      } else {
        giftCourseLiveData.value = 0
      }
    }
  }
}
