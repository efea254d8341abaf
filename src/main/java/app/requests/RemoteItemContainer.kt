/*
 * Bundles a remote item with the UI data around it. Every field except the remote item has a
 * default: empty strings, empty lists, a new UiDict, or null. Callers can therefore pass just the
 * item.
 */
package app.requests

import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteValidation

data class RemoteItemContainer(
    val ownUserId: String = "",
    val remoteItem: RemoteItem,
    val opaqueData: String = "",
    val actions: List<PeldarexAction> = emptyList(),
    val uiDict: UiDict = UiDict(),
    val uiItemCtas: List<RemoteItemCta> = emptyList(),
    val uiOfferSheet: RemoteOfferSheet? = null,
    val uiValidation: RemoteValidation? = null
)
