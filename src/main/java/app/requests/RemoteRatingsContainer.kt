/*
 * Carries an item's ratings together with the viewing user's id, an opaque data string and UI
 * pieces. The call-to-action list is untyped, and the offer sheet and validation may be null.
 */
package app.requests

import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteItemRatings
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteValidation

data class RemoteRatingsContainer(
    val ownUserId: String,
    val remoteItem: RemoteItemRatings,
    // Always empty
    val actions: List<Nothing> = emptyList(),
    val opaqueData: String,

    val uiDict: UiDict,
    val uiItemCtas: List<*>,
    val uiOfferSheet: RemoteOfferSheet?,
    val uiValidation: RemoteValidation?
)
