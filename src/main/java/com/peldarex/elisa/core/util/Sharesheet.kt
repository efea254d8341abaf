/*
 * Opens the Android share sheet for plain text or email, with an option to track the chosen
 * target. The companion helpers build an ACTION_SEND intent and launch it in an untitled chooser.
 * The tracking path registers a local receiver, ties its unregistration to ON_DESTROY of the given
 * lifecycle, and gives the chooser a broadcast PendingIntent aimed at SharesheetBroadcastReceiver.
 */
package com.peldarex.elisa.core.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import compat.SdkVersions
import com.peldarex.android.core.common.util.SharesheetBroadcastReceiver
import com.peldarex.android.core.common.util.SharesheetTrackingBroadcastReceiver
import javax.inject.Inject

/**
 * The injected manager is used both to register the tracking receiver and, through the observer,
 * to unregister it.
 */
class Sharesheet @Inject constructor(val localBroadcastManager: LocalBroadcastManager) {

    companion object {

        fun createSendIntent(type: String): Intent {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = type
            // Assigning flags replaces any earlier flags, leaving only read-URI permission granted
            // to the receiving app.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            return intent
        }

        fun shareByEmail(
            context: Context,
            cc: String?,
            to: String?,
            subject: String,
            text: String,
        ) {
            // Using the message/rfc822 type narrows the chooser to apps that handle email.
            val shareIntent = createSendIntent("message/rfc822")
            // CC and EMAIL are wrapped in one-element arrays because those extras take string
            // arrays.
            shareIntent.putExtras(
                bundleOf(
                    "android.intent.extra.CC" to arrayOf(cc),
                    "android.intent.extra.EMAIL" to arrayOf(to),
                    "android.intent.extra.SUBJECT" to subject,
                    "android.intent.extra.TEXT" to text,
                )
            )
            context.startActivity(Intent.createChooser(shareIntent, null))
        }

        fun shareText(context: Context, text: String) {
            val shareIntent = createSendIntent("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    /**
     * Shows the system share sheet for [sharableText] and registers a
     * [SharesheetTrackingBroadcastReceiver] that is unregistered when [lifecycle] is destroyed.
     */
    fun shareTextWithTracking(
        context: Context,
        lifecycle: Lifecycle,
        objectId: String,
        sharableText: String?,
        subject: String?,
        trackingName: String?,
    ) {
        // Registration happens before the chooser starts, so the receiver is already listening
        // when the share runs.
        val receiver = SharesheetTrackingBroadcastReceiver()
        val sharesheetFilter = IntentFilter("SharesheetTrackingBroadcastReceiver")
        localBroadcastManager.registerReceiver(receiver, sharesheetFilter)
        // Each call adds its own receiver and observer, so three shares before destroy leave three
        // receivers until ON_DESTROY.
        lifecycle.addObserver(
            TrackingReceiverLifecycleObserver(localBroadcastManager, receiver)
        )
        val intent: Intent = createSendIntent("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, sharableText)
        // FLAG_MUTABLE is only added on Android S and later.
        val flags: Int = if (SdkVersions.isAtLeastS) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // A fixed request code with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and update it.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            -1,
            Intent(context, SharesheetBroadcastReceiver::class.java),
            flags,
        )
        // The IntentSender lets the chooser send a broadcast to SharesheetBroadcastReceiver after
        // the user picks a target.
        val chooserIntent = Intent.createChooser(intent, null, pendingIntent.intentSender)
        context.startActivity(chooserIntent)
    }

    /**
     * Holds the manager and receiver so the receiver can be unregistered later, away from the
     * share call.
     */
    class TrackingReceiverLifecycleObserver(
        val localBroadcastManager: LocalBroadcastManager,
        val receiver: SharesheetTrackingBroadcastReceiver,
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            // This is the only place the tracking receiver is unregistered, so a lifecycle that
            // never reaches ON_DESTROY leaves it registered.
            localBroadcastManager.unregisterReceiver(receiver)
        }
    }
}
