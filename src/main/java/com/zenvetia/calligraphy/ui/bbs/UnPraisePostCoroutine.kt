package com.zenvetia.calligraphy.ui.bbs

// 取消点赞
suspend fun unPraisePost(model: BBSBaseViewModel, postId: Int, callBack: () -> Unit) {
    val resp = model.repo.unPraisePost(postId)
    if (!resp.isSuccess) {
        model.stringLiveData.postValue(resp.rsdesp)
        return
    }
    // Runs callBack only when value is exactly true; false or null skips it.
    if (resp.value == true) {
        callBack()
    }
}
