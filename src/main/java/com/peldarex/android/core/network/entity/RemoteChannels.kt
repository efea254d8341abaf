/*
 * Holds two nullable flags, one for notifications and one for email.
 */
package com.peldarex.android.core.network.entity

data class RemoteChannels(
        val notification: Boolean?,
        val email: Boolean?
)
