/*
 * Groups a unified store with a UiDict and a RemoteLayout; all three are required, unlike the
 * unified store's own nullable fields.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteLayout

data class RemoteUnifiedStoreContainer(
    val remoteUnifiedStore: RemoteUnifiedStore,
    val uiDict: UiDict,
    val remoteLayout: RemoteLayout
)
