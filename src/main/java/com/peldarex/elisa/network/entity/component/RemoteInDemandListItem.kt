package com.peldarex.elisa.network.entity.component

/**
 * In-Demand list item
 */
data class RemoteInDemandListItem(
    var content: List<RemoteComponentContent>?,
)
