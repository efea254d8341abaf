package app.discover

import com.peldarex.android.core.common.entity.filter.DiscoverCarouselShubiSource
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import android.view.View
import app.helpers.trackItemClicked
import app.ui.list.ItemClickHandler

class DiscoverItemClickListener(val fragment: ShpDiscoverFragment) : ItemClickHandler(2) {
    override fun onItemClick(item: Item, view: View, position: Int) {
        val a0 = fragment
        // Nothing happens when the adapter is null. Otherwise the item opens with the adapter's id
        // for the position and is tracked with the same carousel source, derived from the current
        // filter.
        val v0 = a0.itemsAdapter?.let { v ->
            val v1 = a0.parentTabActivity
            val v2 = v.getItemId(position)
            v1.openItem(item, view, v2, DiscoverCarouselShubiSource.Companion.getSource(a0.filterData()))
            val v3 = item.id
            val v4 = item.typeString
            val v5 = item.shubiProps
            trackItemClicked(v3, true, DiscoverCarouselShubiSource.Companion.getSource(a0.filterData()), v4, position, v5.properties)
        }
    }

}
