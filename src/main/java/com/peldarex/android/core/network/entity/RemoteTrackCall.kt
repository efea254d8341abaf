/*
 * Wraps a single nullable user and carries no other data.
 */
package com.peldarex.android.core.network.entity

data class RemoteTrackCall(
  val user: RemoteUser?
)
