/*
 * Hilt-injected receiver that passes the context and itself to ErrorDisplayUtils.toast on every
 * broadcast it gets.
 */
package com.peldarex.elisa.core.util

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import helpers.ErrorDisplayUtils

@AndroidEntryPoint
class SharesheetTrackingBroadcastReceiver : Hilt_SharesheetTrackingBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects inside super.onReceive, so that call must come before anything else.
        super.onReceive(context, intent)
        ErrorDisplayUtils.toast(context, this)
    }
}
