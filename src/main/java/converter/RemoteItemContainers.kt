@file:JvmName("RemoteItemContainers")

package converter

import app.requests.RemoteItemContainer
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteItem

/**
 * Wraps an item from a response with the response's own UI data (opaque data, dictionary, item
 * buttons, offer sheet and validation), so that the item mapper sees what the server sent with it.
 */
fun RemoteItem.toRemoteItemContainer(response: PeldarexResponse<*>, ownUserId: String): RemoteItemContainer =
    RemoteItemContainer(
        ownUserId,
        this,
        response.opaqueData,
        emptyList(),
        response.uiDict,
        response.uiItemCtas,
        response.uiOfferSheet,
        response.uiValidation
    )
