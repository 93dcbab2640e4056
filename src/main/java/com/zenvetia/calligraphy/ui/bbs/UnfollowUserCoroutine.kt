package com.zenvetia.calligraphy.ui.bbs

// 取消关注
suspend fun unfollowUser(model: BBSBaseViewModel, followUserId: Int, callBack: () -> Unit) {
    val resp = model.repo.unfollowUser(followUserId)
    if (!resp.isSuccess) {
        model.stringLiveData.postValue(resp.rsdesp)
        return
    }
    // Runs callBack only when value is exactly true; false or null skips it.
    if (resp.value == true) {
        callBack()
    }
}
