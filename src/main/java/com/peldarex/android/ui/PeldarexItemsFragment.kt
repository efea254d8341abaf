package com.peldarex.android.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics.TrackedEvent
import app.discover2.BaseItemsPresenter
import app.helpers.trackItemClicked
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.entity.PeldarexDiscoverItem
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the fragments that show a paged grid of discover items (discover tab, shop window, user
 * profile, collection). The presenter pages items into itemsStorage; the subclass owns the views.
 * The Hilt_* subclasses build the fragment's component through generatedComponent() and fill their
 * fields in inject().
 */
abstract class PeldarexItemsFragment<L : BaseItemsPresenter> : Fragment(), GeneratedComponentManager<Any> {

    @JvmField
    var presenter: L? = null

    @JvmField
    var itemsStorage: PeldarexItemsStorage? = null

    @JvmField
    var layoutManager: StaggeredGridLayoutManager? = null

    private val componentManager: FragmentComponentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Filled in by the Hilt_* subclass; called from onAttach. */
    open fun inject() {
    }

    /** The same hook under the name that Hilt_ShpUserProfileItemsFragment fills and calls from onAttach. */
    open fun injectFragment() {
    }

    /** The host activity's retained fragment, where the items outlive a recreation; null when the host keeps none. */
    fun getRetainedFragment(): DiscoverItemStorageRetainedFragment? =
        (activity as? DiscoverItemStorageRetainedFragment.RetainedFragmentListener)?.getRetainedFragment()

    /** The retained fragment of the host: the collection screen's own, else the discover lists'. */
    fun getDiscoverItemStorageFragment(): DiscoverItemStorageRetainedFragment? =
        (activity as? DiscoverItemStorageRetainedFragment.RetainedFragmentProvider)?.getRetainedFragment()
            ?: getRetainedFragment()

    fun setItemsStorage(storage: PeldarexItemsStorage?) {
        itemsStorage = storage
        presenter?.itemsStorage = storage
    }

    /** Parks the items in the retained fragment, so a recreated view takes them back. */
    fun saveItemsStorage() {
        getDiscoverItemStorageFragment()?.storage = itemsStorage
    }

    /** Takes back the items parked by saveItemsStorage (none when nothing was parked). */
    fun restoreItemsStorage() {
        setItemsStorage(getDiscoverItemStorageFragment()?.storage)
    }

    /** The tracking source of the list an item was clicked in. */
    abstract fun getItemSource(item: DiscoverItem?): String

    fun trackItemClick(item: Item, position: Int) {
        trackItemClicked(item.id, false, getItemSource(item), item.typeString, position, item.shubiProps.properties)
    }

    /** A click on an entry of the older lists (items, collections, action cards, shop windows). */
    fun trackItemClick(item: PeldarexDiscoverItem, position: Int) {
        trackItemClicked(item.id, false, getItemSource(null), item.typeString, position, emptyMap())
    }

    /** An action item's click, after its actions were handed to the queue: tracked as an item click. */
    fun handleActionItem(item: ActionItem, position: Int) {
        trackItemClicked(item.id, false, getItemSource(item), item.typeString, position, item.shubiProps.properties)
    }

    companion object {
        /** Sends the "filter" event when a list is reloaded with newly applied filters. */
        @JvmStatic
        fun trackAppliedFilters(source: String, filterData: PeldarexFilterData?) {
            val event = TrackedEvent("filter")
            event.properties["source"] = source
            event.properties["query"] = filterData?.searchQuery
            event.properties["sort"] = filterData?.sorting?.id
            event.properties["distance"] = filterData?.maxRange
            event.send()
        }
    }
}
