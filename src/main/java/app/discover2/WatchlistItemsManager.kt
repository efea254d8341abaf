/*
 * Holds one watchlist's paged item storage and keeps the adapter and fragment in step with it.
 * load sets the loading flag and launches a coroutine in the lifecycle scope with the next offset
 * and an action tag. onItemsLoaded takes a page back, fills the storage, decides the loading flag
 * and refreshes the views. removeItem and updateItem edit the shared list under a lock and report
 * each edit through notifyChange, which copies the list into the adapter.
 */
package app.discover2

import android.app.Activity
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.text.SwipeRefreshListener
import app.billing.ProductDetailsRequest
import app.discover4.DiscoverRepository2
import app.resources5.MessageBroadcasts as BroadcastUtils
import app.util.CommonUtils
import app.watchlist2.WatchlistAdapter
import app.watchlist3.WatchlistErrorHandler
import app.runnables.PostedUiTask
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.network.loader.WatchlistItemsLoaderReceiver as WatchlistItemsReceiver
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.myshpocktab.utils.WatchlistInfoParcel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class WatchlistItemsManager(
    activity: Activity,
    internal val name: String,
    var subType: WatchlistSubType,
    internal val fragmentRef: WatchlistErrorHandler,
    val dispatcher: CoroutineDispatcher,
    internal val scope: LifecycleCoroutineScope,
    val apiService: DiscoverRepository2,
    internal val user: User,
    private val adapterHolder: SwipeRefreshListener
) {

    /**
     * Starts as a CopyOnWriteArrayList, and onItemsLoaded keeps that type by casting each first
     * page to it.
     */
    val items: WatchlistItemsStorage = WatchlistItemsStorage().also {
        it.list = CopyOnWriteArrayList()
    }

    // Tag is "shp_" plus the class name, cut to 25 characters when longer than 26
    @JvmField
    val logger: ProductDetailsRequest = ProductDetailsRequest(
        WatchlistItemsManager::class.java.simpleName.let { simpleName ->
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        }
    )

    /**
     * Constructed with this manager; init registers it with the activity for the two actions.
     */
    internal val receiver: WatchlistItemsReceiver? = WatchlistItemsReceiver(this)

    /**
     * While true, load refuses non-refresh requests; onItemsLoaded decides when it clears.
     */
    var loading: Boolean = false

    init {
        val filter = IntentFilter().apply {
            addAction("com.peldarex.android.messages")
            addAction("com.peldarex.android.iap")
        }
        receiver?.let {
            BroadcastUtils.registerReceiver(activity, it, filter)
        }
    }

    // Offset for the next page, or -1 when every item has been loaded
    val loadOffset: Int
        get() = synchronized(items.list) {
            // A total of -1 counts as unknown, so paging goes on: total 50 with 20 held gives
            // offset 20, total 20 with 20 held gives -1.
            val hasMore = items.total == -1 || items.total > items.list.size
            if (hasMore) items.list.size else -1
        }

    fun load(refresh: Boolean) {
        // A page request is dropped and the spinner stopped when one is already running or nothing
        // is left; a refresh always goes through.
        if (!refresh && (loading || loadOffset < 0)) {
            (fragmentRef.fragment.binding?.root as SwipeRefreshLayout?)?.isRefreshing = false
            return
        }

        loading = true
        (fragmentRef.fragment.binding?.root as SwipeRefreshLayout?)?.isRefreshing = true

        // A refresh empties the list first, so the offset below is 0, or -1 when the known total
        // is 0, which is then clamped to 0.
        if (refresh) {
            synchronized(items) {
                items.list.clear()
            }
            notifyChange(WatchlistInfoParcel("WatchlistItemsStorage.item_list_clear", -1, -1, -1))
        }

        val offset = loadOffset
        val action = if (refresh) "api_request_full" else "api_request_partial"
        val currentSubType = subType

        // The watching list has its own coroutine; every other sub type is passed along to the
        // general one.
        if (currentSubType == WatchlistSubType.WATCHING) {
            scope.launch(
                block = WatchlistRefreshCoroutine(
                    this,
                    if (offset < 0) 0 else offset,
                    action
                )
            )
        } else {
            scope.launch(
                block = WatchlistLoadCoroutine(
                    this,
                    currentSubType,
                    if (offset < 0) 0 else offset,
                    action
                )
            )
        }
    }

    fun removeItem(item: Item) {
        var oldIndex = -1
        // The index is taken before removal so the notification can carry the item's old position.
        val removed = if (items.containsItem(item)) {
            synchronized(items.list) {
                oldIndex = items.list.indexOf(item)
                items.list.remove(item)
            }
        } else {
            false
        }

        if (removed) {
            val parcel = WatchlistInfoParcel("WatchlistItemsStorage.item_removed", -1, -1, -1)
            parcel.mItemIndex = oldIndex
            notifyChange(parcel)
        }
    }

    fun updateItem(item: Item, refresh: Boolean) {
        // True when the item no longer belongs here: a non-empty group and, for WATCHING, not
        // watched by the viewer, or, for any sub type but NONE, a group name that differs from the
        // sub type ignoring case.
        val matchesSubType = !TextUtils.isEmpty(item.watchlistGroup) &&
                (if (subType == WatchlistSubType.WATCHING) !item.isWatchedByTheViewer
                else !item.watchlistGroup.lowercase().contentEquals(subType.toString().lowercase()) && subType != WatchlistSubType.NONE)

        if (matchesSubType) {
            removeItem(item)
        }

        // An item still present after that check is replaced in place by the incoming equal
        // instance.
        if (items.containsItem(item)) {
            synchronized(items.list) {
                val i = items.list.indexOf(item)
                items.list[i] = item
            }

            val parcel = WatchlistInfoParcel("WatchlistItemsStorage.item_updated", -1, -1, -1)
            // The reported index comes from a copy of the list taken after the replacement.
            parcel.mItemIndex = ArrayList(items.list).indexOf(item)
            notifyChange(parcel)
        } else if (refresh) {
            synchronized(items) {
                load(true)
            }
        }
    }

    fun notifyChange(parcel: WatchlistInfoParcel) {
        val action = parcel.notifyType
        if ("WatchlistItemsStorage.item_list_clear" != action) {
            val adapter = adapterHolder.target as WatchlistAdapter
            // The adapter gets a copy of its own helper's storage list, or an empty list when it
            // has no helper.
            adapter.items = adapter.listHelper?.let { ArrayList(it.items.list) } ?: emptyList()

            if ("WatchlistItemsStorage.item_removed" == action) {
                adapter.listHelper?.let {
                    // On removal the helper's total drops by one, and the empty view shows once
                    // the adapter has no rows left.
                    it.items.total = it.items.total - 1
                }
                val fragment = adapter.actions.fragment
                fragment.binding?.let { binding ->
                    CommonUtils.setVisibleOrGone(binding.thirdView, fragment.adapter?.itemCount == 0)
                }
            }

            // The adapter task is posted only while the adapter's activity reference still yields
            // an activity.
            adapter.activityRef.get()?.runOnUiThread(PostedUiTask(adapter, 25))
        }
    }

    companion object {
        @JvmStatic
        fun onItemsLoaded(
            manager: WatchlistItemsManager,
            action: String,
            itemList: DiscoverItemList<Item>,
            throwable: Throwable?,
            subType: WatchlistSubType?
        ) {
            val fragment = manager.fragmentRef
            val adapterSubType = (fragment.fragment.adapter?.subType ?: WatchlistSubType.NONE)
            // Results for a sub type other than the one the fragment's adapter shows (NONE without
            // an adapter) are dropped.
            if (subType != adapterSubType) return

            (fragment.fragment.binding?.root as SwipeRefreshLayout?)?.isRefreshing = false

            if (throwable != null) {
                fragment.showLoadError(null, throwable)
                if (manager.items.list.size == 0) {
                    val parcel = WatchlistInfoParcel("WatchlistItemsStorage.item_list_refresh", -1, -1, -1)
                    manager.notifyChange(parcel)
                }
                // After a failed page request loading stays true, so later page requests are
                // refused until a refresh; a failed refresh clears it.
                manager.loading = ("api_request_partial" == action)
            } else {
                synchronized(manager.items) {
                    manager.items.total = itemList.total
                    manager.items.count = itemList.count
                    manager.items.limit = itemList.limit
                    manager.items.offset = itemList.offset

                    // A non-empty list gets the page appended; an empty one is replaced by the
                    // page's list, which must be a CopyOnWriteArrayList for the cast to hold.
                    if (manager.items.list.size > 0) {
                        manager.items.appendList(itemList)
                    } else {
                        manager.items.list = itemList.items as CopyOnWriteArrayList<Item>
                    }
                }

                val parcel = WatchlistInfoParcel("WatchlistItemsStorage.item_list_refresh", -1, -1, -1)
                manager.notifyChange(parcel)

                if ("api_request_partial" == action) {
                    // An empty page leaves loading set, ending further page requests; a full load
                    // clears it and posts a fragment task on the main looper.
                    manager.loading = itemList.items.isEmpty()
                } else {
                    manager.loading = false
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(PostedUiTask(manager.fragmentRef.fragment, 26))
                }

                val fragmentBinding = fragment.fragment.binding
                fragmentBinding?.let { binding ->
                    CommonUtils.setVisibleOrGone(binding.thirdView, fragment.fragment.adapter?.itemCount == 0)
                }
            }
        }
    }
}
