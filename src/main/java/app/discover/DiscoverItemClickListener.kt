/*
 * Handles item clicks in the discover list. It opens the item through the fragment's tab activity
 * and tracks the click, and both use the carousel source taken from the fragment's current filter
 * data.
 */
package app.discover

import com.peldarex.android.core.common.entity.filter.DiscoverCarouselShubiSource
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import android.view.View
import app.helpers.trackItemClicked
import app.ui.list.ItemClickHandler

class DiscoverItemClickListener(val fragment: ShpDiscoverFragment) : ItemClickHandler(2) {
    override fun onItemClick(item: Item, view: View, position: Int) {
        // When the fragment has no items adapter, the click is ignored and nothing is tracked.
        fragment.itemsAdapter?.let { adapter ->
            fragment.parentTabActivity.openItem(item, view, adapter.getItemId(position), DiscoverCarouselShubiSource.Companion.getSource(fragment.filterData()))
            val itemId = item.id
            val itemType = item.typeString
            val shubiProps = item.shubiProps
            trackItemClicked(itemId, true, DiscoverCarouselShubiSource.Companion.getSource(fragment.filterData()), itemType, position, shubiProps.properties)
        }
    }

}
