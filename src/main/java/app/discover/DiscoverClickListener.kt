/*
 * Handles clicks for two kinds of discover views, and reads the clicked entity from a view tag.
 * Kind 0 opens a shop window for the tagged shop item's owner from the discover fragment's tab
 * activity, then reports the click with the item's adapter position. Any other kind opens an item
 * screen from an item activity. It uses a shared-element transition on the item image unless the
 * device brand is BlackBerry.
 */
package app.discover

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.ShopWindowItem
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import java.util.Locale

class DiscoverClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val shopItem = view.getTag(ViewIds.tag_shop_item) as ShopWindowItem
                // The position falls back to -1 when the view has no RecyclerView layout params.
                val layoutParams = view.getLayoutParams() as RecyclerView.LayoutParams?
                val position = layoutParams?.bindingAdapterPosition ?: -1
                // A shop item without an owner is ignored: no activity is started and the click is
                // not reported.
                shopItem.shopOwner?.let { owner ->
                    val fragment = target as ShpDiscoverFragment
                    val userId = owner.id
                    val opaqueData = shopItem.opaqueData
                    val intent = Intent(fragment.parentTabActivity, ShopWindowActivity::class.java).apply {
                        putExtra("extra_user_id", userId)
                        putExtra("extra_source", "shop_window")
                        putExtra("extra_initial_opaque_data", opaqueData)
                    }
                    fragment.parentTabActivity.startActivity(intent)
                    fragment.onShopWindowItemClicked(shopItem, position)
                }
            }
            else -> {
                val item = view.getTag(ViewIds.tag_item) as DiscoverItem
                val activity = target as ShpItemActivity
                val intent = Intent(activity, ShpItemActivity::class.java).apply {
                    putExtra("com.peldarex.android.itemObject", item.id)
                    putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
                }
                // The brand is lowercased with the root locale so the match does not depend on the
                // user's language, e.g. "BlackBerry" becomes "blackberry".
                val brand = Build.BRAND.lowercase(Locale.ROOT)
                // No shared element transition on BlackBerry devices
                if (!brand.contains("blackberry", false)) {
                    // Shared elements are drawn in the view hierarchy instead of the overlay, and
                    // the window's own enter and exit transitions are removed, so the image
                    // transition plays by itself.
                    activity.getWindow()?.setSharedElementsUseOverlay(false)
                    activity.getWindow()?.setEnterTransition(null)
                    activity.getWindow()?.setExitTransition(null)
                    // The transition name includes the item id, e.g. item 42 gives "itemImage42",
                    // and the same name is sent in the intent.
                    val options = ActivityOptions.makeSceneTransitionAnimation(activity, view.findViewById<View>(ViewIds.itemImage), "itemImage${item.id}")
                    intent.putExtra("sharedElementName", "itemImage${item.id}")
                    // Only this path tags the leads source. The BlackBerry path sends just the
                    // item id and props.
                    intent.putExtra("extra_leads_source_value", "similar_items")
                    activity.startActivity(intent, options.toBundle())
                    return
                }
                else {
                    activity.startActivity(intent)
                }
            }
        }
    }

}
