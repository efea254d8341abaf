/*
 * Bundles a unified store with a UI dictionary and a layout; all three values are required and
 * non-null.
 */
package com.peldarex.elisa.network.entity.iap

import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteLayout

data class RemoteUnifiedStoreContainer(val remoteUnifiedStore: RemoteUnifiedStore, val uiDict: UiDict, val remoteLayout: RemoteLayout)
