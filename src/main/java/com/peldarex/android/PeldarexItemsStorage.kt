/*
 * Keeps a list of discover items plus a parallel list of their ids, so the entry at each index of
 * `itemIds` is the id of the entry at the same index of `items`. `mergeResult` folds a fetched
 * page into both lists. It puts new components at the front, appends other new entries, and hands
 * any newly added ad components to the adapter's native ad manager. `replaceItem` and `getItem`
 * read the lists by index, and `writeToParcel` writes the entry count, then each entry, then the
 * id list.
 */
package com.peldarex.android

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.item.AdComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import app.ui.list.DiscoverAdapter
import app.parcel3.ParcelableCreator

data class PeldarexItemsStorage(
    val items: ArrayList<DiscoverItem> = ArrayList<DiscoverItem>(),
    val itemIds: ArrayList<String> = ArrayList<String>()
) : Parcelable {

    /**
     * Counts the components added through `mergeResult`; only `clear` resets it.
     */
    @JvmField var componentCount: Int = 0
    @JvmField var adLoader: DiscoverAdapter? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { item -> dest.writeParcelable(item, flags) }
        dest.writeStringList(itemIds)
    }

    /**
     * Inserted entries are collected so that only their ad components get loaded afterwards.
     */
    fun mergeResult(result: DiscoverItemList<DiscoverItem>) {
        val insertedItems = ArrayList<DiscoverItem>()
        var componentIndex = 0
        for (incoming in result.items) {
            // An id already stored is added again only while its last stored position is below
            // `hotItemsCount`. With ids [a, b, c] and a count of 2, an incoming `a` (last index 0)
            // is appended, while an incoming `c` (last index 2) is skipped.
            if (incoming.isItem && itemIds.contains(incoming.id)) {
                if (incoming.isItem && itemIds.lastIndexOf(incoming.id) < result.hotItemsCount) {
                    items.add(incoming)
                    itemIds.add(incoming.id)
                    if (incoming.isComponent) {
                        componentCount++
                    }
                    insertedItems.add(incoming)
                }
            } else if (!incoming.isComponent || !items.contains(incoming)) {
                if (incoming.isComponent) {
                    // New components go to the front, keeping their incoming order
                    items.add(componentIndex, incoming)
                    itemIds.add(componentIndex, incoming.id)
                    if (incoming.isComponent) {
                        componentCount++
                    }
                    insertedItems.add(componentIndex, incoming)
                    componentIndex++
                } else {
                    items.add(incoming)
                    itemIds.add(incoming.id)
                    if (incoming.isComponent) {
                        componentCount++
                    }
                    insertedItems.add(incoming)
                }
            }
        }

        // Old ad views and view holders are cleared before the new ad components are loaded.
        if (insertedItems.isNotEmpty()) {
            val adapter = adLoader
            if (adapter != null) {
                val components = ArrayList<AdComponent>()
                for (item in insertedItems) {
                    if (item is AdComponentDiscoverItem) {
                        components.add(adapter.discoverItemAdMapper.map(item) as AdComponent)
                    }
                }
                if (components.isNotEmpty()) {
                    val adViewFactory = adapter.nativeAdManager
                    if (adViewFactory != null) {
                        adViewFactory.adViews.clear()
                        adViewFactory.viewHolders.clear()
                        adViewFactory.loadAds(components, null)
                    }
                }
            }
        }
    }

    fun clear() {
        items.clear()
        itemIds.clear()
        componentCount = 0
    }

    fun getItem(position: Int): DiscoverItem? {
        // Out-of-range positions give null instead of throwing; with 3 entries, positions 3 and -1
        // both return null.
        return if (items.size <= position || position < 0) {
            null
        } else {
            items[position]
        }
    }

    fun replaceItem(item: Item): Int {
        // Only the first entry with a matching id is replaced; this relies on both lists staying
        // index-aligned. It returns -1 for a blank or unknown id.
        if (!TextUtils.isEmpty(item.id) && itemIds.contains(item.id)) {
            val index = itemIds.indexOf(item.id)
            items[index] = item
            return index
        }
        return -1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexItemsStorage> = ParcelableCreator(2) as Parcelable.Creator<PeldarexItemsStorage>
    }
}
