/*
 * Reacts to an event on the shop details screen: kind 0 opens the shop's website URL with a VIEW
 * intent, and any other kind shares the shop by email.
 */
package app.shop

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.peldarex.android.core.common.entity.Shop
import com.peldarex.android.proseller.ShopDetailsActivity
import io.reactivex.rxjava3.functions.Consumer

class ShopWebsiteConsumer(
    view: TextView,
    private val activity: ShopDetailsActivity,
    private val kind: Int,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (kind) {
            0 -> {
                var shopUser = activity.shopUser
                var shop: Shop? = shopUser?.shop
                var parse = Uri.parse(shop?.websiteUrl)
                // If no installed app can view this URI, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(Intent("android.intent.action.VIEW", parse))
                return
            }
            else -> ShopDetailsActivity.shareByEmail(activity)
        }
    }
}
