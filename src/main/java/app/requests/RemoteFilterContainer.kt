/*
 * Pairs a remote ping filter with a filter group parameter that may be null.
 */
package app.requests

import com.peldarex.android.core.network.entity.ping.RemotePingFilter

data class RemoteFilterContainer(
    val remotePingFilter: RemotePingFilter,
    val filterGroupParam: String?
)
