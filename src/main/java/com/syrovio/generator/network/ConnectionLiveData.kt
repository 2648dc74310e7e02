/*
 * Publishes whether the device is online as a LiveData<Boolean> and listens only while it has
 * active observers. onActive first posts the state read through NetworkState, then registers one
 * listener chosen by SDK level: the default-network callback from N, a capabilities callback on a
 * cellular-or-Wi-Fi request on M, an availability callback on Lollipop, and a connectivity
 * broadcast receiver below that. onInactive removes that listener using the same Lollipop split.
 * Every update goes through postValue, so callbacks arriving on other threads are delivered to
 * observers on the main thread.
 */
package com.syrovio.generator.network

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

import com.syrovio.generator.util.NetworkState

class ConnectionLiveData(val context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds the callback built most recently by capabilitiesCallback or availableCallback;
     * onInactive unregisters exactly this one, and reading it before either builder has run throws
     * because it is lateinit.
     */
    private lateinit var connectivityManagerCallback: NetworkCallback
    /**
     * Kept as a builder so each registration calls build() for a fresh request; with two transport
     * types the request matches a network on either cellular or Wi-Fi.
     */
    private val networkRequestBuilder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnectionState()
        }
    }

    /**
     * Throws below M, so callers must check the SDK level first. A capability change re-reads the
     * state through NetworkState instead of using networkCapabilities.
     */
    private fun capabilitiesCallback(): NetworkCallback {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw IllegalAccessError("Accessing wrong API version")
        }
        connectivityManagerCallback = object : NetworkCallback() {
            override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
            ) {
                postValue(!NetworkState.isOffline())
            }

            override fun onLost(network: Network) = postValue(false)
        }
        return connectivityManagerCallback
    }

    private fun availableCallback(): NetworkCallback {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw IllegalAccessError("Accessing wrong API version")
        }
        connectivityManagerCallback = object : NetworkCallback() {
            // On Lollipop only availability is seen, so any matching network showing up counts as
            // online without reading its capabilities.
            override fun onAvailable(network: Network) = postValue(true)

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun registerApi21Callback() =
            connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), availableCallback())

    private fun updateConnectionState() {
        postValue(!NetworkState.isOffline())
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun registerApi23Callback() = connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            capabilitiesCallback()
    )

    override fun onActive() {
        super.onActive()
        // Posting before registering gives new observers a value at once instead of waiting for
        // the first network event.
        updateConnectionState()
        // Use the newest connectivity API the SDK level offers
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(capabilitiesCallback())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerApi23Callback()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            registerApi21Callback()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.registerReceiver(
                    networkReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This branch must mirror onActive: every path from Lollipop up registered
            // connectivityManagerCallback, and only the path below Lollipop registered the
            // receiver.
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
        } else {
            context.unregisterReceiver(networkReceiver)
        }
    }
}
