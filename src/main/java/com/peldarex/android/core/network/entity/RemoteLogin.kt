/*
 * Wraps one nullable RemoteUser with no default, so it must be passed.
 */
package com.peldarex.android.core.network.entity

data class RemoteLogin(val user: RemoteUser?)
