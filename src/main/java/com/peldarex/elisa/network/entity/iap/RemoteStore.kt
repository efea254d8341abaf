/*
 * Wraps an optional list of product groups, which defaults to null when not supplied.
 */
package com.peldarex.elisa.network.entity.iap

data class RemoteStore(val groups: List<RemoteProductGroup>? = null)
