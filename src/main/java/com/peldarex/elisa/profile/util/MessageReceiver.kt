/*
 * Calls the supplied callback when a broadcast's "message" extra equals "badges_updated"; any
 * other message is ignored.
 */
package com.peldarex.elisa.profile.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class MessageReceiver(
    private val onBadgesUpdated: () -> Unit
) : BroadcastReceiver() {

    companion object {
        val BADGES_UPDATED_FILTER = IntentFilter("com.peldarex.android.messages")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields null, which matches no branch.
        when(intent.getStringExtra("message")) {
            "badges_updated" -> onBadgesUpdated()
        }
    }

}
