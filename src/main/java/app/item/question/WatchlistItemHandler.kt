/*
 * Holds one watchlist item with its user and the services needed to act on it. At construction it
 * registers a CancelListingListener1 for local messages. cancelItem is the entry point, used by
 * both dialog click listeners. It ignores ids already in the shared pendingItemIds, and otherwise
 * starts the work in one of two ways. On the WATCHING subtype it runs loadWatchlistItem in the
 * fragment's lifecycle scope. On any other subtype it launches WatchlistItemCoroutine in the given
 * scope, and that coroutine's error path removes the id again.
 */
package app.item.question

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.listeners.impl.CancelListingListener1
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import app.watchlist3.loadWatchlistItem
import app.watchlist3.WatchlistErrorHandler
import app.diagnostics.ActionHandler
import app.discover4.DiscoverRepository2
import app.resources5.MessageBroadcasts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class WatchlistItemHandler(context: Context?, fragmentListener: WatchlistErrorHandler, val item: Item,
                           val user: User, val dispatcher: CoroutineDispatcher,
                           val coroutineScope: LifecycleCoroutineScope, val watchlistApi: DiscoverRepository2,
                           val listenerHolder: ActionHandler?) {
    /**
     * The context and fragment listener are held weakly, so this handler does not keep them alive;
     * callers must handle a cleared reference.
     */
    val contextRef = WeakReference(context)
    val fragmentListenerRef = WeakReference(fragmentListener)
    val mainHandler = Handler(Looper.getMainLooper())
    val cancelListener = CancelListingListener1(this)

    init {
        // The context must be non-null at construction, or this throws; registration happens once
        // per handler instance.
        MessageBroadcasts.registerMessagesReceiver(context!!, cancelListener)
    }

    fun cancelItem(item: Item, source: String?, summary: String?) {
        // An id already in the list makes the call a no-op, so repeated taps start the work only
        // once until the id is removed.
        if (!pendingItemIds.contains(item.id)) {
            pendingItemIds.add(item.id)
            val foundUser = user
            val id = foundUser.component1()
            // True only when the seller id and user id are both non-empty and equal; this flag
            // becomes removeFromWatchlist in the coroutine.
            val isUserSeller = ((!TextUtils.isEmpty(item.userSeller.id)
                    && !TextUtils.isEmpty(id))
                    && item.userSeller.id == id)
            val fragmentListener = fragmentListenerRef.get()
            // If the fragment listener is gone, the id is removed from pendingItemIds and no work
            // is launched.
            if (fragmentListener != null) {
                // A null adapter counts as NONE, which takes the coroutine branch.
                val currentSubType = fragmentListener.fragment.adapter?.subType ?: WatchlistSubType.NONE
                if (WatchlistSubType.WATCHING == currentSubType) {
                    // pendingItemIds and listenerHolder are passed on so that loadWatchlistItem
                    // can work with the same pending list.
                    fragmentListener.fragment.lifecycleScope.launch { loadWatchlistItem(fragmentListener.fragment,
                            item, pendingItemIds, listenerHolder) }
                } else {
                    coroutineScope.launch(block = WatchlistItemCoroutine(this, isUserSeller,
                            item, source, summary))
                }
            } else {
                // Removing the id here keeps it from blocking later calls.
                pendingItemIds.remove(item.id)
            }
        }
    }

    /**
     * The list lives in the companion object, so every handler instance and
     * ClearPendingItemCoroutine share the same one.
     */
    companion object {
        // Ids of items already being handled, so repeated requests are ignored.
        @JvmField
        val pendingItemIds = ArrayList<String?>()
    }
}
