/*
 * Receives broadcasts carrying a listing cancellation and forwards it to the presenter's
 * `cancelItem`. It acts only when the item belongs to the presenter. Any missing or non-matching
 * piece makes it return without doing anything.
 */
package com.peldarex.android.listeners.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.peldarex.android.core.common.entity.item.CancellationItem
import app.item.question.WatchlistItemHandler

class CancelListingListener1(private val presenter: WatchlistItemHandler) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val messageType = intent.getStringExtra("message") ?: return
        // The message type is compared ignoring case. Any other message is ignored.
        if ("cancellationReason".equals(messageType, ignoreCase = true)) {
            val extras = intent.extras ?: return
            val cancellationItem = BundleCompat.getParcelable(
                extras,
                "object",
                CancellationItem::class.java
            ) ?: return
            // Item ids are compared ignoring case. A cancellation for a different listing is
            // dropped.
            if (presenter.item.id.equals(cancellationItem.itemId, ignoreCase = true)) {
                presenter.cancelItem(
                    presenter.item,
                    cancellationItem.itemReason,
                    cancellationItem.itemReasonMsg
                )
            }
        }
    }
}
