/*
 * Enumerates the states a data load can be in or end in.
 */
package com.zenvetia.course.ui.video.newVideo

enum class LoadStatus {
    /**
     * 未加载/加载中
     */
    RUNNING,

    /**
     * 加载到了数据
     */
    SUCCESS,

    /**
     * 成功但无数据
     */
    SUCCESS_EMPTY,

    /**
     * 加载失败
     */
    FAILED
}
