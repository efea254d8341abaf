/*
 * Wraps one nullable Long timeout; this code fixes no unit for it.
 */
package com.peldarex.android.core.network.entity

data class RemoteLockTimeout(val timeout: Long?)
