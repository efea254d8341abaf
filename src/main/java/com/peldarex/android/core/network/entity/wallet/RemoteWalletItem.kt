/*
 * Links a wallet entry's nullable id to its nullable media item.
 */
package com.peldarex.android.core.network.entity.wallet

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteWalletItem(val id: String?, val media: RemoteMediaItem?)
