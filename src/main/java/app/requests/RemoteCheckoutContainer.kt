/*
 * Bundles a remote checkout with the UI data sent alongside it: banners, an opaque data string, a
 * UI dictionary, item CTAs, and an offer sheet and a validation that may each be null.
 */
package app.requests

import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteCheckout
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteUiBanner
import com.peldarex.android.core.network.entity.RemoteValidation

data class RemoteCheckoutContainer(
    val remoteCheckout: RemoteCheckout,
    val remoteUiBanners: List<RemoteUiBanner>,
    val opaqueData: String,
    val uiDict: UiDict,
    val uiItemCtas: List<RemoteItemCta>,
    val uiOfferSheet: RemoteOfferSheet?,
    val uiValidation: RemoteValidation?,
    val actions: List<PeldarexAction> = emptyList()
)
