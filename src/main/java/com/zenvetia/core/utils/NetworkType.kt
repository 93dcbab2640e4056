package com.zenvetia.core.utils

/**
 * Posted by NetStatusViewModel: AUTO on connect, NONE on loss, WIFI or MOBILE once validated.
 */
enum class NetworkType {
    AUTO,   //待定网络连接
    NONE, //无网络
    WIFI, //wifi连接
    MOBILE //手机流量
}
