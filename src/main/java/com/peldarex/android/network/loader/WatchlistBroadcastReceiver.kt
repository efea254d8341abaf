/*
 * Keeps a watchlist loader in step with app broadcasts by reloading it or by updating or removing
 * single items. A purchase result under EXTRA_IAP_ACTION is checked first, and only when it is
 * absent is the "message" extra read. Several message branches act only when the loader's config
 * reports a watchlist type of "buy" or "sell". The rate-removal branch takes an item out of the
 * item store and records its id in CancelListingListener's shared handledItemIds. It then watches
 * the item again through the repository on the io scheduler and reports back on the main thread.
 */
package com.peldarex.android.network.loader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.android.listeners.impl.CancelListingListener
import com.peldarex.elisa.core.entity.item.Item
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import watchlist.WatchlistLoader

class WatchlistBroadcastReceiver(val loader: WatchlistLoader) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent carrying both a purchase action and a message is handled only as a purchase.
        if (intent.getParcelableExtra<Parcelable>("EXTRA_IAP_ACTION") != null) {
            val action: IAPFlowAction? = intent.extras?.getParcelable("EXTRA_IAP_ACTION")
            // A successful VIP or lifetime purchase for a listed item triggers a reload
            if (action != null && action.isSuccess &&
                ("vip" == action.productType || "lifetime" == action.productType)
            ) {
                // Scans a copy of the store's items, comparing each item's first component with
                // the purchased item id and ignoring case, so only purchases for items in this
                // list cause a reload.
                if (ArrayList(loader.itemStore.items).any { it.component1().equals(action.itemId, ignoreCase = true) }) {
                    loader.reload(true)
                }
            }
        } else if (intent.getStringExtra("message") != null) {
            val config = loader.config
            when (intent.getStringExtra("message")) {
                "watchlist_buy_reload_data" -> if (config.watchlistType() == "buy") loader.reload(true)

                "watchlist_sell_reload_data" -> if (config.watchlistType() == "sell") loader.reload(true)

                "myshpock_reload_data" -> loader.reload(true)

                "item_created" -> if (config.watchlistType() == "sell") loader.reload(true)

                "unwatched_item" -> {
                    val item = intent.getParcelableExtra<Parcelable>("object") as Item?
                    if (item != null && config.watchlistType() == "buy") {
                        loader.removeItem(item)
                    }
                }

                "user_avatar_changed" -> loader.reload(true)

                "watching_item" -> {
                    if (config.watchlistType() == "buy") {
                        val item = intent.getParcelableExtra<Parcelable>("object") as Item?
                        if (item != null) {
                            loader.updateItem(item, true)
                        }
                    }
                }

                "reload_item" -> {
                    val itemRef = intent.getParcelableExtra<Parcelable>("object") as Item?
                    if (itemRef != null) {
                        loader.updateItem(itemRef, false)
                    }
                }

                "item_delisted", "cancelation_remove_item" -> {
                    val item = intent.getParcelableExtra<Parcelable>("object") as Item?
                    if (item != null) {
                        loader.removeItem(item)
                    }
                }

                "reload_and_remove_rate_item" -> {
                    // Returns with no effect when the "string" extra is missing.
                    val removedId = intent.getStringExtra("string") ?: return
                    val itemStore = loader.itemStore
                    val itemToRemove = itemStore.findItem(removedId)
                    if (itemToRemove == null) return
                    val itemToWatch = itemStore.findItem(removedId)
                    // Everything below runs only when the store reports that it removed the item.
                    if (if (itemToWatch != null) itemStore.remove(itemToWatch) else false) {
                        // The id set is shared through CancelListingListener, so an item id
                        // already handled there or here is processed only once.
                        if (CancelListingListener.handledItemIds.contains(itemToRemove.id)) return
                        CancelListingListener.handledItemIds.add(itemToRemove.id)
                        val currentUser = loader.user
                        val currentUserId = currentUser.id
                        // Both ids must be non-empty and equal, so an empty seller id and an empty
                        // user id give false rather than a match.
                        val isRated = !TextUtils.isEmpty(itemToRemove.userSeller.id) && !TextUtils.isEmpty(currentUserId) && itemToRemove.userSeller.id == currentUserId
                        // The loader's success and error callbacks receive the removed item on the
                        // main thread.
                        loader.repository.watchItem(itemToRemove.id, null, null, isRated)
                            .subscribeOn(loader.schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { loader.onWatchItemSuccess(itemToRemove) }) { loader.onWatchItemError(itemToRemove) }
                    }
                }
            }
        }
    }
}
