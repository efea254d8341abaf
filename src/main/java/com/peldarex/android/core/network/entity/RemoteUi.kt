/*
 * Holds an optional list of stats and no other data.
 */
package com.peldarex.android.core.network.entity

data class RemoteUi(
  val stats: List<RemoteStat>?
)
