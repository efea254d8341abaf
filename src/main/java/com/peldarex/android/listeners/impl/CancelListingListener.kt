package com.peldarex.android.listeners.impl

import com.peldarex.android.core.common.entity.item.Item

/** Told when the listing it shows is cancelled, with the reason and message given for it. */
interface CancelListingListener {
    val item: Item

    fun onItemCancelled(item: Item, reason: String?, message: String?)

    companion object {
        /**
         * Ids of the items whose cancellation was already handled in this process, so that a
         * repeated broadcast is handled once.
         */
        @JvmField
        val handledItemIds: MutableSet<String> = HashSet()
    }
}
