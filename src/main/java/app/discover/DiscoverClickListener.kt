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

/**
 * Kind 0 handles a shop-window tile inside a ShpDiscoverFragment. Other kinds open a similar item
 * from a ShpItemActivity.
 */
class DiscoverClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val c0 = view.getTag(ViewIds.tag_shop_item) as ShopWindowItem
                val f0 = view.getLayoutParams() as RecyclerView.LayoutParams?
                val position = f0?.bindingAdapterPosition ?: -1
                // Tiles without a shop owner do nothing on click.
                c0.shopOwner?.let { a0 ->
                    val v6 = target as ShpDiscoverFragment
                    val v0 = v6.parentTabActivity
                    val v1 = a0.id
                    val v2 = c0.opaqueData
                    val v3 = Intent(v0, ShopWindowActivity::class.java).apply {
                        putExtra("extra_user_id", v1)
                        putExtra("extra_source", "shop_window")
                        putExtra("extra_initial_opaque_data", v2)
                    }
                    val v4 = v6.parentTabActivity
                    v4.startActivity(v3)
                    // The click is reported after the shop window activity has been started.
                    v6.onShopWindowItemClicked(c0, position)
                }
            }
            else -> {
                val c1 = view.getTag(ViewIds.tag_item) as DiscoverItem
                val b1 = target as ShpItemActivity
                val v7 = Intent(b1, ShpItemActivity::class.java).apply {
                    putExtra("com.peldarex.android.itemObject", c1.id)
                    putExtra("com.peldarex.android.itemShubiPropsObject", c1.shubiProps)
                }
                val v8 = Build.BRAND
                // Locale.ROOT keeps the lowercased brand independent of the device language, so
                // for example Turkish dotless-i rules do not apply.
                val v9 = v8.lowercase(Locale.ROOT)
                // No shared element transition on BlackBerry devices
                if (!v9.contains("blackberry", false)) {
                    // Clearing the window enter and exit transitions leaves only the shared image
                    // to animate. The opened screen must use the same "itemImage" plus id name
                    // that is passed in the extra.
                    b1.getWindow()?.setSharedElementsUseOverlay(false)
                    b1.getWindow()?.setEnterTransition(null)
                    b1.getWindow()?.setExitTransition(null)
                    val v1 = ActivityOptions.makeSceneTransitionAnimation(b1, view.findViewById<View>(ViewIds.itemImage), "itemImage${c1.id}")
                    v7.putExtra("sharedElementName", "itemImage${c1.id}")
                    // The leads source extra is added only on the animated path.
                    v7.putExtra("extra_leads_source_value", "similar_items")
                    b1.startActivity(v7, v1.toBundle())
                    return
                }
                else {
                    b1.startActivity(v7)
                }
            }
        }
    }

}
