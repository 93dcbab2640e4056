/*
 * Drives the prime home feed by sort tab and second tab. onSortSelected stores the sort, makes its
 * first sku tab the second tab, shows the cached post list, loads hot topics and checks whether to
 * recommend a membership. Each secondTab change resets paging, refreshes through fetchPage and
 * rebuilds the cache path. memberSetting is null unless showVipRecommend is true, and otherwise is
 * the member setting whose skuId matches the current sort's.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.utils.EventTracker
import android.os.Parcel
import android.util.Base64
import kotlinx.coroutines.launch
import app.storage.AppCache
import app.storage.UserInfoCache

class HomePrimePostViewModel(private val bbsRepo: BBSRepository) : PageViewModel(bbsRepo, 20) {

  /**
   * Shared instance; its memberSettings feed memberSetting.
   */
  private val skuVipSettingViewModel = HomeSkuVipSettingViewModel.getOrCreate(bbsRepo)

  // 作品列表
  val postList = MutableLiveData<List<PostListViewObject>>(ArrayList())

  // 一级导航
  val sortTab = MutableLiveData<SortTabDataObject>()

  // 二级导航
  val secondTab = MutableLiveData<SecondTabEntityObject>()

  // 是否显示推荐会员
  val showVipRecommend = MutableLiveData(false)

  // 会员配置
  val memberSetting = showVipRecommend.switchMap { show -> skuVipSettingViewModel.memberSettings.map { s -> if (show != true) null else s?.firstOrNull { o -> o.skuId == sortTab.value?.skuId } } }

  // 热门话题
  val hotTopics = MutableLiveData<List<HotTopicDataObject>>()
  /**
   * Cache path read by loadTabPosts; stays empty until the first second-tab change.
   */
  private var taskListUrl = ""

  init {

    // Registered before refreshPage. LiveData calls it synchronously when secondTab's value is
    // set, so the page reset and the new taskListUrl happen inside that assignment.
    secondTab.observeForever(::onSecondTabChanged)

    refreshPage()
  }

  /**
   * Only a successful result with data replaces hotTopics; a failure keeps the previous list.
   */
  private fun loadHomeTopics(skuType: String?) {
    viewModelScope.launch {
      bbsRepo.getHotTopics(skuType).let {
        if (it.isSuccessDataNotNull()) {
          hotTopics.value = it.value
        }
      }
    }
  }

  /**
   * showVipRecommend ends false when logged out, when the sku is reported as not a vip product, or
   * when the user already has an active vip for it, and true otherwise. A failed call leaves it
   * unchanged.
   */
  private fun loadIsVipProduct(skuId: Int) {
    if(!AppCache.loginStatus.get()) {
      showVipRecommend.value = false
      return
    }
    viewModelScope.launch {
      bbsRepo.checkOpusStatus(skuId).apply {
        if (isSuccessDataNotNull()) {
          if (value == false) {
            showVipRecommend.value = false
            return@launch
          }
          if (UserInfoCache.hasActiveVip(skuId)) {
            showVipRecommend.value = false
            return@launch
          }
          showVipRecommend.value = true
        }
      }
    }
  }

  fun refreshVipState() {
    sortTab.value.apply {
      // Skips when there is no sort or it has no skuId, so the 0 fallback below is never used.
      if (this?.skuId == null) return@apply
      try {
        loadIsVipProduct(sortTab.value?.skuId ?: 0)
      } catch (e: Exception) {

      }
    }
  }

  fun onSortSelected(sort: SortTabDataObject) {
    sortTab.value = sort
    sort.skuTabs?.apply {
      // With a null or empty skuTabs list only sortTab changes; the second tab, posts, topics and
      // vip state stay from the previous sort.
      if (this.isEmpty()) return

      // Runs onSecondTabChanged at once, so taskListUrl already matches the new tab when
      // loadTabPosts reads it.
      secondTab.value = this[0]
      loadTabPosts()

      loadHomeTopics(sort.skuId?.toString())

      // load sku is vip product
      try {
        loadIsVipProduct(sort.skuId ?: 0)
      } catch (e: Exception) {

      }
    }
  }

  private fun loadTabPosts() {
    EventTracker.loadString(ServiceLocator.context(), taskListUrl) { postsJson ->
      postsJson?.let {
        // The result is split on commas, one post a piece, each the Base64 of the post's parcel
        // as loadChoicePostList writes it (an empty page is stored as ""). Each piece must map to a
        // post, or !! throws. A null result leaves the list as it is.
        postList.value = ArrayList(it.split(",").filter { piece -> piece.isNotEmpty() }.map { piece ->
          val bytes = Base64.decode(piece, 0)
          // The read position must be rewound after unmarshall, or createFromParcel would start at
          // the end of the data.
          val parcel = Parcel.obtain().apply { unmarshall(bytes, 0, bytes.size); setDataPosition(0) }
          PostListViewObject.fromEntity(PostListEntityObject.createFromParcel(parcel).also { parcel.recycle() })!!
        })
      }
    }
  }

  override fun clearData() {
    postList.value = ArrayList()
  }

  /**
   * Does nothing while no second tab is set. It requests currentPage + 1 rather than the page
   * argument; with currentPage 0 it asks for page 1. A failure posts the error text to
   * stringLiveData.
   */
  override suspend fun fetchPage(page: Int, pageSize: Int) {
    secondTab.value?.let {
      bbsRepo.searchPosts(
        sortTab.value?.skuId?.toString() ?: "",
        it.courseType ?: "",
        currentPage + 1,
        pageSize
      ).run {
        if (isSuccess() && value != null) {
          // A first page takes the place of the cached one loadTabPosts showed.
          if (currentPage == 0) clearData()
          appendPage(postList, value!!)
        } else
          stringLiveData.postValue(error)
      }
    }
  }

  private fun onSecondTabChanged(secondTab: SecondTabEntityObject) {
    currentPage = 0
    refreshPage()
    // With skuId 5 and courseType "A" this gives "/joint/social/task/choiceList5A"; with no skuId
    // it gives "/joint/social/task/choiceListA".
    taskListUrl = "/joint/social/task/choiceList${sortTab.value?.skuId ?: ""}${secondTab.courseType}"
  }
}
