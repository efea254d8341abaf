/*
 * Refreshes, updates or removes items held by a WatchlistItemsManager in response to broadcasts.
 * An intent carrying an "EXTRA_IAP_ACTION" parcelable is handled only as a purchase result. Any
 * other intent is routed by its "message" string, and several messages act only when the manager's
 * fragment type is "sell" or "buy". The "reload_and_remove_rate_item" message records the item id
 * in the shared pendingItemIds set and launches a WatchlistUpdateJob in the manager's scope.
 */
package com.peldarex.android.network.loader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.launch
import app.item.question.WatchlistItemHandler.Companion.pendingItemIds
import app.discover2.WatchlistItemsManager
import app.discover2.RemoveItemAndNotify as WatchlistUpdateJob
import kotlinx.coroutines.CoroutineScope

class WatchlistItemsLoaderReceiver(private val loader: WatchlistItemsManager) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val iapAction =
            IntentCompat.getParcelableExtra(intent, "EXTRA_IAP_ACTION", Parcelable::class.java)
        if (iapAction != null) {
            val action = intent.extras?.let {
                BundleCompat.getParcelable(
                    it,
                    "EXTRA_IAP_ACTION",
                    IAPFlowAction::class.java
                )
            }
            // Only successful purchases whose product type is exactly "vip" or "lifetime" can
            // trigger a reload.
            if (action != null && action.isSuccess && ("vip" == action.productType || "lifetime" == action.productType)) {
                val itemList = ArrayList(loader.items.list)
                // Matching ignores case, so an item whose first component is "AB12" matches an
                // action itemId of "ab12"; if no item matches, nothing is reloaded.
                if (itemList.any { it: Item -> it.component1().equals(action.itemId, ignoreCase = true) }) {
                    loader.load(true)
                }
            }
        } else if (intent.getStringExtra("message") != null) {
            val message = intent.getStringExtra("message")
            val item = IntentCompat.getParcelableExtra(intent, "object", Parcelable::class.java)
            // Because && binds tighter than ||, the "sell" check applies only to item_created and
            // watchlist_sell_reload_data; user_avatar_changed and myshpock_reload_data reload for
            // any fragment type.
            if (message == "user_avatar_changed" || message == "myshpock_reload_data" || (message == "item_created" || message == "watchlist_sell_reload_data") && loader.fragmentRef.fragment
                    .type == "sell"
            ) {
                loader.load(true)
            } else if (message == "watchlist_buy_reload_data" && loader.fragmentRef.fragment.type == "buy") {
                loader.load(true)
            } else if (message == "reload_item") {
                if (item != null) {
                    // The cast throws ClassCastException if the "object" extra is a Parcelable
                    // that is not an Item.
                    loader.updateItem(item as Item, false)
                }
            } else if (message == "watching_item" && loader.fragmentRef.fragment
                    .type == "buy"
            ) {
                if (item != null) {
                    loader.updateItem(item as Item, true)
                }
            } else if (message == "unwatched_item" && loader.fragmentRef.fragment
                    .type == "buy"
            ) {
                if (item != null) {
                    loader.removeItem(item as Item)
                }
            } else if (message == "cancellation_remove_item" || message == "item_delisted") {
                if (item != null) {
                    loader.removeItem(item as Item)
                }
            } else if (message == "reload_and_remove_rate_item") {
                // The id comes from the "string" extra; without it, or without a matching rateable
                // item, the broadcast is ignored.
                val itemId = intent.getStringExtra("string")
                if (itemId != null) {
                    val itemsRepository = loader.items
                    val itemToRate = itemsRepository.findItemById(itemId)
                    if (itemToRate != null) {
                        val completedItem = itemsRepository.findItemById(itemId)
                        if (completedItem != null && itemsRepository.isRateable(completedItem)) {
                            val pendingIds = pendingItemIds
                            // An id already in pendingItemIds is skipped, so repeated broadcasts
                            // for one item launch only one job while the id stays in the set.
                            if (!pendingIds.contains(itemToRate.id)) {
                                pendingIds.add(itemToRate.id)
                                val (currentUserId) = loader.user
                                // True only when the seller id and the current user id are both
                                // non-empty and equal; for example seller "u1" and user "u1" gives
                                // true, while an empty user id gives false.
                                var updateList =
                                    !(TextUtils.isEmpty(itemToRate.userSeller.id) || TextUtils.isEmpty(
                                        currentUserId
                                    ) || itemToRate.userSeller.id != currentUserId)
                                val job = WatchlistUpdateJob(
                                    null,
                                    loader,
                                    itemToRate,
                                    updateList
                                )
                                loader.scope.launch(block = job as suspend CoroutineScope.() -> Unit)
                            }
                        }
                    }
                }
            }
        }
    }
}
