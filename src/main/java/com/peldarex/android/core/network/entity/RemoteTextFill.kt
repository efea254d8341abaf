/*
 * Holds one optional fill string, which is null when not given.
 */
package com.peldarex.android.core.network.entity

data class RemoteTextFill(val fill: String? = null)
