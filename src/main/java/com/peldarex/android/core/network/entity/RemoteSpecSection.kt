/*
 * Groups spec items under an optional id and title; the items list may itself be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteSpecSection (
    val id : String?,
    val title : String?,
    val items : ArrayList<RemoteSpecItem>?
)
