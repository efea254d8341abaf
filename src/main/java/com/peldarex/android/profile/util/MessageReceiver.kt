/*
 * Calls the held listener when a broadcast's "message" extra equals "badges_updated"; any other
 * value, or no extra at all, is ignored. messageFilter supplies the action to register this
 * receiver under.
 */
package com.peldarex.android.profile.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.profile2.ProfileProvider

class MessageReceiver(val badgeListener: ProfileProvider<*>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("message")
        if ("badges_updated" == message) {
            badgeListener.invoke()
        }
    }

    companion object {
        @JvmField
        val messageFilter: IntentFilter = IntentFilter("com.peldarex.android.messages")
    }
}
