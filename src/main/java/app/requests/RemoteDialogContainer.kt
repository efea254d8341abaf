/*
 * Bundles a remote item with a dialog id and the own user id.
 */
package app.requests

import com.peldarex.android.core.network.entity.RemoteItem

data class RemoteDialogContainer(
    val remoteItem: RemoteItem,
    val dialogId: String,
    val ownUserId: String
)
