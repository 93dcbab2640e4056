package com.zenvetia.calligraphy.ui.bbs.page

/** Whether a page load is running (LOADING) or has finished (LOADDONE). */
enum class LoadState {
    LOADING,
    LOADDONE
}
