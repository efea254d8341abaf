/*
 * Describes one selectable shipping service with an identifier, texts, a price and an optional
 * badge label, all nullable with null defaults.
 */
package com.peldarex.android.core.network.entity.zalsaLor.selectDataItem

import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorPrice

data class RemoteShippingService(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val price: RemoteZalsaLorPrice? = null,
    val badgeLabel: String? = null
)
