/*
 * Handles the system share sheet's callback after the user picks a target. It turns the chosen
 * component into a short label and rebroadcasts it for SharesheetTrackingBroadcastReceiver. The
 * outgoing action and extra key both come from that receiver's simple class name, so renaming the
 * class changes both.
 */
package com.peldarex.elisa.core.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import helpers.ErrorDisplayUtils

class SharesheetBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without the chosen-component extra there is nothing to report, so no broadcast is sent.
        if (!intent.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT)) {
            return
        }

        val chosenComponent: ComponentName? = IntentCompat.getParcelableExtra(
            intent,
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName::class.java
        )

        // Known share targets get a short tracking label, others keep their class name
        val packageName = when (chosenComponent?.className) {
            "com.whatsapp.ContactPicker" -> {
                "whatsapp"
            }

            "com.google.android.gm.ComposeActivityGmailExternal", "com.huawei.email.activity.MessageCompose" -> {
                "email"
            }

            "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity" -> {
                "CopyLink"
            }

            "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias" -> {
                "FbMessenger"
            }

            else -> {
                // Unmapped targets report their full class name. A null component, for example an
                // extra that can't be read as a ComponentName, reports an empty string.
                chosenComponent?.className ?: ""
            }
        }

        val observerIntent = Intent().apply {
            action = SharesheetTrackingBroadcastReceiver::class.java.simpleName
            // Key example: the simple name plus ".EXTRA" gives
            // "SharesheetTrackingBroadcastReceiver.EXTRA".
            putExtra(SharesheetTrackingBroadcastReceiver::class.java.simpleName + ".EXTRA", packageName)
        }

        ErrorDisplayUtils.sendBroadcast(context, observerIntent)
    }
}
