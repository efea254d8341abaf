/*
 * Hilt-injected receiver that lets its generated base class handle each broadcast, then
 * unregisters itself through MessageBroadcasts, so it stops listening after its first delivery.
 */
package com.peldarex.android.core.common.util

import android.content.Context
import android.content.Intent

import app.resources5.MessageBroadcasts

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SharesheetTrackingBroadcastReceiver : Hilt_SharesheetTrackingBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // This must run first, because the Hilt base class does its work in onReceive.
        super.onReceive(context, intent)

        MessageBroadcasts.unregisterReceiver(context, this)
    }
}
