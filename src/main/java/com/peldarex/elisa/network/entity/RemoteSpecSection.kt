/*
 * Groups spec items under an optional id and title; the item list itself may be null.
 */
package com.peldarex.elisa.network.entity

import java.util.ArrayList

data class RemoteSpecSection(
    val id: String?,
    val title: String?,
    val items: ArrayList<RemoteSpecItem>?
)
