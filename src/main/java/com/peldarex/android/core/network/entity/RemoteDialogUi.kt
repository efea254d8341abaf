/*
 * Wraps a list of contextual menu items that may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteDialogUi(
    val contextualMenu: List<RemoteContextualMenuItem>?
)
