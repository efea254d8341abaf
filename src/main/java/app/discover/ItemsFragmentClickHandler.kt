/*
 * Sends a tapped list item to its detail screen for one of three item-list fragments, picked by
 * the type code: 0 for the discover fragment, 1 for the shop-window list, and any other value for
 * the user-profile list. Each branch casts the held fragment to the class it expects, opens the
 * item and then records the click with its position. A code that does not match the fragment's
 * class fails the cast with a ClassCastException.
 */
package app.discover

import android.content.Intent
import android.view.View
import app.ui.list.ItemClickHandler
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.proseller.ShopWindowItemsFragment
import com.peldarex.android.ui.PeldarexItemsFragment
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class ItemsFragmentClickHandler(
    val fragment: PeldarexItemsFragment<*>,
    val type: Int
) : ItemClickHandler(2) {

    override fun onItemClick(item: Item, v: View, position: Int) {
        when (type) {
            0 -> {
                val shpDiscoverFragment = fragment as ShpDiscoverFragment
                val adapter = shpDiscoverFragment.adapter
                // When there is no adapter the tap is ignored completely, with no navigation and
                // no tracking.
                if (adapter != null) {
                    // An exception from opening or tracking is caught and only reported. If
                    // openItem throws, the click is never tracked.
                    try {
                        shpDiscoverFragment.parentTabActivity.openItem(
                            item,
                            v,
                            adapter.getItemId(position),
                            shpDiscoverFragment.trackingDataFor(item)
                        )
                        shpDiscoverFragment.trackItemClick(item, position)
                    } catch (e: Exception) {
                        shpDiscoverFragment.eventTracker.reportError()
                    }
                }
            }
            1 -> {
                val shopWindowItemsFragment = fragment as ShopWindowItemsFragment
                val intent = Intent(shopWindowItemsFragment.requireActivity(), ShpItemActivity::class.java)
                // Only the item id is put in the extras, not the whole item, and the fragment's
                // userId goes in a second extra.
                intent.putExtra("com.peldarex.android.itemObject", item.id)
                intent.putExtra("go_back_to_user_profile", shopWindowItemsFragment.userId)
                shopWindowItemsFragment.startActivity(intent)
                // Tracking runs after startActivity, so a failure to start skips it.
                shopWindowItemsFragment.trackItemClick(item, position)
            }
            else -> {
                val shpUserProfileItemsFragment = fragment as ShpUserProfileItemsFragment
                val intent = Intent(shpUserProfileItemsFragment.requireActivity(), ShpItemActivity::class.java)
                intent.putExtra("com.peldarex.android.itemObject", item.id)
                // Unlike the shop-window branch, this one also passes the item's shubiProps.
                intent.putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
                val user = shpUserProfileItemsFragment.user
                // When there is no user, a null id is still put in the extras rather than left
                // out.
                intent.putExtra("go_back_to_user_profile", user?.id)
                shpUserProfileItemsFragment.startActivity(intent)
                shpUserProfileItemsFragment.trackItemClick(item, position)
            }
        }
    }
}
