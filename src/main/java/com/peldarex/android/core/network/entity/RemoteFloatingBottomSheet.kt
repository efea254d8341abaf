/*
 * Mutable sheet holder with nullable text fields and buttons; only hidable is non-null, defaulting
 * to false.
 */
package com.peldarex.android.core.network.entity

data class RemoteFloatingBottomSheet(
        var title: String? = null,
        var iconId: String? = null,
        var body: String? = null,
        var buttons: List<RemoteFBSButton>? = null,
        var hidable: Boolean = false
)
