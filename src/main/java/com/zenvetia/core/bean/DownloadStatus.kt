package com.zenvetia.core.bean

/**
 * The state of a lesson's video download, passed around as its ordinal (0, the default, is "can
 * download").
 */
enum class DownloadStatus {
    CAN_DOWNLOAD,
    WAIT_DOWN,
    ON_DOWN,
    PAUSE_DOWN,
    FINISH_DOWN,
    DOWN_ERROR
}
