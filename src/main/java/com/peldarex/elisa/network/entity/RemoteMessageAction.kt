/*
 * Holds one message action; every field is nullable but has no default, so each must be passed.
 */
package com.peldarex.elisa.network.entity

data class RemoteMessageAction(
        val label: String?,
        val highlighted: Boolean?,
        val url: String?,
        val close: Boolean?,
        val trackingId: String?)
