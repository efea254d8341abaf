/*
 * Receives broadcasts and, when one announces a cancellation for the listener's own item, passes
 * that item, the cancellation reason and the message to the listener. Every nested check silently
 * drops the broadcast when its key is missing or the item does not match.
 */
package com.peldarex.android.listeners.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peldarex.elisa.core.entity.item.CancellationItem

class CancelListingReceiver(
    private val listener: CancelListingListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("message")

        if (message != null) {
            // The message match ignores case.
            if ("cancellationReason".equals(message, ignoreCase = true)) {
                val bundle = intent.extras
                if (bundle != null) {
                    val cancellationItem = bundle.getParcelable<CancellationItem>("object")
                    if (cancellationItem != null) {
                        // Broadcasts about other items are ignored; the id comparison also ignores
                        // case.
                        if (listener.item.id.equals(cancellationItem.itemId, ignoreCase = true)) {
                            val cancellationReason = cancellationItem.itemReason
                            val cancellationMsg = cancellationItem.itemReasonMsg
                            listener.onItemCancelled(listener.item, cancellationReason, cancellationMsg)
                        }
                    }
                }
            }
        }

    }
}
