/*
 * Links an optional item id to an optional media item.
 */
package com.peldarex.elisa.network.entity.wallet

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteWalletItem(
        val id: String?,
        val media: RemoteMediaItem?)
