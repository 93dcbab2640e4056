/*
 * Exposes the device's network state as LiveData for UI observers. The constructor registers a
 * connectivity callback whose events map to NetworkType values: AUTO when a network appears, WIFI
 * or MOBILE once its capabilities are validated, and NONE when it is lost. Each value goes through
 * postIfChanged, so repeated states are dropped. onCleared unregisters the callback registered in
 * init.
 */
package com.zenvetia.core.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetStatusViewModel (application: Application) : AndroidViewModel(application) {

    private val networkState = MutableLiveData<NetworkType>()
    val networkStateValue: LiveData<NetworkType>
        get() = networkState
    private val connectivityManager: ConnectivityManager
    private val networkCallback: NetworkStatusCallback
    /**
     * Remembers the last value posted to each LiveData, because postValue applies later and value
     * may not show it yet. It is used under its own lock because the callbacks can run off the
     * main thread.
     */
    private val lastPosted = HashMap<LiveData<*>, Any?>()

    init {
        connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStatusCallback()
        val builder = NetworkRequest.Builder()
        val request = builder.build()
        // On API 24 and up the callback follows only the default network; below that it gets
        // events for every network that matches a request built with no changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    /**
     * Skips posting when the most recently posted value already equals data, so observers are not
     * re-notified with the same state.
     */
    fun <T> MutableLiveData<T>.postIfChanged(data: T) {
        synchronized(lastPosted) {
            // Before the first post the comparison uses the current value. For example, with value
            // null, data AUTO is posted, and a second AUTO then returns early.
            val last = if (lastPosted.containsKey(this)) lastPosted[this] else value
            if (last == data) return
            lastPosted[this] = data
            postValue(data)
        }
    }

    inner class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            "网络连接了 $network".logd()
            networkState.postIfChanged(NetworkType.AUTO)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Changes without a validated capability are ignored, so the state stays AUTO until
            // the network is confirmed.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    "wifi网络已连接 $network".logd()
                    networkState.postIfChanged(NetworkType.WIFI)
                } else {
                    "移动网络已连接 $network".logd()
                    networkState.postIfChanged(NetworkType.MOBILE)
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            "网络断开了 $network".logd()
            networkState.postIfChanged(NetworkType.NONE)
        }
    }

    override fun onCleared() {
        super.onCleared()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
