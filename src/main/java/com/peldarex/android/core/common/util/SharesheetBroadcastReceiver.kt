/*
 * Receives the callback sent when the user picks a target in the Android Sharesheet. It reduces
 * the chosen component's class name to a short tracking name and rebroadcasts that name locally
 * under the action "SharesheetTrackingBroadcastReceiver".
 */
package com.peldarex.android.core.common.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.content.IntentCompat

import app.resources5.MessageBroadcasts

/**
 * A BroadcastReceiver that responds to a click on a sharing option in the Android Sharesheet.
 */
class SharesheetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a chosen component there is nothing to report, so no local broadcast is sent.
        if (!intent.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT)) {
            return
        }

        // A missing or unreadable extra gives null here, and the mapping below turns null into "".
        // For example, "com.whatsapp.ContactPicker" becomes "whatsapp", while an unlisted class
        // name passes through unchanged.
        var component = IntentCompat.getParcelableExtra(
            intent,
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName::class.java
        )
            ?.className

        // Map known share target activities to their tracking names
        component = when (component) {
            "com.whatsapp.ContactPicker" -> "whatsapp"
            "com.google.android.gm.ComposeActivityGmailExternal" -> "email"
            "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity" -> "CopyLink"
            "com.huawei.email.activity.MessageCompose" -> "email"
            "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias" -> "FbMessenger"
            else -> component
        } ?: ""


        // The extra is never null, so a receiver can read it as a plain string.
        MessageBroadcasts.sendLocalBroadcast(
            context,
            Intent().apply {
                action = "SharesheetTrackingBroadcastReceiver"
                putExtra("SharesheetTrackingBroadcastReceiver.EXTRA", component)
            },
        )
    }
}
