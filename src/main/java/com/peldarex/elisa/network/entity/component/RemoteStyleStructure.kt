/*
 * Groups four nullable style strings: color, background color, size and variant.
 */
package com.peldarex.elisa.network.entity.component

data class RemoteStyleStructure(
    var color: String?,
    var backgroundColor: String?,
    var size: String?,
    var variant: String?
)
