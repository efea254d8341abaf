/*
 * Holds two nullable identifiers, both mutable after construction.
 */
package com.peldarex.android.core.network.entity

data class RemoteParamsAction(var itemId: String?, var id: String?)
