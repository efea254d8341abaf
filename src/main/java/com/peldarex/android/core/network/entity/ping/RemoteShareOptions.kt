/*
 * Groups optional share settings by channel, each held as a RemoteDefaultShareOptions.
 */
package com.peldarex.android.core.network.entity.ping

import com.peldarex.android.core.network.entity.RemoteDefaultShareOptions

/**
 * Every field defaults to null, so a channel that the data leaves out stays null and callers must
 * check each one before use.
 */
data class RemoteShareOptions(
        val default: RemoteDefaultShareOptions? = null,
        val facebook: RemoteDefaultShareOptions? = null,
        val whatsapp: RemoteDefaultShareOptions? = null,
        val twitter: RemoteDefaultShareOptions? = null,
        val sms: RemoteDefaultShareOptions? = null,
        val email: RemoteDefaultShareOptions? = null,
        val native: RemoteDefaultShareOptions? = null)
