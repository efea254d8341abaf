/*
 * Carries one optional fill string that defaults to null, so the constructor needs no arguments.
 */
package com.peldarex.elisa.network.entity

data class RemoteTextFill(
    val fill: String? = null
)
