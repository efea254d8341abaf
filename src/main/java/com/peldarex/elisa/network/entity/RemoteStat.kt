/*
 * Pairs an optional icon id with optional text to describe one stat.
 */
package com.peldarex.elisa.network.entity

data class RemoteStat(
    val iconId: String?,
    val text: String?
)
