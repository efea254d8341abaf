/*
 * Describes a store feature as five optional strings plus an optional dictionary; every field
 * defaults to null, so any subset may be given.
 */
package com.peldarex.elisa.network.entity.iap

data class RemoteStoreFeature(
        val state: String? = null,
        val iconId: String? = null,
        val badge: String? = null,
        val label: String? = null,
        val type: String? = null,
        val dict: RemoteDict? = null)
