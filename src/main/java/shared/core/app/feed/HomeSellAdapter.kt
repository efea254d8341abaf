package shared.core.app.feed

import android.content.Context
import android.content.Intent
import app.core.base.shared.images.icons.IconLoader
import app.resources10.AdEligibility
import app.ui.list.ItemClickHandler
import app.ui.list2.ComponentAdapter
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.ui.item.ShpItemActivity
import shared.core.ads.request.AdsProvider

/**
 * The home sell list: the component list of the other component screens, with the sell tab's
 * handlers. Its cards have no watchlist toggle and it shows no select lists; the remove-ads button
 * of an ad slot opens the premium flow, as on the other lists.
 */
class HomeSellAdapter(
    context: Context?,
    adManager: AdEligibility,
    adsProvider: AdsProvider,
    onActionCardClick: (ActionCardType, ActionCard, Int) -> Unit,
    onBannerClick: (BannerComponent) -> Unit,
    onBannerCtaClick: (ComponentCta) -> Unit,
    val iconLoader: IconLoader
) : ComponentAdapter(
    context, adManager, adsProvider.nativeAdManager, onActionCardClick, { _, _, _ -> }, onBannerClick, onBannerCtaClick, { null },
    object : ItemClickHandler(1) {
        override fun onSimpleClick() {
            context?.startActivity(Intent(context, ShpItemActivity::class.java).putExtra("launch_premium_flow", true))
        }
    }
) {
    fun setItems(items: List<Any>) {
        submitItems(items.filterIsInstance<Component>())
    }
}
