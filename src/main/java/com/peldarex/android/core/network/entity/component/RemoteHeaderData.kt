/*
 * Header text: a required title plus an optional subtitle and surtitle.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteHeaderData(val title: String, val subtitle: String?, val surtitle: String?)
