/*
 * Groups the parts of a ping response. Every field may be null, and the filter, tag and error
 * lists are untyped, so readers must check or cast their elements.
 */
package app.requests

import com.peldarex.android.core.network.entity.RemoteSession
import com.peldarex.android.core.network.entity.RemoteSettings
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.ping.RemotePaypalSettings

data class RemotePingContainer(
    val success: Boolean?,
    val errors: List<*>?,
    val filters: List<*>?,
    val tags: List<*>?,

    val paypalSettings: RemotePaypalSettings?,
    val combinedSettings: RemoteSettings?,
    val session: RemoteSession?,
    val user: RemoteUser?
)
