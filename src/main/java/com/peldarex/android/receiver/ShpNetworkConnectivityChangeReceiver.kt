package com.peldarex.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Hands each connectivity broadcast on as whether the device now has a connected network.
 */
abstract class ShpNetworkConnectivityChangeReceiver : BroadcastReceiver() {

    abstract fun onConnectivityChanged(isConnected: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        onConnectivityChanged(connectivityManager?.activeNetworkInfo?.isConnected == true)
    }
}
